/*
 * Runs LauncherActivity against a local MockWebServer that answers its config request, and checks
 * how the answer sets AdSettings and AdBaseActivity.adIntervalMs. setUp points the config.baseUrl
 * system property at the server and tearDown puts the earlier value back, so the launcher must
 * read the property when it builds its request. Each launch waits for the expected request count,
 * then idles the main looper until the splash finishes and has started MainActivity.
 */
package com.draderel.picture.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.draderel.picture.Fixtures;
import com.draderel.picture.MainActivity;
import com.draderel.picture.R;
import com.draderel.picture.ad.AdBaseActivity;
import com.draderel.picture.ad.AdSettings;
import com.draderel.picture.fragment.HomeFrament;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Captured when the test instance is built, before setUp overwrites the property, so tearDown
     * can put it back.
     */
    private final String configUrl = System.getProperty("config.baseUrl");

    @Before
    public void setUp() throws Exception {
        Fixtures.reset(false);
        server.start();
        // The base URL ends in "/m/", so the request path checked later is this prefix followed by
        // the API path.
        System.setProperty("config.baseUrl", server.url("/m/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.setProperty("config.baseUrl", configUrl);
    }

    private static Intent launcherIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.draderel.picture");
    }

    private void answer(int code, String obj, int closeAd) {
        // vacation is always 3 at the top level, and obj, when given, is inserted as raw JSON. For
        // example, answer(500, null, 1) sends {"code":500,"closeAd":1,"vacation":3}.
        server.enqueue(new MockResponse().setBody("{\"code\":" + code + ",\"closeAd\":" + closeAd + ",\"vacation\":3"
                + (obj == null ? "" : ",\"obj\":" + obj) + "}"));
    }

    /**
     * Runs the launcher until the server was asked that often and the splash screen moved on to MainActivity.
     */
    private LauncherActivity launch(int requests) throws Exception {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, launcherIntent()).setup().get();
        // Waiting for the request count first makes sure every retry has been made before the
        // splash is run out.
        Fixtures.waitUntil(() -> server.getRequestCount() == requests);
        Fixtures.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return activity.isFinishing();
        });
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return activity;
    }

    @Test
    public void firstLaunchAppliesTheAppConfigAndEndsInMain() throws Exception {
        // status "1" leaves ads on, and baidu "5" becomes the ad interval in milliseconds: 5 × 60
        // × 1000 = 300000. With no meizu entry in obj, the top-level vacation of 3 applies.
        answer(200, "{\"appName\":\"相册\",\"huawei\":\"hw-key\",\"status\":\"1\",\"meizu\":\"0\",\"baidu\":\"5\"}", 0);

        LauncherActivity activity = launch(1);

        RecordedRequest request = server.takeRequest();
        assertEquals("/m/api/queryConfigByKey", request.getPath());
        assertEquals("key=com.draderel.picture", request.getBody().readUtf8());
        assertEquals("hw-key", AdSettings.getAppKey());
        assertFalse(AdSettings.adDisabled);
        assertEquals(3, AdSettings.vacation);
        assertEquals(5 * 60 * 1000, AdBaseActivity.adIntervalMs);
        // ads on: the splash ad filled the container until its time was over
        assertEquals(1, activity.mSplashContainer.getChildCount());
    }

    @Test
    public void laterLaunchAsksWithTheAppKeyAndStatusZeroWithChannelEntryTurnsAdsOff() throws Exception {
        // With a key already stored, the request sends that key instead of the package name.
        AdSettings.setHuaweiKey("hw-key");
        answer(200, "{\"status\":\"0\",\"huawei\":\"1.1\"}", 0);

        LauncherActivity activity = launch(1);

        assertEquals("key=hw-key", server.takeRequest().getBody().readUtf8());
        assertTrue(AdSettings.adDisabled);
        assertEquals(0, activity.mSplashContainer.getChildCount());
    }

    @Test
    public void meizuWinsOverStatusAndAnIntervalThatDoesNotParseKeepsTheOldOne() throws Exception {
        // meizu "2" replaces the top-level vacation of 3. baidu "soon" fails to parse, so the
        // interval stays at the 60000 it had before the launch.
        answer(200, "{\"status\":\"0\",\"meizu\":\"2\",\"baidu\":\"soon\"}", 1);

        launch(1);

        assertEquals(2, AdSettings.vacation);
        assertEquals(60 * 1000, AdBaseActivity.adIntervalMs);
        // this build's channel is huawei: a closeAd other than -1 decides, and 1 means off
        assertTrue(AdSettings.adDisabled);
    }

    @Test
    public void aNon200AnswerTakesCloseAd() throws Exception {
        // Without code 200 there is no obj to read, and closeAd 1 alone turns ads off.
        answer(500, null, 1);

        launch(1);

        assertTrue(AdSettings.adDisabled);
    }

    @Test
    public void aFailingServerIsAskedThreeTimesThenMainShowsTheHomeTab() throws Exception {
        // Three failures make the launcher ask three times; after that it still moves on to
        // MainActivity.
        for (int i = 0; i < 3; i++) {
            server.enqueue(new MockResponse().setResponseCode(503));
        }

        launch(3);

        // Built directly, MainActivity's first fragment must be the visible HomeFrament with the
        // home title.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFrament home = (HomeFrament) main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(home.isVisible());
        QMUITopBarLayout topbar = home.requireView().findViewById(R.id.topbar);
        assertEquals("首页", topbar.getTopBar().getTitle().toString());
    }

    @Test
    public void theConfigClientKeepsCookiesAndFallsBackToTheCachedAnswer() throws Exception {
        // The cookie's Max-Age makes it persistent, so it must be written to the RxHttpCookie
        // folder under the external cache.
        server.enqueue(new MockResponse().addHeader("Set-Cookie", "sid=42; Max-Age=3600")
                .setBody("{\"code\":200,\"closeAd\":1,\"obj\":{\"status\":\"1\"}}"));
        launch(1);
        assertTrue(AdSettings.adDisabled);
        File cookies = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "RxHttpCookie");
        assertTrue(cookies.list().length > 0);

        // The flag is cleared so that only the second launch's answer can set it again.
        AdSettings.adDisabled = false;
        server.enqueue(new MockResponse().setResponseCode(503));
        launch(2);

        // The first queued request belongs to the first launch; the second one must carry the
        // stored cookie.
        server.takeRequest();
        assertEquals("sid=42", server.takeRequest().getHeader("Cookie"));
        // the failed request was answered from the cache, so there was no second try
        assertTrue(AdSettings.adDisabled);
    }

    @Test
    public void aLaunchThatOnlyBringsTheTaskToFrontFinishesAtOnce() {
        // When the launch only brings an existing task to the front, the launcher must finish
        // before any network call.
        Intent intent = launcherIntent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(0, server.getRequestCount());
    }
}
