/*
 * Drives real screens under Robolectric, idling the main looper so the stub ad SDK's posted
 * answers run, and reads the static AdBaseActivity.lastAdTime to tell whether an interstitial was
 * shown; the action's visible effect proves the gate went on.
 */
package com.draderel.picture.ad;

import static com.draderel.picture.Fixtures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.draderel.picture.Fixtures;
import com.draderel.picture.MainActivity;
import com.draderel.picture.R;
import com.draderel.picture.activty.RijiActivity;
import com.draderel.picture.d.DatabaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The interstitial gate always goes on to its action: with ads on, off, and before the interval has passed.
 */
@RunWith(RobolectricTestRunner.class)
public class AdGateTest {

    @Before
    public void setUp() throws Exception {
        Fixtures.reset(false);
    }

    /**
     * Saves a diary entry: the save goes through the activity's gate.
     */
    private static void saveDiary(String text) {
        RijiActivity activity = Robolectric.buildActivity(RijiActivity.class).setup().get();
        ((android.widget.EditText) activity.findViewById(R.id.ed_content)).setText(text);
        tap(activity.findViewById(R.id.save));
        // The stub SDK answers through main-looper posts, so idling lets the interstitial close
        // and the save finish before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theActivityGateShowsAnInterstitialThenHoldsBackForTheIntervalAndIsOpenWithAdsOff() {
        saveDiary("一");
        long shown = AdBaseActivity.lastAdTime;
        assertNotEquals(0L, shown);

        saveDiary("二");
        // Inside the interval the stamp stays the same, so no interstitial was shown, though
        // saveDiary still saw the activity finish.
        assertEquals(shown, AdBaseActivity.lastAdTime);

        AdSettings.adDisabled = true;
        // With the stamp cleared the interval is past, so only adDisabled can keep the ad back.
        AdBaseActivity.lastAdTime = 0L;
        saveDiary("三");
        assertEquals(0L, AdBaseActivity.lastAdTime);
        assertEquals(3, DatabaseManager.getInstance().getDiaries().size());
    }

    @Test
    public void theFragmentGateGoesOnToTheTappedTileAfterTheInterstitial() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        tap(main.findViewById(R.id.img2));
        shadowOf(Looper.getMainLooper()).idle();

        assertNotEquals(0L, AdBaseActivity.lastAdTime);
        // The stub interstitial opens no dialog and closes at once, so this showing dialog comes
        // from the tile's action.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
