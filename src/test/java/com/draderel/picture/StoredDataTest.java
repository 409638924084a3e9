/*
 * Checks the permission helper, the DatabaseManager record store and the LitePal entity models
 * under Robolectric. Every test starts from Fixtures.reset(true) and a freshly built
 * AboutActivity, which hosts the permission requests and their dialogs. The permission tests go
 * through the real request flow, with Robolectric's shadow supplying the user's answer. The
 * storage tests use the database singleton and LitePal directly, saving, reading back and
 * deleting.
 */
package com.draderel.picture;

import static com.draderel.picture.Fixtures.tap;
import static com.draderel.picture.Fixtures.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.draderel.picture.activty.AboutActivity;
import com.draderel.picture.b.SoundInfo;
import com.draderel.picture.d.DatabaseManager;
import com.draderel.picture.entity.HomeModel;
import com.draderel.picture.entity.RijBean;
import com.draderel.picture.entity.XcModel;
import com.draderel.picture.entity.XctimeModel;
import com.draderel.picture.entity.YouxiModel;
import com.draderel.picture.util.PermissionHelper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Permissions, the record database and the LitePal models.
 */
@RunWith(RobolectricTestRunner.class)
public class StoredDataTest {
    /**
     * Host for PermissionHelper calls; it is rebuilt before every test, so no dialog or started
     * activity carries over from the host.
     */
    private AboutActivity activity;
    /**
     * Counts runs of the granted callback; JUnit makes a new instance per test, so it always
     * starts at zero.
     */
    private int granted;

    @Before
    public void setUp() throws Exception {
        Fixtures.reset(true);
        activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    @Test
    public void grantedPermissionsRunTheCallbackOnce() {
        // With the permission already held, the helper must call back at once: the count is
        // checked right after the call, without idling the looper.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        PermissionHelper.requestPermissions(activity, () -> granted++, Manifest.permission.RECORD_AUDIO);

        assertEquals(1, granted);
        // The absence of any dialog shows that the refusal branch was never entered.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusedPermissionsOfferTheSettingsPageAndItsReturnReachesTheHook() {
        PermissionHelper.requestPermissions(activity, () -> granted++, Manifest.permission.RECORD_AUDIO);
        // The shadow keeps the request the helper made, and its code and permissions are fed back
        // as a denial, which is the same path a user refusing would take.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(0, granted);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(withText(dialog, "未授予相关权限，功能无法正常使用，是否去授权？"));
        // Tapping the affirmative button must start the app's system details page for a result,
        // which the next lines pin down.
        tap(withText(dialog, "是"));
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        // The request code, the settings action and the package URI are all fixed here, so a
        // change to any of them in PermissionHelper fails this test.
        assertEquals(1025, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:com.draderel.picture", settings.intent.getDataString());

        // System.out is swapped for a buffer so the hook's printed line can be checked. The
        // finally block restores it even if receiveResult throws; otherwise later output would go
        // into the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            // receiveResult matches the given intent to the earlier request and calls
            // onActivityResult with that request's code, here reporting a cancel.
            shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("BaseActivity-turnSystemPermissionBack"));
    }

    @Test
    public void theRecordDatabaseInsertsUpdatesListsAndDeletes() {
        // saveSoundInfo acts as an upsert keyed by id: the second save with id "1" must replace
        // the row, leaving one entry that carries the new name.
        DatabaseManager db = DatabaseManager.getInstance();
        SoundInfo take = new SoundInfo();
        take.setId("1");
        take.setName("first");
        assertTrue(db.saveSoundInfo(take));
        take.setName("renamed");
        assertTrue(db.saveSoundInfo(take));
        List<SoundInfo> takes = db.getSoundInfos();
        assertEquals(1, takes.size());
        assertEquals("renamed", takes.get(0).getName());

        RijBean diary = new RijBean();
        diary.setId("7");
        diary.setContent("一");
        // The name field holds a comma-joined list of picture paths, and it must come back exactly
        // as stored.
        diary.setName("/a.jpg,/b.jpg");
        assertTrue(db.saveDiary(diary));
        diary.setContent("二");
        assertTrue(db.saveDiary(diary));
        assertEquals(1, db.getDiaries().size());
        assertEquals("二", db.getDiaryById("7").getContent());
        assertEquals("/a.jpg,/b.jpg", db.getDiaryById("7").getName());
        // An unknown id yields an empty bean rather than null, so the check is on its id.
        assertNull(db.getDiaryById("8").getId());
        assertTrue(db.deleteDiary("7"));
        // A second delete returns false, so the return value tells whether a row was actually
        // removed.
        assertFalse(db.deleteDiary("7"));
        assertTrue(db.getDiaries().isEmpty());
    }

    @Test
    public void litePalModelsAreSavedAndFoundAgain() {
        // setImg returns the model itself, which lets construction, setting and save chain
        // together.
        HomeModel first = new HomeModel().setImg("/1.png");
        first.save();
        new HomeModel().setImg("/2.png").save();
        // Ordering by id ascending makes insertion order checkable: the first saved model's
        // generated id must come first.
        List<HomeModel> homes = LitePal.order("id asc").find(HomeModel.class);
        assertEquals(2, homes.size());
        assertEquals(first.getId(), homes.get(0).getId());
        assertEquals("/2.png", homes.get(1).getImg());

        // Two of the three entries share "d1", so the day's list must hold exactly those two; "d2"
        // must not be counted.
        for (String dateid : new String[]{"d1", "d2", "d1"}) {
            XctimeModel entry = new XctimeModel();
            entry.dateid = dateid;
            entry.save();
        }
        XcModel day = new XcModel();
        day.setDateid("d1");
        assertEquals(2, day.getListdata().size());

        YouxiModel game = new YouxiModel();
        game.title = "棋";
        game.score = "9.1";
        game.save();
        // The placeholder and its argument are passed separately. Score is stored as a string and
        // must come back unchanged.
        YouxiModel found = LitePal.where("title = ?", "棋").find(YouxiModel.class).get(0);
        assertEquals("9.1", found.score);
    }
}
