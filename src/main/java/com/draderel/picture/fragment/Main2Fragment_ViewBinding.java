/*
 * Connects the views of an inflated Main2Fragment layout to its fields and click handler. The
 * list, top bar and time label are assigned by id and type. The record button, delete and save
 * views get debounced listeners that forward to onViewClicked; the save view has a listener but no
 * field.
 */
package com.draderel.picture.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.draderel.picture.R;

public class Main2Fragment_ViewBinding implements Unbinder {
  public Main2Fragment_ViewBinding(final Main2Fragment target, View source) {
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    View view;
    // The record button is both kept in a field and wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imagedel, "field 'imagedel' and method 'onViewClicked'");
    target.imagedel = Utils.castView(view, R.id.imagedel, "field 'imagedel'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // Only a listener is attached for imgsave, because the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.imgsave, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nothing is released here; the fields and listeners stay set after unbind.
   */
  @Override
  public void unbind() {
  }
}
