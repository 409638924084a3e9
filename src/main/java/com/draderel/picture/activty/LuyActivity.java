package com.draderel.picture.activty;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.draderel.picture.App;
import com.draderel.picture.R;
import com.draderel.picture.ad.AdBaseActivity;
import com.draderel.picture.b.SoundInfo;
import com.draderel.picture.d.DatabaseManager;
import com.draderel.picture.util.TimeFormat;
import com.draderel.picture.view.AudioView;
import com.quexin.pickmedialib.PickMediaInit;
import com.zlw.main.recorderlib.recorder.b;
import com.zlw.main.recorderlib.recorder.c.d_2;
import com.zlw.main.recorderlib.recorder.c.e_2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Recording screen. The record button toggles recording, and a finished file is saved to the
 * database before the screen closes.
 */
public class LuyActivity extends AdBaseActivity {

    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.imagedel)
    ImageView imagedel;
    @BindView(R.id.audioView)
    AudioView audioView;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    /**
     * Shown duration, advanced by 1000 ms per timer tick rather than read from the recorder.
     */
    private int elapsedMillis;
    private boolean isRecording = false;
    private boolean isPaused = false;

    final g.e.a.a.a recorder = g.e.a.a.a.c();
    private TimerHandler timerHandler;

    /**
     * isPaused marks an existing session, so the next toggle calls f() instead of k(). Removing
     * the timer messages freezes the shown time.
     */
    private void toggleRecording() {
        if (isRecording) {
            recorder.e();
            isPaused = true;
            timerHandler.removeCallbacksAndMessages(null);
            isRecording = false;
        } else {
            if (isPaused) {
                recorder.f();
            } else {
                recorder.k();
            }
            // Starts the one-second tick chain, its first tick a second from now. TimerHandler only
            // handles what == 1.
            timerHandler.sendEmptyMessageDelayed(1, 1000);
            isRecording = true;
        }
    }

    /**
     * Clears both flags and the counter and stops the timer, so the next toggle starts again with
     * k().
     */
    private void resetRecorder() {
        recorder.l();
        timerHandler.removeCallbacksAndMessages(null);
        isPaused = false;
        isRecording = false;
        elapsedMillis = 0;
    }

    private static final String[] styleNames = {"STYLE_ALL", "STYLE_NOTHING", "STYLE_WAVE", "STYLE_HOLLOW_LUMP"};

    private void setupStyleSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, styleNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_luy;
    }

    @Override
    protected void init() {
        setupStyleSpinner();
        startRecording();

        topbar.setTitle("录音");
        topbar.addLeftBackImageButton().setOnClickListener(view -> LuyActivity.this.onBackClicked(view));
        // This must exist before any click reaches toggleRecording, which uses it without a null
        // check.
        timerHandler = new TimerHandler(LuyActivity.this);
        showBannerAd(bannerView);
    }

    private void startRecording() {
        recorder.d(App.getContext(),false);
        recorder.a(com.zlw.main.recorderlib.recorder.a.a_2.WAV);

        // For example /storage/emulated/0/Record/com.zlw.main/ on a typical device.
        String format = String.format(Locale.getDefault(), "%s/Record/com.zlw.main/",
                Environment.getExternalStorageDirectory().getAbsolutePath());

        recorder.b(format);
        registerRecorderCallbacks();
    }

    private void registerRecorderCallbacks() {
        recorder.j(new e_2() {
            @Override
            public void a(b.h_2 status) {
                status.ordinal();
            }

            @Override
            public void b(String error) {

            }
        });
        recorder.i(new d_2() {
            @Override
            public void a(int volume) {
            }
        });

        // When the recorder reports a finished file, it is stored through saveRecording.
        recorder.h(new com.zlw.main.recorderlib.recorder.c.c() {
            @Override
            public void a(File file) {
                // 录音结束
                saveRecording(file);
            }
        });
        // Wave bytes go straight to audioView for drawing.
        recorder.g(new com.zlw.main.recorderlib.recorder.c.b() {
            @Override
            public void a(byte[] data) {
                audioView.setWaveData(data);
            }
        });
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void saveRecording(File file) {
        // The metadata and database write run off the main thread, and finish() is then called
        // from that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String fileTime = format.format(new Date(file.lastModified()));
                String fileSize = PickMediaInit.formatFileSize(file.length());
                String filePath = file.getAbsolutePath();
                String fileName = PickMediaInit.formatFileName(file.getName());

                SoundInfo info = new SoundInfo();
                // The id is the current time in milliseconds, as a string.
                info.setId(System.currentTimeMillis() + "");
                info.setFilePath(filePath);
                info.setName(fileName);
                info.setFileSize(fileSize);
                info.setTime(fileTime);

                Log.e("debug", "id--->" + System.currentTimeMillis());
                Log.e("debug", "文件创建时间-->" + fileTime);
                Log.e("debug", "文件大小-->" + fileSize);
                Log.e("debug", "文件路径-->" + filePath);
                Log.e("debug", "文件名称-->" + fileName);

                DatabaseManager.getInstance().saveSoundInfo(info);
                finish();
            }
        }
        ).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen always starts from a zeroed state with callbacks registered
        // again.
        resetRecorder();
        registerRecorderCallbacks();
    }

    @Override
    protected void onStop() {
        super.onStop();
        resetRecorder();
    }

    @OnClick({R.id.imageView, R.id.imagedel, R.id.imgsave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView:
                toggleRecording();
                break;
            case R.id.imagedel:
                // Without the result listener the finished take is not stored.
                recorder.h(null);
                resetRecorder();
                finish();
                break;
            // The save button only resets. The database write happens in saveRecording once the
            // recorder reports a file.
            case R.id.imgsave:
                resetRecorder();
                break;
        }
    }

    // 每秒刷新一次录音时长
    private static class TimerHandler extends Handler {
        /**
         * A weak reference, so queued delayed messages do not hold a closed activity. timeView is
         * captured once at construction.
         */
        private WeakReference<LuyActivity> activityRef;
        private TextView timeView;

        public TimerHandler(LuyActivity activity) {
            this.activityRef = new WeakReference<>(activity);
            this.timeView = activity.findViewById(R.id.tv_time);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LuyActivity activity = activityRef.get();
            if (msg.what == 1) {
                // Each tick adds one second and reschedules itself. The chain stops only when its
                // messages are removed.
                activity.elapsedMillis += 1000;
                timeView.setText(TimeFormat.format(activity.elapsedMillis));
                sendEmptyMessageDelayed(1, 1000);
            }
        }
    }
}
