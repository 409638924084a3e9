/*
 * Plays one video in a NiceVideoPlayer with a TxVideoPlayerController, under a top bar and above a
 * banner ad; the title and rawId come from intent extras. The player is released through
 * NiceVideoPlayerManager when the screen is destroyed, and back first leaves full screen.
 */
package com.draderel.picture.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.draderel.picture.R;
import com.draderel.picture.ad.AdBaseActivity;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

public class SimplePlayer extends AdBaseActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void initView() {
        setupPlayer();
    }

    /**
     * rawId is passed straight to setUp as the source, with null headers; a missing extra gives
     * null for the title or the source.
     */
    private void setupPlayer() {
        String title = getIntent().getStringExtra("title");
        String rawId = getIntent().getStringExtra("rawId");
        topBar.setTitle(title);
        // The right-hand image button closes the screen.
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(this::onTopBarBack);
        videoPlayer.setPlayerType(222);
        videoPlayer.setUp(rawId, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        videoPlayer.start();

        showBannerAd(bannerView);
    }

    private void onTopBarBack(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the player kept by the NiceVideoPlayerManager singleton before the activity is
        // torn down.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void handleBackPressed() {
        // While the player fills the screen, back only puts it back in its place and the screen
        // stays open.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
            return;
        }
        super.handleBackPressed();
    }
}
