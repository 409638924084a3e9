/*
 * Records audio to WAV files and stores each finished take as a SoundInfo record. Taps on the
 * record button go through toggleRecording, which starts, pauses or resumes the shared
 * RecordManager and drives TimerHandler's one-second tick that updates the elapsed-time label.
 * While recording, the recorder streams raw data to the waveform view. It hands the finished file
 * to saveRecording, which builds the record on a background thread, saves it through
 * DatabaseManager and closes the screen. resetRecorder returns the recorder, flags and counter to
 * idle on resume, on stop and from the delete and save buttons.
 */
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
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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
     * Recorded time in ms, shown in tv_time. Only TimerHandler adds to it; pausing keeps it and
     * resetRecorder sets it to zero.
     */
    private int elapsedMillis;
    /**
     * Together with isPaused this gives three states: idle when both are false, recording, or
     * paused.
     */
    private boolean isRecording = false;
    private boolean isPaused = false;

    /**
     * The single recorder instance from the library; every control on this screen acts on it.
     */
    final RecordManager recorder = RecordManager.getInstance();
    /**
     * Created in init after the views are bound, because its constructor looks up tv_time;
     * resetRecorder, called from onResume, needs it to exist.
     */
    private TimerHandler timerHandler;

    /**
     * isPaused marks an existing session, so the next toggle calls resume() instead of start().
     * Removing the timer messages freezes the shown time.
     */
    private void toggleRecording() {
        if (isRecording) {
            recorder.pause();
            isPaused = true;
            timerHandler.removeCallbacksAndMessages(null);
            isRecording = false;
        } else {
            if (isPaused) {
                recorder.resume();
            } else {
                recorder.start();
            }
            // Starts the one-second tick chain, its first tick a second from now. TimerHandler only
            // handles what == 1.
            timerHandler.sendEmptyMessageDelayed(1, 1000);
            isRecording = true;
        }
    }

    /**
     * Clears both flags and the counter and stops the timer, so the next toggle starts again with
     * start().
     */
    private void resetRecorder() {
        recorder.stop();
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
        // initRecorder runs first so the recorder is configured and its listeners are set before
        // any tap reaches toggleRecording.
        setupStyleSpinner();
        initRecorder();

        topbar.setTitle("录音");
        topbar.addLeftBackImageButton().setOnClickListener(view -> LuyActivity.this.onBackClicked(view));
        timerHandler = new TimerHandler(LuyActivity.this);
        showBannerAd(bannerView);
    }

    private void initRecorder() {
        recorder.init(App.getContext(), false);
        // Output is WAV, written under the Record/com.zlw.main folder of external storage.
        recorder.changeFormat(RecordConfig.RecordFormat.WAV);

        String savePath = String.format(Locale.getDefault(), "%s/Record/com.zlw.main/",
                Environment.getExternalStorageDirectory().getAbsolutePath());

        recorder.changeRecordDir(savePath);
        registerRecorderCallbacks();
    }

    private void registerRecorderCallbacks() {
        recorder.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState status) {
                status.ordinal();
            }

            @Override
            public void onError(String error) {

            }
        });
        recorder.setRecordSoundSizeListener(new RecordSoundSizeListener() {
            @Override
            public void onSoundSize(int volume) {
            }
        });

        recorder.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File file) {
                // 录音结束
                saveRecording(file);
            }
        });
        recorder.setRecordDataListener(new RecordDataListener() {
            @Override
            public void onData(byte[] data) {
                // Each raw chunk from the recorder redraws the waveform.
                audioView.setWaveData(data);
            }
        });
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void saveRecording(File file) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Gathers the file's modified time, formatted size, path and display name; the id
                // is the current time in ms as text.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String fileTime = format.format(new Date(file.lastModified()));
                String fileSize = PickMediaInit.formatFileSize(file.length());
                String filePath = file.getAbsolutePath();
                String fileName = PickMediaInit.formatFileName(file.getName());

                SoundInfo info = new SoundInfo();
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

                // Saving happens off the main thread, and the screen closes once the record is
                // stored.
                DatabaseManager.getInstance().saveSoundInfo(info);
                finish();
            }
        }
        ).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen always starts from idle. Registering the callbacks again
        // restores the result listener that the delete button clears.
        resetRecorder();
        registerRecorderCallbacks();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen stops any running take and its timer.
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
                recorder.setRecordResultListener(null);
                resetRecorder();
                finish();
                break;
            case R.id.imgsave:
                // Stops the take; storing it is left to the result listener, which, unlike on the
                // delete path, is still registered.
                resetRecorder();
                break;
        }
    }

    // 每秒刷新一次录音时长
    private static class TimerHandler extends Handler {
        private WeakReference<LuyActivity> activityRef;
        private TextView timeView;

        /**
         * Holds the activity weakly so pending ticks do not keep a finished screen alive; the
         * label is looked up once here.
         */
        public TimerHandler(LuyActivity activity) {
            this.activityRef = new WeakReference<>(activity);
            this.timeView = activity.findViewById(R.id.tv_time);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LuyActivity activity = activityRef.get();
            if (msg.what == 1) {
                // For example, after three ticks elapsedMillis is 3000 and the label shows
                // TimeFormat's text for 3000 ms. Each tick schedules the next, until a pause or
                // resetRecorder removes them.
                activity.elapsedMillis += 1000;
                timeView.setText(TimeFormat.format(activity.elapsedMillis));
                sendEmptyMessageDelayed(1, 1000);
            }
        }
    }
}
