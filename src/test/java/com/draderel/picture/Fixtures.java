/*
 * Test helpers that the other test classes share. reset puts the static state back before each
 * test, tap and withText drive and find views, and waitUntil joins background threads to the
 * Robolectric main looper.
 */
package com.draderel.picture;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draderel.picture.ad.AdBaseActivity;
import com.draderel.picture.ad.AdManager;
import com.draderel.picture.ad.AdSettings;
import com.draderel.picture.d.DatabaseManager;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Shared test set-up: the app's static state back to a fresh start, and waiting for background work.
 */
public final class Fixtures {

    /**
     * Statics outlive a test under Robolectric: the ad settings, the ad gate and the database singleton.
     */
    public static void reset(boolean adDisabled) throws Exception {
        // With ads off, every ad gate runs its action at once.
        AdSettings.adDisabled = adDisabled;
        AdSettings.vacation = 0;
        AdSettings.setHuaweiKey(null);
        AdSettings.setVivoKey(null);
        AdSettings.setXiaomiKey(null);
        AdSettings.setOppoKey(null);
        AdSettings.setThreeKey(null);
        AdBaseActivity.lastAdTime = 0L;
        AdBaseActivity.shouldShowAd = true;
        AdBaseActivity.adIntervalMs = 60 * 1000;
        AdManager.getInstance().setShowFlag(true);
        // The database singleton is cleared through its static field named instance, which is made
        // accessible first.
        Field instance = DatabaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The receiver is null because the field is static.
        instance.set(null, null);
    }

    /**
     * Clicks each view in turn. ButterKnife's listeners drop a click that follows another before the main
     * looper has run, so the looper runs after each.
     */
    public static void tap(View... views) {
        for (View view : views) {
            view.performClick();
            // Running the queued main-thread work between clicks also lets posted UI updates land
            // before the next view is clicked.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The view in the tree that shows the text, or null.
     */
    public static View withText(View view, String text) {
        // The whole text must match, not a part of it.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        View found = null;
        // Searches depth first and stops at the first match, so with duplicate texts the earliest
        // in tree order wins.
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = withText(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    /**
     * Runs the main looper until the condition holds (background threads post to it), for at most 10 s.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling first runs whatever background threads have posted, so a condition met by a
            // posted update is seen.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition has already been checked once past the deadline before this fails.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            // A short real sleep gives the background threads time to run, which idling the looper
            // does not do.
            Thread.sleep(10);
        }
    }
}
