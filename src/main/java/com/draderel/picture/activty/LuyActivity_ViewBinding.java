/*
 * Binds LuyActivity's six view fields by ID and routes the record, delete and save buttons to its
 * onViewClicked. Each lookup throws if the layout lacks the ID or the view has another type. The
 * save button gets only a click handler, with no field. unbind does nothing, so the fields stay
 * set after the activity is done.
 */
package com.draderel.picture.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.draderel.picture.R;
import com.draderel.picture.view.AudioView;

public class LuyActivity_ViewBinding implements Unbinder {
    /**
     * 绑定控件和点击事件
     */
    public LuyActivity_ViewBinding(final LuyActivity target, View view) {
        View recordView = Utils.findRequiredView(view, R.id.imageView, "field 'imageView' and method 'onViewClicked'");
        target.imageView = Utils.castView(recordView, R.id.imageView, "field 'imageView'", ImageView.class);
        // The debouncing listener ignores further taps until its pending re-enable has run on the
        // main thread, so a quick double tap calls onViewClicked only once.
        recordView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View deleteView = Utils.findRequiredView(view, R.id.imagedel, "field 'imagedel' and method 'onViewClicked'");
        target.imagedel = Utils.castView(deleteView, R.id.imagedel, "field 'imagedel'", ImageView.class);
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.tv_time = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        target.audioView = Utils.findRequiredViewAsType(view, R.id.audioView, "field 'audioView'", AudioView.class);
        View  imgsave = Utils.findRequiredView(view, R.id.imgsave, "method 'onViewClicked'");
        imgsave.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    public void unbind() {
    }
}
