/*
 * Binds the player screen's views to the activity's fields by id, checking each against its field
 * type. Bound here are the top bar, cover image, seek bar, play/pause button, both time labels,
 * the xiazai label and the first banner container. The second banner container is looked up
 * directly in init with findViewById instead. unbind() leaves every field set.
 */
package com.draderel.picture.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.draderel.picture.R;

public class BoFangActivity_ViewBinding implements Unbinder {
    public BoFangActivity_ViewBinding(BoFangActivity activity, View source) {
        activity.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        activity.imgSong = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgSong'", ImageView.class);
        activity.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
        activity.playOrPause = Utils.findRequiredViewAsType(source, R.id.playorpause, "field 'playOrPause'", ImageButton.class);
        activity.proTime = Utils.findRequiredViewAsType(source, R.id.progress, "field 'proTime'", TextView.class);
        activity.totalTime = Utils.findRequiredViewAsType(source, R.id.total, "field 'totalTime'", TextView.class);
        activity.xiazai = Utils.findRequiredViewAsType(source, R.id.xiazai, "field 'xiazai'", TextView.class);
        activity.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
