/*
 * Plays one ringtone streamed from a URL passed in the intent, with a play/pause button and a seek
 * bar that tracks playback. init wires the button, builds the MediaPlayer and starts asynchronous
 * preparation. Once prepared, playback starts, the bar's maximum is set to the duration in
 * milliseconds and a background thread copies the current position into the bar. The volatile
 * playing flag keeps that thread looping: pausing, completion and onPause clear it, and each
 * resume starts a fresh thread. Time labels refresh whenever the bar's progress changes.
 */
package com.draderel.picture.activty;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.draderel.picture.R;
import com.draderel.picture.ad.AdBaseActivity;
import com.draderel.picture.util.ToastUtil;

public class BoFangActivity extends AdBaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.img)
    ImageView imgSong;
    @BindView(R.id.seekbar)
    SeekBar seekBar;
    @BindView(R.id.playorpause)
    ImageButton playOrPause;
    @BindView(R.id.progress)
    TextView proTime;
    @BindView(R.id.total)
    TextView totalTime;
    @BindView(R.id.xiazai)
    TextView xiazai;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    /**
     * Mirrors the last tap on the button; onPause and completion do not update it.
     */
    private boolean paused = false;//记录是暂停还是开始播放
    /**
     * Written on the UI thread and read by ProgressUpdateThread, so it is volatile and the loop
     * sees the change and exits.
     */
    private volatile boolean playing = false;//记录是否正在播放音乐;

    /**
     * Stays false until onPrepared; tapping play before that calls start() but launches no
     * progress thread.
     */
    private boolean prepared = false;

    private MediaPlayer mediaPlayer;

    /**
     * Launch helper: the extras "title1" and "url" written here are the keys initPlayer reads
     * back.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, BoFangActivity.class);
        intent.putExtra("title1", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bofang;
    }

    @Override
    protected void init() {
        //顶部导航栏
        topBar.setTitle("铃声");
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                mediaPlayer.stop();
            }
        });
        initPlayButton();
        initPlayer();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Duration and position are in milliseconds and are converted to whole seconds;
                // e.g. a 185000 ms track gives total 185, shown as "03:05".
                int total = mediaPlayer.getDuration() / 1000;
                int position = mediaPlayer.getCurrentPosition();
                proTime.setText(formatTime(position / 1000));
                totalTime.setText(formatTime(total));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        showBannerAds(bannerView, findViewById(R.id.bannerView2));
    }

    private void initPlayer() {
        Bundle bundle = getIntent().getExtras();
        String title = bundle.getString("title1");
        String url = bundle.getString("url");
        topBar.setTitle(title);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.d("tag", "播放完毕");
                playing = false;
                playOrPause.setImageResource(R.mipmap.bofang);
                seekBar.setProgress(0);
            }
        });
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(this, Uri.parse(url));
            // prepareAsync returns at once; the loading dialog stays up until onPrepared dismisses
            // it.
            mediaPlayer.prepareAsync();
            showLoadingDialog("");
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    dismissLoadingDialog();
                    prepared = true;
                    mediaPlayer.start();
                    playOrPause.setImageResource(R.mipmap.zhanting);
                    int duration = mediaPlayer.getDuration();
                    // The bar's range is the track length in milliseconds, so ProgressUpdateThread
                    // can store getCurrentPosition() directly as progress.
                    seekBar.setMax(duration);
                    seekBar.setProgress(0);
                    playing = true;
                    new ProgressUpdateThread().start();
                }
            });
            mediaPlayer.setLooping(false);//设置是否循环播放
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(this, "加载失败，请重试！");
        }
    }

    /**
     * 初始化暂停按钮
     */
    private void initPlayButton() {
        playOrPause.setOnClickListener(new PlayPauseClickListener());
    }

    //监听暂停/开始按钮
    private class PlayPauseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.playorpause) {
                // isPlaying() is false before preparation finishes and after onPause, so taps at
                // those times fall through to the resume branch.
                if (mediaPlayer.isPlaying() && !paused) {
                    mediaPlayer.pause();
                    paused = true;
                    // Clearing playing stops the progress thread; the resume below starts a new one.
                    playing = false;
                    playOrPause.setImageResource(R.mipmap.bofang);
                } else {
                    mediaPlayer.start();
                    paused = false;
                    if (prepared) {
                        playing = true;
                        new ProgressUpdateThread().start();
                    }
                    playOrPause.setImageResource(R.mipmap.zhanting);
                }
            }
        }
    }

    class ProgressUpdateThread extends Thread {
        @Override
        public void run() {
            super.run();
            // Polls with no sleep until playing is cleared or the bar reaches its maximum, so it
            // also stops at the end of the track.
            while (playing) {
                if (seekBar.getProgress() < seekBar.getMax()) {
                    int position = mediaPlayer.getCurrentPosition();
                    seekBar.setProgress(position);
                } else //防止进度条比歌曲实际长度长
                {
                    break;
                }
            }
        }
    }

    /**
     * Formats a count of seconds as mm:ss, padding minutes and seconds below 10 with a zero; e.g.
     * 75 gives "01:15", 605 gives "10:05" and 7 gives "00:07". Minutes are not capped, so 6000
     * gives "100:00".
     */
    public String formatTime(int num) {
        String time;
        if (num >= 60) {
            int minute = num / 60;
            int second = num % 60;
            if (minute >= 0 && minute < 10) {
                if (second >= 0 && second < 10) {
                    time = ("0" + minute + ":0" + second);
                } else {
                    time = ("0" + minute + ":" + second);
                }
            } else {
                if (second >= 0 && second < 10) {
                    time = (minute + ":0" + second);
                } else {
                    time = (minute + ":" + second);
                }
            }
            return time;
        } else if (num < 60) {
            if (num >= 0 && num < 10) {
                return ("00:0" + num);
            } else {
                return ("00:" + num);
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release() frees the player's native resources, and after it this instance cannot be used
        // again.
        mediaPlayer.stop();
        mediaPlayer.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("TAG", "onPause: ");
        if (mediaPlayer != null) {
            playOrPause.setImageResource(R.mipmap.bofang);
            mediaPlayer.pause();
        }
        // Clearing playing ends the progress thread while the screen is in the background.
        playing = false;
    }

}
