/*
 * Exercises RijiActivity, the diary editor, with DatabaseManager as its storage, together with
 * DiaryAdapter and StringListUtil. open builds the editor empty or, with an "id" extra, on an
 * existing entry. pick taps the adapter footer's add view and answers the started picker with file
 * URIs in ClipData. save taps the save button and idles the looper so posted work finishes. setUp
 * grants MANAGE_EXTERNAL_STORAGE so tapping the add view goes straight to the picker.
 */
package com.draderel.picture.activty;

import static com.draderel.picture.Fixtures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draderel.picture.Fixtures;
import com.draderel.picture.R;
import com.draderel.picture.ad.AdSettings;
import com.draderel.picture.b.DiaryAdapter;
import com.draderel.picture.d.DatabaseManager;
import com.draderel.picture.entity.RijBean;
import com.draderel.picture.util.StringListUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RijiActivityTest {
    /**
     * A counter shared by every pick call in one test, so each picked file name is unique: p0.jpg,
     * p1.jpg and so on.
     */
    private int picked;

    @Before
    public void setUp() throws Exception {
        Fixtures.reset(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    private static RijiActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RijiActivity.class);
        if (id != null) {
            intent.putExtra("id", id);
        }
        return Robolectric.buildActivity(RijiActivity.class, intent).setup().get();
    }

    /**
     * Taps the add view and answers the picker with that many pictures.
     */
    private List<String> pick(RijiActivity activity, int count) {
        // The footer's first child is the add view.
        tap(activity.adapter.getFooterLayout().getChildAt(0));
        // Idling lets the tap's posted work start the picker before its intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        List<String> paths = new ArrayList<>();
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            // The files are never created; only their paths travel, as file URIs.
            paths.add(new File(RuntimeEnvironment.getApplication().getFilesDir(), "p" + picked++ + ".jpg").getPath());
            Uri uri = Uri.fromFile(new File(paths.get(i)));
            // The ClipData is made from the first URI and later ones are added to it; with a count
            // of zero the clip stays null and the result carries none.
            if (clip == null) {
                clip = ClipData.newRawUri("", uri);
            } else {
                clip.addItem(new ClipData.Item(uri));
            }
        }
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, result);
        return paths;
    }

    private static void save(RijiActivity activity) {
        tap(activity.findViewById(R.id.save));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewEntryWithTextAndPicturesIsSavedAndOpensAgainById() {
        RijiActivity activity = open(null);
        activity.ed_content.setText("晴，去了海边");
        assertEquals("晴，去了海边", ((TextView) activity.findViewById(R.id.content)).getText().toString());
        List<String> pictures = pick(activity, 2);
        save(activity);

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        List<RijBean> diaries = DatabaseManager.getInstance().getDiaries();
        assertEquals(1, diaries.size());
        // ny holds a date with a trailing space and time holds hours and minutes; the list shows
        // them in separate fields.
        assertTrue(diaries.get(0).getNy().matches("\\d{4}-\\d\\d-\\d\\d "));
        assertTrue(diaries.get(0).getTime().matches("\\d\\d:\\d\\d"));
        // the private text and the pictures' paths stay out of the system log
        assertTrue(ShadowLog.getLogsForTag("debug").stream().noneMatch(log -> log.msg.contains("海边") || log.msg.contains(pictures.get(0))));

        RijiActivity edit = open(diaries.get(0).getId());
        assertEquals("晴，去了海边", edit.ed_content.getText().toString());
        // Reopened by id, the editor restores both the text and the picture paths, in order.
        assertEquals(pictures, edit.adapter.getData());
        edit.ed_content.setText("阴");
        save(edit);
        // Saving an entry being edited updates it rather than adding a second one.
        assertEquals(1, DatabaseManager.getInstance().getDiaries().size());
        assertEquals("阴", DatabaseManager.getInstance().getDiaryById(diaries.get(0).getId()).getContent());
    }

    @Test
    public void withAdsOnTheBannerLeavesTheEditorItsRoom() {
        // The flag is set before opening so the layout is built with the banner in it.
        AdSettings.adDisabled = false;
        RijiActivity activity = open(null);
        shadowOf(Looper.getMainLooper()).idle();

        FrameLayout banner = activity.findViewById(R.id.bannerView);
        assertEquals(1, banner.getChildCount());
        // Both heights must be positive: the banner takes room without pushing the editor to zero.
        assertTrue(banner.getHeight() > 0);
        View editor = (View) activity.findViewById(R.id.ivbg).getParent();
        assertTrue(editor.getHeight() > 0);
    }

    @Test
    public void emptyTextIsRefusedAndTheEntryStaysOpen() {
        RijiActivity activity = open(null);

        save(activity);

        assertEquals("日记内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(DatabaseManager.getInstance().getDiaries().isEmpty());
    }

    @Test
    public void deleteInEditModeDropsTheEntry() {
        RijBean diary = new RijBean();
        diary.setId("42");
        diary.setContent("旧的");
        DatabaseManager.getInstance().saveDiary(diary);
        RijiActivity activity = open("42");

        tap(activity.findViewById(R.id.topbar_right_btn));

        assertTrue(activity.isFinishing());
        // After the delete, looking up the id returns an empty bean.
        assertNull(DatabaseManager.getInstance().getDiaryById("42").getId());
    }

    @Test
    public void aPictureRemovedBeforeSavingIsNotStoredAndThePickerKeepsToNine() {
        RijiActivity activity = open(null);
        List<String> pictures = pick(activity, 3);
        // Measuring and laying out by hand makes the RecyclerView create view holders, so the row
        // can be found by position.
        activity.rv.measure(2000, 400);
        activity.rv.layout(0, 0, 2000, 400);
        tap(activity.rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.del));
        // Removing the first picture leaves the other two in their order.
        assertEquals(pictures.subList(1, 3), activity.selectedPaths);

        // two pictures there: the picker takes at most seven of the eight offered
        pick(activity, 8);
        // 2 kept plus 7 taken makes 9; the eighth picture offered is dropped.
        assertEquals(9, activity.selectedPaths.size());
        activity.ed_content.setText("九张");
        save(activity);
        String stored = DatabaseManager.getInstance().getDiaries().get(0).getName();
        assertFalse(stored.contains(pictures.get(0)));
        // The stored name is the nine paths joined, so splitting gives nine and leaves out the
        // removed first path.
        assertEquals(9, StringListUtil.split(stored).size());
    }

    @Test
    public void theDiaryListShowsContentDateAndTime() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        DiaryAdapter adapter = new DiaryAdapter();
        list.setAdapter(adapter);
        RijBean diary = new RijBean();
        diary.setContent("内容");
        diary.setNy("2026-12-16 ");
        diary.setTime("09:30");
        adapter.setNewInstance(new ArrayList<>(Collections.singletonList(diary)));
        list.measure(1080, 1920);
        // Without this measure and layout pass no row would be bound, and the lookup below would
        // return null.
        list.layout(0, 0, 1080, 1920);

        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("内容", ((TextView) row.itemView.findViewById(R.id.content)).getText().toString());
        // The trailing space survives, so the adapter shows ny exactly as stored.
        assertEquals("2026-12-16 ", ((TextView) row.itemView.findViewById(R.id.time)).getText().toString());
        assertEquals("09:30", ((TextView) row.itemView.findViewById(R.id.time2)).getText().toString());
    }

    @Test
    public void picturePathsJoinAndSplitAtTheEdges() {
        // An empty list joins to "", and both null and "" split to an empty list, so an entry
        // without pictures round-trips to no paths.
        assertEquals("", StringListUtil.join(new ArrayList<>()));
        assertEquals("a", StringListUtil.join(Collections.singletonList("a")));
        assertEquals("a,b,c", StringListUtil.join(Arrays.asList("a", "b", "c")));
        assertTrue(StringListUtil.split(null).isEmpty());
        assertTrue(StringListUtil.split("").isEmpty());
        assertEquals(Collections.singletonList("a"), StringListUtil.split("a"));
        assertEquals(Arrays.asList("a", "b", "c"), StringListUtil.split("a,b,c"));
    }
}
