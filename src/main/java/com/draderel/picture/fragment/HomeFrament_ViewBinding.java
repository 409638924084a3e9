/*
 * Connects the views of an inflated HomeFrament layout to the fragment's fields and click handler.
 * Each view is found by id in the source view and cast to its field's type. The add button and the
 * six images also get a debounced listener that forwards to HomeFrament.onClick, which leads to
 * the ad-then-action flow.
 */
package com.draderel.picture.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.draderel.picture.R;

public class HomeFrament_ViewBinding implements Unbinder {
    /**
     * Must run after the layout is inflated, since every lookup searches the given source view.
     */
    public HomeFrament_ViewBinding(final HomeFrament target, View source) {
        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // the quoted text names the field in that error.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        View view;
        // The view is found once and kept in the local so it can both be cast into the field and
        // receive the click listener.
        view = Utils.findRequiredView(source, R.id.qib_add, "field 'qibAdd' and method 'onClick'");
        target.qibAdd = Utils.castView(view, R.id.qib_add, "field 'qibAdd'", QMUIAlphaImageButton.class);
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call
        // showAd twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onClick'");
        target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'onClick'");
        target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img3, "field 'img3' and method 'onClick'");
        target.img3 = Utils.castView(view, R.id.img3, "field 'img3'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img4, "field 'img4' and method 'onClick'");
        target.img4 = Utils.castView(view, R.id.img4, "field 'img4'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img5, "field 'img5' and method 'onClick'");
        target.img5 = Utils.castView(view, R.id.img5, "field 'img5'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img6, "field 'img6' and method 'onClick'");
        target.img6 = Utils.castView(view, R.id.img6, "field 'img6'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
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
