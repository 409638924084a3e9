/*
 * Boots the app under Robolectric as a device would. It resolves the package's launch intent,
 * builds that activity, and then drives the main looper in half-second steps until the launcher
 * finishes. It then opens whichever activity the launcher started next. Each screen opened this
 * way has its visible text printed by walking its view tree down from the decor view.
 */
package com.draderel.picture;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way Android does, under Robolectric: the manifest's launcher activity, then the screen
 * it opens. Prints each screen and the texts it shows. README's start command runs it; the test suite
 * leaves it out (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The entry point comes from the package manager rather than a named class, so it follows
        // whatever the manifest declares as the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity launcher = open(launch);
        // Idling the main looper inside the wait lets posted delays, such as a splash timer,
        // actually run; without it isFinishing could never turn true.
        Fixtures.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return launcher.isFinishing();
        });
        // The shadow returns the intent the launcher passed to startActivity, and open reads the
        // target class from that intent's component.
        open(shadowOf(launcher).getNextStartedActivity());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // This needs an explicit component; an intent without one makes getComponent return null
        // and this line throw.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, resume and visible, so the views exist and are attached before
        // they are printed.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("== screen up: " + screen.getSimpleName());
        print(activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(View view) {
        // A hidden or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // QMUIQQFaceView is not a TextView, so its text is read on its own branch; any other view
        // gives null and prints nothing.
        CharSequence text = view instanceof TextView ? ((TextView) view).getText()
                : view instanceof QMUIQQFaceView ? ((QMUIQQFaceView) view).getText() : null;
        if (text != null && text.length() > 0) {
            System.out.println("   " + text);
        }
        // The instanceof check sits in the loop condition, so a leaf view simply runs zero
        // iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
