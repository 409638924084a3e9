// Stand-in for the zlw recorder (g.e.a.a.a), as the app calls it: c() the single recorder; d(app, log) init,
// a(format), b(dir) the folder; j/i/h/g the state, sound-size, result and data listeners; k() start, e() pause,
// f() resume, l() stop. It records 16-bit mono PCM with android.media.AudioRecord on its own thread and, on
// stop, writes the take as a WAV file into the folder; stop while idle makes no file. Listeners are called on
// the main thread.
package g.e.a.a;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.a.a_2;
import com.zlw.main.recorderlib.recorder.b.h_2;
import com.zlw.main.recorderlib.recorder.c.b;
import com.zlw.main.recorderlib.recorder.c.c;
import com.zlw.main.recorderlib.recorder.c.d_2;
import com.zlw.main.recorderlib.recorder.c.e_2;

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

public class a {
    private static final int SAMPLE_RATE = 16000;
    private static final a instance = new a();
    private boolean log;
    private a_2 format = a_2.WAV;
    private String dir;
    private e_2 stateListener;
    private d_2 soundSizeListener;
    private c resultListener;
    private b dataListener;
    private volatile h_2 state = h_2.IDLE;
    private File pcm;
    private Thread recording;

    public static a c() {
        return instance;
    }

    public void d(Context app, boolean logging) {
        log = logging;
    }

    public void a(a_2 recordFormat) {
        format = recordFormat;
    }

    public void b(String folder) {
        dir = folder;
    }

    public void j(e_2 listener) {
        stateListener = listener;
    }

    public void i(d_2 listener) {
        soundSizeListener = listener;
    }

    public void h(c listener) {
        resultListener = listener;
    }

    public void g(b listener) {
        dataListener = listener;
    }

    public void k() {
        if (state != h_2.IDLE) {
            return;
        }
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        pcm = new File(dir, name + ".pcm");
        record();
    }

    public void e() {
        if (state == h_2.RECORDING) {
            setState(h_2.PAUSE);
        }
    }

    public void f() {
        if (state == h_2.PAUSE) {
            record();
        }
    }

    public void l() {
        if (state != h_2.RECORDING && state != h_2.PAUSE) {
            return;
        }
        setState(h_2.STOP);
        Thread last = recording;
        new Thread(() -> {
            join(last);
            finish();
        }).start();
    }

    private void record() {
        join(recording);
        new File(dir).mkdirs();
        setState(h_2.RECORDING);
        recording = new Thread(() -> {
            int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            byte[] buffer = new byte[size];
            try (OutputStream out = new FileOutputStream(pcm, true)) {
                audioRecord.startRecording();
                while (state == h_2.RECORDING) {
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        out.write(buffer, 0, read);
                        byte[] data = Arrays.copyOf(buffer, read);
                        main(() -> {
                            if (dataListener != null) {
                                dataListener.a(data);
                            }
                            if (soundSizeListener != null) {
                                soundSizeListener.a(decibels(data));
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
            setState(h_2.IDLE);
            return;
        }
        pcm.delete();
        main(() -> {
            notifyState(h_2.FINISH);
            if (resultListener != null) {
                resultListener.a(wav);
            }
        });
        setState(h_2.IDLE);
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

    private void setState(h_2 newState) {
        state = newState;
        main(() -> notifyState(newState));
    }

    private void notifyState(h_2 newState) {
        if (log) {
            Log.d("RecordManager", "state: " + newState);
        }
        if (stateListener != null) {
            stateListener.a(newState);
        }
    }

    private void error(String message) {
        Log.e("RecordManager", message);
        main(() -> {
            if (stateListener != null) {
                stateListener.b(message);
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
