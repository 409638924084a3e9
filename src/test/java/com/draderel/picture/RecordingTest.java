/*
 * Robolectric tests that record from a fake microphone, drive the timer by moving the main
 * looper's clock and wait for the recorder's background writes with Fixtures.waitUntil. They check
 * the saved WAV file and its database row, that deleting stores no row, the drawn wave, the
 * player's controls and progress thread, and the time formats at their boundaries.
 */
package com.draderel.picture;

import static com.draderel.picture.Fixtures.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draderel.picture.activty.BoFangActivity;
import com.draderel.picture.activty.LuyActivity;
import com.draderel.picture.b.SoundInfo;
import com.draderel.picture.d.DatabaseManager;
import com.draderel.picture.util.TimeFormat;
import com.draderel.picture.view.AudioView;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The recording tab, the recording screen and the audio player.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

    @Before
    public void setUp() throws Exception {
        // Ads off and a fresh database singleton, so each test sees only its own takes.
        Fixtures.reset(true);
        // Storage for the take files and the microphone permission are both granted before any
        // screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // the microphone: a loud square wave, at about the pace a real one gives its data
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    // The bytes repeat 10 10 F0 F0, so the 16-bit samples alternate between 0x1010
                    // (4112) and 0xF0F0 (-3856).
                    data[offset + i] = (byte) (i % 4 < 2 ? 0x10 : 0xF0);
                }
                try {
                    // Without this pause the reader thread would loop as fast as it can.
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the caller can still see it.
                    Thread.currentThread().interrupt();
                }
                // Every read reports the full size, so the recorder never sees a short read.
                return size;
            }
        });
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int icon(Activity activity, int id) {
        // Gives the drawable resource an ImageView was set from, to tell the button icons apart.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static long progressThreads() {
        // Counts the live threads whose class name ends with this suffix, to see the player start
        // and stop its progress thread.
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getClass().getName().endsWith("$ProgressUpdateThread")).count();
    }

    private static void advance(int millis) {
        // Moves the looper's clock forward and runs what falls due, so timers tick without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void theRecordingTabRecordsPausesResumesAndSavesATake() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tab_record));

        tap(main.findViewById(R.id.imageView));
        advance(0);
        assertEquals(R.mipmap.ic_pause, icon(main, R.id.imageView));
        advance(1000);
        // One simulated second shows as 00:00:01, so the display follows the looper clock that
        // advance moves.
        assertEquals("00:00:01", text(main, R.id.tv_time));
        advance(1000);
        assertEquals("00:00:02", text(main, R.id.tv_time));
        // the microphone's first data has reached the take
        File folder = new File(Environment.getExternalStorageDirectory(), "Record/com.zlw.main");
        // Waits in real time for the background writer, which the looper clock does not move.
        Fixtures.waitUntil(() -> Arrays.stream(folder.listFiles()).anyMatch(file -> file.length() > 0));
        tap(main.findViewById(R.id.imageView));
        advance(0);
        assertEquals(R.mipmap.lyico, icon(main, R.id.imageView));
        advance(5000);
        assertEquals("00:00:02", text(main, R.id.tv_time));
        tap(main.findViewById(R.id.imageView));
        advance(0);
        assertEquals("00:00:02", text(main, R.id.tv_time));
        advance(1000);
        assertEquals("00:00:03", text(main, R.id.tv_time));

        tap(main.findViewById(R.id.imgsave));
        advance(0);
        // Saving resets the display at once, while the file and its row are written in the
        // background.
        assertEquals("00:00:00", text(main, R.id.tv_time));
        Fixtures.waitUntil(() -> DatabaseManager.getInstance().getSoundInfos().size() == 1);
        advance(200);
        SoundInfo take = DatabaseManager.getInstance().getSoundInfos().get(0);
        File wav = new File(take.getFilePath());
        assertEquals(folder, wav.getParentFile());
        assertEquals(wav.getName(), take.getName() + ".wav");
        // The row's time has the form yyyy-MM-dd HH:mm.
        assertTrue(take.getTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        byte[] header = new byte[4];
        try (FileInputStream in = new FileInputStream(wav)) {
            in.read(header);
        }
        assertArrayEquals("RIFF".getBytes(), header);
        // Longer than the 44 bytes of a plain WAV header, so audio data follows the header.
        assertTrue(wav.length() > 44);

        // The recorder tab is fragment 1, and its list shows the saved take.
        RecyclerView list = main.getSupportFragmentManager().getFragments().get(1).requireView().findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        advance(0);
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(BoFangActivity.class.getName(), player.getComponent().getClassName());
        // The player gets the take's name and path as the extras title1 and url.
        assertEquals(take.getName(), player.getStringExtra("title1"));
        assertEquals(take.getFilePath(), player.getStringExtra("url"));
    }

    @Test
    public void deletingATakeStoresNoRow() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No tab switch here: findViewById also searches the views of the hidden fragment.
        tap(main.findViewById(R.id.imageView));
        advance(1000);

        tap(main.findViewById(R.id.imagedel));
        File folder = new File(Environment.getExternalStorageDirectory(), "Record/com.zlw.main");
        // Waits for the recorder's .wav file to appear, so the row check runs after that
        // background work.
        Fixtures.waitUntil(() -> Arrays.stream(folder.list()).anyMatch(name -> name.endsWith(".wav")));
        advance(200);

        assertEquals("00:00:00", text(main, R.id.tv_time));
        assertTrue(DatabaseManager.getInstance().getSoundInfos().isEmpty());
    }

    @Test
    public void theRecordingScreenSavesItsTakeAndCloses() throws Exception {
        LuyActivity luy = Robolectric.buildActivity(LuyActivity.class).setup().get();
        tap(luy.findViewById(R.id.imageView));
        advance(1000);
        assertEquals("00:00:01", text(luy, R.id.tv_time));
        AudioView wave = luy.findViewById(R.id.audioView);
        // A 200 by 100 layout puts the middle at y 50 for the checks below.
        wave.layout(0, 0, 200, 100);
        Canvas canvas = new Canvas();
        // Redraws until the fake microphone's data, delivered on another thread, has reached the
        // view.
        Fixtures.waitUntil(() -> {
            wave.draw(canvas);
            return shadowOf(canvas).getLinePaintHistoryCount() > 0;
        });
        // the square wave's first sample, 0x1010, is a line from the middle up by 4112 / 32767 of half the height
        ShadowCanvas.LinePaintHistoryEvent line = shadowOf(canvas).getDrawnLine(0);
        assertEquals(50f, line.startY, 0.01);
        // 4112 * 50 / 32767 is about 6.27, so the line ends near y 43.73.
        assertEquals(50f - 4112 * 50f / Short.MAX_VALUE, line.stopY, 0.01);

        tap(luy.findViewById(R.id.imgsave));
        // saving stops the timer
        advance(2000);
        assertEquals("00:00:01", text(luy, R.id.tv_time));
        // The screen closes after the save without the looper clock's help, so this waits in real
        // time.
        Fixtures.waitUntil(luy::isFinishing);

        List<SoundInfo> takes = DatabaseManager.getInstance().getSoundInfos();
        assertEquals(1, takes.size());
        assertTrue(new File(takes.get(0).getFilePath()).exists());
    }

    @Test
    public void theRecordingScreenDropsADeletedTake() throws Exception {
        LuyActivity luy = Robolectric.buildActivity(LuyActivity.class).setup().get();
        tap(luy.findViewById(R.id.imageView));
        advance(1000);

        tap(luy.findViewById(R.id.imagedel));
        // Deleting closes the screen at once, unlike saving.
        assertTrue(luy.isFinishing());
        File folder = new File(Environment.getExternalStorageDirectory(), "Record/com.zlw.main");
        Fixtures.waitUntil(() -> Arrays.stream(folder.list()).noneMatch(name -> name.endsWith(".pcm")));
        advance(200);
        // a stored take would be written on its own thread
        Thread.sleep(500);
        assertTrue(DatabaseManager.getInstance().getSoundInfos().isEmpty());
    }

    @Test
    public void thePlayerPlaysAndPausesWithItsLabels() throws Exception {
        // Every source reports a duration of 75 000 ms, which the seek bar and the total label
        // must reflect.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(75_000, 0));
        // A plain activity acts as the caller, so start builds the player's intent from it.
        Activity caller = Robolectric.buildActivity(Activity.class).create().get();
        BoFangActivity.start(caller, "take-1", new File(RuntimeEnvironment.getApplication().getFilesDir(), "take-1.wav").getPath());
        // The player is built from the intent that start produced, extras included.
        BoFangActivity player = Robolectric.buildActivity(BoFangActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        SeekBar seekBar = player.findViewById(R.id.seekbar);

        advance(0);
        assertEquals(R.mipmap.zhanting, icon(player, R.id.playorpause));
        assertEquals(75_000, seekBar.getMax());
        advance(2000);
        // 75 000 ms shows as 01:15, and the wait in real time lets the progress thread move the
        // position label.
        Fixtures.waitUntil(() -> text(player, R.id.total).equals("01:15") && !text(player, R.id.progress).equals("00:00"));

        // Taken while playing, so the count includes the player's own progress thread.
        long running = progressThreads();
        tap(player.findViewById(R.id.playorpause));
        assertEquals(R.mipmap.bofang, icon(player, R.id.playorpause));
        // pausing ends the progress thread, and playing again starts one
        Fixtures.waitUntil(() -> progressThreads() == running - 1);
        tap(player.findViewById(R.id.playorpause));
        assertEquals(R.mipmap.zhanting, icon(player, R.id.playorpause));
        // The count is back right after the tap, so playing again starts the thread at once.
        assertEquals(running, progressThreads());
        tap(player.findViewById(R.id.topbar_right_btn));
        assertTrue(player.isFinishing());
    }

    @Test
    public void timesAreFormattedAtTheirEdges() {
        // Milliseconds are cut down to whole seconds: 999 ms still shows zero.
        assertEquals("00:00:00", TimeFormat.format(999));
        assertEquals("00:59:59", TimeFormat.format(3_599_999));
        assertEquals("01:00:00", TimeFormat.format(3_600_000));
        // formatTime needs no lifecycle, so a bare instance is enough.
        BoFangActivity player = new BoFangActivity();
        assertEquals("00:00", player.formatTime(0));
        assertEquals("00:09", player.formatTime(9));
        assertEquals("00:59", player.formatTime(59));
        assertEquals("01:00", player.formatTime(60));
        assertEquals("10:05", player.formatTime(605));
        // Minutes are not carried into hours: 3725 s is 62 min 5 s.
        assertEquals("62:05", player.formatTime(3725));
    }
}
