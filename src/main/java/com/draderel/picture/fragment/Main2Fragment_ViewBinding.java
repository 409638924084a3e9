package com.draderel.picture.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.draderel.picture.R;

/**
 * Binds the list, buttons, top bar and timer text, and routes clicks on imageView, imagedel and
 * imgsave to onViewClicked.
 */
public class Main2Fragment_ViewBinding implements Unbinder {
  public Main2Fragment_ViewBinding(final Main2Fragment target, View source) {
    target.list = c.c(source, R.id.list, "field 'list'", RecyclerView.class);
    View view;
    view = c.b(source, R.id.imageView, "field 'imageView' and method 'onViewClicked'");
    target.imageView = c.a(view, R.id.imageView, "field 'imageView'", ImageView.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    view = c.b(source, R.id.imagedel, "field 'imagedel' and method 'onViewClicked'");
    target.imagedel = c.a(view, R.id.imagedel, "field 'imagedel'", ImageView.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    target.topbar = c.c(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tv_time = c.c(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // imgsave gets only a listener and no field, so the fragment can reach it only through its id
    // in onViewClicked.
    view = c.b(source, R.id.imgsave, "method 'onViewClicked'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
  }
}
