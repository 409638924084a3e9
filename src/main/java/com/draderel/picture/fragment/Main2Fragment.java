/*
 * Records audio to WAV files with RecordManager and lists saved recordings in a two-column grid.
 * Taps on the record button, delete, save or a list item store their target and call showAd;
 * onAdClosed then plays the chosen recording in BoFangActivity, toggles recording, or stops with
 * saveOnFinish set to false or true. When recording finishes, the result listener passes the file
 * to saveRecordFile if saveOnFinish is true, which stores a SoundInfo through DatabaseManager on a
 * worker thread and refreshes the list on the main thread. A TimerHandler loop adds one second to
 * elapsedMillis each second while recording, and the recording and paused flags decide whether a
 * tap pauses, resumes or starts.
 */
package com.draderel.picture.fragment;

import android.Manifest;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.draderel.picture.App;
import com.draderel.picture.R;
import com.draderel.picture.activty.BoFangActivity;
import com.draderel.picture.ad.AdFragment;
import com.draderel.picture.b.SoundInfo;
import com.draderel.picture.b.SoundInfoAdapter;
import com.draderel.picture.d.DatabaseManager;
import com.draderel.picture.c.GridSpacingItemDecoration;
import com.draderel.picture.util.PermissionHelper;
import com.draderel.picture.util.TimeFormat;
import com.quexin.pickmedialib.PickMediaInit;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Main2Fragment extends AdFragment {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.imagedel)
    ImageView imagedel;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_time)
    TextView tv_time;
    // 静态常量
    private static final String[] STYLES = {
            "STYLE_ALL",
            "STYLE_NOTHING",
            "STYLE_WAVE",
            "STYLE_HOLLOW_LUMP"};
    /**
     * Drives the on-screen clock; its queued messages are removed on pause and stop.
     */
    private TimerHandler timerHandler;
    private SoundInfoAdapter recordAdapter;
    private View clickedView;
    private SoundInfo selectedRecord;
    private List<SoundInfo> records;
    /**
     * Grows by 1000 per timer tick and is reset only in stopRecording, so the count carries over a
     * pause.
     */
    private int elapsedMillis;
    /**
     * Read by the result listener when a file arrives; delete sets it false and save sets it true
     * just before stopping, while onStop keeps whatever value was last set.
     */
    private boolean saveOnFinish = true;
    /**
     * True only between a start or resume and the next pause or stop.
     */
    private boolean recording = false;
    /**
     * Tells toggleRecording to call resume rather than start, so a paused take continues instead
     * of opening a new one.
     */
    private boolean paused = false;
    final RecordManager recorder = RecordManager.getInstance();

    /**
     * Static so it holds no hidden reference to the fragment; the fragment is reached through the
     * weak reference.
     */
    private static class TimerHandler extends Handler {
        private WeakReference<Main2Fragment> fragmentRef;
        private TextView timeView;

        public TimerHandler(Main2Fragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
            // tv_time is read once here, so the handler must be built after the views are bound.
            timeView = fragment.tv_time;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Main2Fragment fragment = fragmentRef.get();
            // Each tick adds a second and queues the next one, so the loop keeps running until
            // removeCallbacksAndMessages; after three ticks elapsedMillis is 3000 and that value
            // goes to TimeFormat.format.
            if (msg.what == 1) {
                fragment.elapsedMillis += 1000;
                timeView.setText(TimeFormat.format(fragment.elapsedMillis));
                sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main2;
    }

    @Override
    protected void initView() {
        topbar.setTitle("录音");
        // Created on the main thread, so the ticks and text updates run there.
        timerHandler = new TimerHandler(this);
        // 风格
        initStyleSpinner();
        // 录音
        initRecorder();
        // 录音文件列表
        initRecordList();
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        topbar.post(new Runnable() {
            @Override
            public void run() {
                // A chosen recording is handled before a pending button tap, the reverse of the
                // order in the home screen.
                if (selectedRecord != null) {
                    BoFangActivity.start(activity, selectedRecord.getName(), selectedRecord.getFilePath());
                } else if (clickedView != null) {
                    switch (clickedView.getId()) {
                        case R.id.imageView:
                            // Each of the three actions first asks for storage and record-audio
                            // permissions and runs only from the granted callback.
                            PermissionHelper.requestPermissions(Main2Fragment.this.requireActivity(), new PermissionHelper.PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    toggleRecording();
                                }
                            }, Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
                            break;
                        case R.id.imagedel:
                            PermissionHelper.requestPermissions(Main2Fragment.this.requireActivity(), new PermissionHelper.PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    // The flag is set before stop so the result listener, which
                                    // runs after the stop, sees this choice and skips saving.
                                    saveOnFinish = false;
                                    stopRecording();
                                }
                            }, Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
                            break;
                        case R.id.imgsave:
                            PermissionHelper.requestPermissions(Main2Fragment.this.requireActivity(), new PermissionHelper.PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    saveOnFinish = true;
                                    stopRecording();
                                }
                            }, Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
                            break;
                    }
                }
                // Both targets are cleared so the next ad close without a new tap does nothing.
                selectedRecord = null;
                clickedView = null;
            }
        });
    }

    // 切换录音状态
    private void toggleRecording() {
        // Pausing clears every queued tick so the clock freezes at its current value, and sets
        // paused so the next tap resumes the same take.
        if (recording) {
            recorder.pause();
            paused = true;
            timerHandler.removeCallbacksAndMessages(null);
            imageView.setImageResource(R.mipmap.lyico);
            recording = false;
        } else {
            if (paused) {
                recorder.resume();
            } else {
                recorder.start();
            }
            // The first tick comes one second later; paused at 5000, the next tick after resume
            // shows 6000.
            timerHandler.sendEmptyMessageDelayed(1, 1000);
            imageView.setImageResource(R.mipmap.ic_pause);
            recording = true;
        }
    }

    // 停止录音
    private void stopRecording() {
        // 重置计时器
        elapsedMillis = 0;
        tv_time.setText("00:00:00");
        // 更新 UI
        paused = false;
        // Clearing both flags makes the next toggle call start and begin a new file.
        recording = false;
        // The recording is stored, or not, in the result listener according to saveOnFinish, not
        // here.
        recorder.stop();
        timerHandler.removeCallbacksAndMessages(null);
        imageView.setImageResource(R.mipmap.lyico);
    }

    private void initStyleSpinner() {
        // Builds a local ArrayAdapter over STYLES with the platform spinner item and dropdown
        // layouts.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, STYLES);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    private void initRecordList() {
        recordAdapter = new SoundInfoAdapter();
        // Two columns, with 20dp and 28dp spacing values converted to pixels.
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        list.addItemDecoration(new GridSpacingItemDecoration(2,
                QMUIDisplayHelper.dp2px(getContext(), 20),
                QMUIDisplayHelper.dp2px(getContext(), 28)));
        list.setAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener((baseAdapter, view, position) -> onRecordItemClick(baseAdapter, view, position));
        // The first load reads DatabaseManager on the calling thread; later loads come from
        // saveRecordFile.
        recordAdapter.setNewInstance(DatabaseManager.getInstance().getSoundInfos());
    }

    // 初始化录音
    private void initRecorder() {
        recorder.init(App.getContext(), false);
        // Records as WAV files.
        recorder.changeFormat(RecordConfig.RecordFormat.WAV);
        // Files go to Record/com.zlw.main/ under the external storage root, which is why storage
        // permission is requested with record permission.
        String savePath = String.format(
                Locale.getDefault(),
                "%s/Record/com.zlw.main/",
                Environment.getExternalStorageDirectory().getAbsolutePath());
        recorder.changeRecordDir(savePath);
        // 回调
        setRecorderCallbacks();
    }

    /**
     * Called from setup and again on every onResume, replacing the listeners each time; only the
     * result listener does any work.
     */
    private void setRecorderCallbacks() {
        recorder.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState status) {
                switch (status) {
                    case PAUSE:
                        break;
                    case IDLE:
                        break;
                    case RECORDING:
                        break;
                    case STOP:
                        break;
                    case FINISH:
                        break;
                }
            }

            @Override
            public void onError(String message) {
            }
        });
        recorder.setRecordSoundSizeListener(new RecordSoundSizeListener() {
            @Override
            public void onSoundSize(int volume) {

            }
        });
        recorder.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File recordFile) {
                // saveRecordFile inserts on its own thread and reloads the list once the row is
                // stored.
                if (saveOnFinish) {
                    saveRecordFile(recordFile);
                }
            }
        });

        recorder.setRecordDataListener(new RecordDataListener() {
            @Override
            public void onData(byte[] bytes) {

            }
        });
    }

    private void onRecordItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // Only selectedRecord is set, so onAdClosed opens playback for this item once the ad
        // closes.
        selectedRecord = recordAdapter.getItem(position);
        showAd();
    }

    /**
     * The saved entry takes its time from the file's last-modified stamp as yyyy-MM-dd HH:mm, its
     * size and name from the PickMediaInit helpers, and its id from the current time in
     * milliseconds as text.
     */
    private void saveRecordFile(File recordFile) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 获取文件的最后修改时间
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(recordFile.lastModified()));
                // 获取文件的大小
                String fileSize = PickMediaInit.formatFileSize(recordFile.length());
                // 获取文件的路径
                String filePath = recordFile.getAbsolutePath();
                // 截取文件名称
                String fileName = PickMediaInit.formatFileName(recordFile.getName());
                SoundInfo soundInfo = new SoundInfo();
                soundInfo.setId(String.valueOf(System.currentTimeMillis()));
                soundInfo.setFilePath(filePath);
                soundInfo.setName(fileName);
                soundInfo.setFileSize(fileSize);
                soundInfo.setTime(time);
                Log.e("debug", "id--->" + System.currentTimeMillis());
                Log.e("debug", "文件创建时间-->" + time);
                Log.e("debug", "文件大小-->" + fileSize);
                Log.e("debug", "文件路径-->" + filePath);
                Log.e("debug", "文件名称-->" + fileName);
                DatabaseManager.getInstance().saveSoundInfo(soundInfo);
                // The adapter is touched only on the main thread, so the reload is posted back
                // there and the fresh list is also kept in records.
                topbar.post(new Runnable() {
                    @Override
                    public void run() {
                        recordAdapter.setNewInstance(records = DatabaseManager.getInstance().getSoundInfos());
                    }
                });
            }
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the recorder listeners again whenever the fragment returns to the foreground.
        setRecorderCallbacks();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen stops any recording and resets the clock; whether that take is saved
        // depends on the last saveOnFinish value.
        stopRecording();
    }

    @OnClick({R.id.imageView, R.id.imagedel, R.id.imgsave})
    public void onViewClicked(View view) {
        // The tapped view is stored and handled only after the ad closes.
        clickedView = view;
        showAd();
    }
}
