/*
 * Robolectric tests of the main screen. They cover tab switching before and after recreation,
 * pictures picked through the system picker landing in the album grid, a result that arrives after
 * the screen was remade, and the preview opened from a picture. Each test starts from
 * Fixtures.reset with ads off and drives the UI with taps that idle the main looper.
 */
package com.draderel.picture;

import static com.draderel.picture.Fixtures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.draderel.picture.b.PhotoAdapter;
import com.draderel.picture.entity.HomeModel;
import com.draderel.picture.fragment.HomeFrament;
import com.draderel.picture.fragment.Main2Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private HomeFrament home;

    @Before
    public void setUp() throws Exception {
        // With ads off every interstitial gate runs its follow-up at once, so taps reach their
        // actions without the SDK.
        Fixtures.reset(true);
        // Granted before setup, so the screen starts with the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Index 0 is the album because MainActivity adds it first.
        home = (HomeFrament) controller.get().getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * What the app handed to the image preview.
     */
    private static String previewed() throws Exception {
        // The preview dialog must be on screen, not just set up.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The image handed over is read by reflection from ImagePreview's field named image.
        Field image = ImagePreview.class.getDeclaredField("image");
        image.setAccessible(true);
        return (String) image.get(ImagePreview.getInstance());
    }

    /**
     * Writes a real 8x8 PNG into the app's files folder, so a picker result points at a file that
     * decodes, and returns its path.
     */
    private static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void theTabsSwitchBetweenAlbumAndRecorder() {
        Main2Fragment recorder = (Main2Fragment) controller.get().getSupportFragmentManager().getFragments().get(1);
        // At start the album is visible and the recorder is added but hidden.
        assertTrue(home.isVisible() && recorder.isHidden());

        tap(controller.get().findViewById(R.id.tab_record));
        assertTrue(home.isHidden() && recorder.isVisible());
        tap(controller.get().findViewById(R.id.tab_home));
        assertTrue(home.isVisible() && recorder.isHidden());

        // a recreated screen keeps its two tabs, and the bar still switches them
        controller.recreate();
        List<Fragment> tabs = controller.get().getSupportFragmentManager().getFragments();
        // Exactly two tab fragments after recreation means the restore path did not add a new
        // pair.
        assertEquals(2, tabs.stream().filter(tab -> tab instanceof HomeFrament || tab instanceof Main2Fragment).count());
        tap(controller.get().findViewById(R.id.tab_record));
        // These are the restored fragments, so the tab bar must act on them and not on the
        // discarded instances.
        assertTrue(tabs.get(0).isHidden() && tabs.get(1).isVisible());
    }

    @Test
    public void pickedPicturesShowInTheGridAndOpenInThePreview() throws Exception {
        RecyclerView list = home.requireView().findViewById(R.id.list);
        // Before any pick, the first tile shows the default icon.
        assertEquals(R.mipmap.default_icon, shadowOf(((ImageView) home.requireView().findViewById(R.id.img1)).getDrawable()).getCreatedFromResId());
        tap(home.requireView().findViewById(R.id.qib_add));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity main = shadowOf(controller.get());
        ShadowActivity.IntentForResult picker = main.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());

        String first = picture("a.png");
        String second = picture("b.png");
        Intent picked = new Intent();
        // Both picks arrive as ClipData, the way a multiple selection returns them, and not as the
        // intent's single data URI.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(new File(first)));
        clip.addItem(new ClipData.Item(Uri.fromFile(new File(second))));
        picked.setClipData(clip);
        main.receiveResult(picker.intent, Activity.RESULT_OK, picked);
        // The screen is paused and resumed after the result, and the queued work runs before the
        // grid is checked.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, list.getAdapter().getItemCount());
        // Measuring and laying out the list makes RecyclerView create view holders, so the holder
        // at position 1 can be found.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the second tile previews the second file, so tile positions follow the order of
        // the picks.
        assertEquals(second, previewed());
    }

    @Test
    public void picturesPickedWhileTheScreenIsRemadeAreStillStored() throws Exception {
        tap(home.requireView().findViewById(R.id.qib_add));
        shadowOf(Looper.getMainLooper()).idle();
        // The request code is kept because the result goes to the recreated activity, not to the
        // one that asked for it.
        int request = shadowOf(controller.get()).getNextStartedActivityForResult().requestCode;
        controller.recreate();

        Uri content = Uri.parse("content://media/external/images/1");
        // A content URI backed by the PNG's bytes, as a picker would return it.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(content, new FileInputStream(picture("a.png")));
        shadowOf(controller.get()).callOnActivityResult(request, Activity.RESULT_OK, new Intent().setData(content));
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        // The fragment is looked up again because recreation replaced the old one.
        HomeFrament remade = (HomeFrament) controller.get().getSupportFragmentManager().getFragments().get(0);
        List<HomeModel> shown = ((PhotoAdapter) ((RecyclerView) remade.requireView().findViewById(R.id.list)).getAdapter()).getData();
        assertEquals(1, shown.size());
        // The stored path must name a non-empty local file, so the picture's bytes were taken out
        // of the content URI.
        assertTrue(new File(shown.get(0).getImg()).length() > 0);
    }

    @Test
    public void aTileOpensThePreviewOnItsPicture() throws Exception {
        tap(home.requireView().findViewById(R.id.img1));
        shadowOf(Looper.getMainLooper()).idle();

        // The first tile previews a fixed picture whose path contains this file name.
        assertTrue(previewed().contains("211010113337-6-1200.jpg"));
    }
}
