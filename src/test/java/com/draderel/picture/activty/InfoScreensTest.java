/*
 * Opens the information screens under Robolectric and checks their titles, loaded pages and
 * buttons. PrivacyActivity is reached through its static start helper from a throwaway caller, so
 * the screen receives exactly the intent that helper builds. AboutActivity and FeedbackActivity
 * are built directly. Feedback is checked both with an empty field and with text.
 */
package com.draderel.picture.activty;

import static com.draderel.picture.Fixtures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.draderel.picture.Fixtures;
import com.draderel.picture.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The policy pages, about and feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Before
    public void setUp() throws Exception {
        Fixtures.reset(true);
    }

    private static String title(Activity activity) {
        return ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTopBar().getTitle().toString();
    }

    @Test
    public void eachPolicyTypeShowsItsPageWithTheNamesWrittenIn() {
        // Each row gives the type passed to start, the expected title and the asset file. The
        // order 0, 2, 1 checks that the type, not the row order, picks the page.
        String[][] pages = {{"0", "隐私政策", "privacy_policy.html"}, {"2", "购买须知", "vip.html"}, {"1", "用户协议", "user_agreement.html"}};
        for (String[] page : pages) {
            // A fresh caller for each row means getNextStartedActivity returns only that row's
            // intent.
            Activity caller = Robolectric.buildActivity(Activity.class).create().get();
            PrivacyActivity.start(caller, Integer.parseInt(page[0]));
            Intent intent = shadowOf(caller).getNextStartedActivity();
            PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
            ShadowWebView webView = shadowOf((WebView) activity.findViewById(R.id.webView));

            assertEquals(page[1], title(activity));
            assertEquals("file:///android_asset/" + page[2], webView.getLastLoadedUrl());
            // onPageFinished is called by hand, because the shadow WebView loads nothing. The page
            // must then receive exactly this textModify call.
            webView.getWebViewClient().onPageFinished(activity.webView, webView.getLastLoadedUrl());
            assertEquals("textModify('私密相册')", webView.getLastEvaluatedJavascript());
            // The right button of the top bar closes each of these screens.
            tap(activity.findViewById(R.id.topbar_right_btn));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void aboutShowsItsTitleAndVersion() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

        assertEquals("关于我们", title(activity));
        assertEquals("V1.1", ((TextView) activity.findViewById(R.id.version)).getText().toString());
        tap(activity.findViewById(R.id.topbar_right_btn));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackRefusesEmptyTextAndSubmitsText() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals("建议反馈", title(activity));

        // Submitting with an empty field shows a toast and keeps the screen open.
        tap(activity.findViewById(R.id.btnSubmit));
        assertEquals("请输入您的反馈建议", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        EditText text = activity.findViewById(R.id.etContent);
        text.setText("多一些滤镜");
        tap(activity.findViewById(R.id.btnSubmit));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // On success the field is cleared and the screen finishes.
        assertEquals("", text.getText().toString());
        assertTrue(activity.isFinishing());
    }
}
