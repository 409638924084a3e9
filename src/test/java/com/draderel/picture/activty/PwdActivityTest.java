/*
 * Drives PwdActivity's on-screen keypad. With no stored password the screen runs setup, asking for
 * an entry and then a matching confirmation; a password stored under PrefsStore "PWD" and
 * "Password" puts it in lock mode. The tests type digits, press OK, and then read the title text,
 * the four dot images and the latest toast. Success is always a started MainActivity together with
 * the screen finishing.
 */
package com.draderel.picture.activty;

import static com.draderel.picture.Fixtures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderel.picture.Fixtures;
import com.draderel.picture.MainActivity;
import com.draderel.picture.R;
import com.draderel.picture.util.PrefsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PwdActivityTest {

    @Before
    public void setUp() throws Exception {
        Fixtures.reset(false);
    }

    private static PwdActivity open() {
        return Robolectric.buildActivity(PwdActivity.class).setup().get();
    }

    /**
     * Keys 1 to 9 are qib1 to qib9, 0 is qib11 and OK is qib12.
     */
    private static void type(PwdActivity activity, String digits) {
        // The array index is the digit, so digit - '0' picks the key: '0' gives qib11 and '7'
        // gives qib7.
        int[] keys = {R.id.qib11, R.id.qib1, R.id.qib2, R.id.qib3, R.id.qib4, R.id.qib5, R.id.qib6, R.id.qib7, R.id.qib8, R.id.qib9};
        for (char digit : digits.toCharArray()) {
            tap(activity.findViewById(keys[digit - '0']));
        }
    }

    private static void ok(PwdActivity activity) {
        tap(activity.findViewById(R.id.qib12));
    }

    private static String title(PwdActivity activity) {
        return ((TextView) activity.findViewById(R.id.tvtitle)).getText().toString();
    }

    private static int filledDots(PwdActivity activity) {
        int filled = 0;
        for (int id : new int[]{R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4}) {
            ImageView dot = activity.findViewById(id);
            // A dot counts as filled when its drawable was created from ic_inputstxt.
            if (shadowOf(dot.getDrawable()).getCreatedFromResId() == R.mipmap.ic_inputstxt) {
                filled++;
            }
        }
        return filled;
    }

    private static void assertOpensMain(PwdActivity activity) {
        // getNextStartedActivity consumes the intent, so each call sees only the next start.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPasswordSetTwiceOpensMainAndLaterUnlocksIt() {
        PwdActivity setup = open();
        assertEquals("设置密码", title(setup));
        type(setup, "2580");
        ok(setup);
        assertEquals("再次输入密码确认", title(setup));
        type(setup, "2580");
        ok(setup);
        assertOpensMain(setup);

        // A new screen after setup finds the stored password and opens in lock mode.
        PwdActivity lock = open();
        assertEquals("输入密码", title(lock));
        type(lock, "2580");
        ok(lock);
        assertOpensMain(lock);
    }

    @Test
    public void aDifferentConfirmationStartsSetupOver() {
        PwdActivity activity = open();
        type(activity, "1234");
        ok(activity);
        type(activity, "4321");
        ok(activity);

        assertEquals("两次输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        // On a mismatch both entries are dropped and the dots cleared.
        assertEquals(0, filledDots(activity));
        // the next entry is a first one again: it asks for the confirmation
        type(activity, "4321");
        ok(activity);
        assertFalse(activity.isFinishing());
        type(activity, "4321");
        ok(activity);
        assertOpensMain(activity);
    }

    @Test
    public void aWrongPasswordIsRefusedAndCleared() {
        // The password is written directly, skipping setup, so the screen opens straight in lock
        // mode.
        new PrefsStore(RuntimeEnvironment.getApplication(), "PWD").putString("Password", "1111");
        PwdActivity lock = open();
        type(lock, "1112");
        ok(lock);

        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals(0, filledDots(lock));
        // null means no activity was started.
        assertNull(shadowOf(lock).getNextStartedActivity());
    }

    @Test
    public void theDotsFollowTheDigitsAShortEntryIsKeptAndAFifthIgnored() {
        PwdActivity activity = open();
        type(activity, "12");
        assertEquals(2, filledDots(activity));
        ok(activity);
        // Pressing OK with fewer than four digits only shows a toast; the two digits typed stay in
        // place.
        assertEquals("请输入4位密码", ShadowToast.getTextOfLatestToast());
        assertEquals(2, filledDots(activity));

        // 3 and 4 fill the entry to four digits; the 5 that follows is ignored.
        type(activity, "345");
        assertEquals(4, filledDots(activity));
        ok(activity);
        // the fifth digit was dropped: 1234 is the first entry, so 1234 confirms it
        type(activity, "1234");
        ok(activity);
        assertOpensMain(activity);
    }

    @Test
    public void theBannerIsFilledAndKeyTenClosesTheScreen() {
        PwdActivity activity = open();
        // The looper is idled so that posted work filling the banner runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.bannerView.getChildCount());

        // qib10 has no digit, and tapping it closes the screen.
        tap(activity.findViewById(R.id.qib10));

        assertTrue(activity.isFinishing());
    }
}
