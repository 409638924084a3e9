// Stand-in for the zlw recorder (com.zlw.main.recorderlib.RecordManager), as the app calls it: getInstance() the
// single recorder; init(app, log), changeFormat(format), changeRecordDir(dir) the folder; the state, sound-size,
// result and data listeners; start(), pause(), resume(), stop(). It records 16-bit mono PCM with
// android.media.AudioRecord on its own thread and, on stop, writes the take as a WAV file into the folder; stop
// while idle makes no file. Listeners are called on the main thread.
package com.zlw.main.recorderlib;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.RecordConfig.RecordFormat;
import com.zlw.main.recorderlib.recorder.RecordHelper.RecordState;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class RecordManager {
    private static final int SAMPLE_RATE = 16000;
    private static final RecordManager instance = new RecordManager();
    private boolean log;
    private RecordFormat format = RecordFormat.WAV;
    private String dir;
    private RecordStateListener stateListener;
    private RecordSoundSizeListener soundSizeListener;
    private RecordResultListener resultListener;
    private RecordDataListener dataListener;
    private volatile RecordState state = RecordState.IDLE;
    private File pcm;
    private Thread recording;

    public static RecordManager getInstance() {
        return instance;
    }

    /**
     * The context is ignored in this stub, unlike the library, which keeps the application it is
     * given.
     */
    public void init(Context app, boolean logging) {
        log = logging;
    }

    public void changeFormat(RecordFormat recordFormat) {
        format = recordFormat;
    }

    public void changeRecordDir(String folder) {
        dir = folder;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        soundSizeListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    public void setRecordDataListener(RecordDataListener listener) {
        dataListener = listener;
    }

    public void start() {
        if (state != RecordState.IDLE) {
            return;
        }
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        pcm = new File(dir, name + ".pcm");
        record();
    }

    public void pause() {
        if (state == RecordState.RECORDING) {
            setState(RecordState.PAUSE);
        }
    }

    public void resume() {
        if (state == RecordState.PAUSE) {
            record();
        }
    }

    public void stop() {
        if (state != RecordState.RECORDING && state != RecordState.PAUSE) {
            return;
        }
        setState(RecordState.STOP);
        Thread last = recording;
        new Thread(() -> {
            join(last);
            finish();
        }).start();
    }

    private void record() {
        join(recording);
        new File(dir).mkdirs();
        setState(RecordState.RECORDING);
        recording = new Thread(() -> {
            int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            byte[] buffer = new byte[size];
            try (OutputStream out = new FileOutputStream(pcm, true)) {
                audioRecord.startRecording();
                while (state == RecordState.RECORDING) {
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        out.write(buffer, 0, read);
                        byte[] data = Arrays.copyOf(buffer, read);
                        main(() -> {
                            if (dataListener != null) {
                                dataListener.onData(data);
                            }
                            if (soundSizeListener != null) {
                                soundSizeListener.onSoundSize(decibels(data));
                            }
                        });
                    }
                }
                audioRecord.stop();
            } catch (Exception e) {
                error("录音失败: " + e.getMessage());
            } finally {
                audioRecord.release();
            }
        });
        recording.start();
    }

    /**
     * Writes the take as a WAV file (44-byte header, then the PCM data) beside the PCM file, then drops that.
     */
    private void finish() {
        File wav = new File(dir, pcm.getName().replace(".pcm", "." + format.name().toLowerCase(Locale.ROOT)));
        int length = (int) pcm.length();
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + length).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(length);
        try (InputStream in = new FileInputStream(pcm); OutputStream out = new FileOutputStream(wav)) {
            out.write(header.array());
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            error("保存录音失败: " + e.getMessage());
            setState(RecordState.IDLE);
            return;
        }
        pcm.delete();
        main(() -> {
            notifyState(RecordState.FINISH);
            if (resultListener != null) {
                resultListener.onResult(wav);
            }
        });
        setState(RecordState.IDLE);
    }

    private static int decibels(byte[] data) {
        double sum = 0;
        for (int i = 0; i + 1 < data.length; i += 2) {
            short sample = (short) ((data[i] & 0xff) | (data[i + 1] << 8));
            sum += sample * sample;
        }
        double rms = Math.sqrt(sum / Math.max(1, data.length / 2));
        return rms > 1 ? (int) (20 * Math.log10(rms)) : 0;
    }

    private void setState(RecordState newState) {
        state = newState;
        main(() -> notifyState(newState));
    }

    private void notifyState(RecordState newState) {
        if (log) {
            Log.d("RecordManager", "state: " + newState);
        }
        if (stateListener != null) {
            stateListener.onStateChange(newState);
        }
    }

    private void error(String message) {
        Log.e("RecordManager", message);
        main(() -> {
            if (stateListener != null) {
                stateListener.onError(message);
            }
        });
    }

    private static void main(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    private static void join(Thread thread) {
        try {
            if (thread != null) {
                thread.join();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
