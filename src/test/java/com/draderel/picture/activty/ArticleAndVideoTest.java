/*
 * Drives ArticleDetailActivity against a MockWebServer and SimplePlayer against Robolectric's
 * ShadowMediaPlayer. The article tests open the page with an ArticleModel extra that carries the
 * URL, then wait for a background fetch. A successful fetch ends in HTML loaded into the WebView;
 * a failed one ends in a second dialog. The video test catches the created player's shadow through
 * a create listener, so it can check the data source and the player state through full screen,
 * back presses and destroy.
 */
package com.draderel.picture.activty;

import static com.draderel.picture.Fixtures.tap;
import static com.draderel.picture.Fixtures.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.draderel.picture.Fixtures;
import com.draderel.picture.R;
import com.draderel.picture.entity.ArticleModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

/**
 * The article page and the video player.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleAndVideoTest {

    @Before
    public void setUp() throws Exception {
        Fixtures.reset(false);
    }

    /**
     * Both screens are expected to carry a QMUI top bar under R.id.topbar; its title is read as
     * plain text.
     */
    private static String title(Activity activity) {
        return ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTopBar().getTitle().toString();
    }

    private static ArticleDetailActivity openArticle(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra("model", new ArticleModel("标题", "", url));
        return Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
    }

    @Test
    public void anArticleIsFetchedCleanedAndShown() throws Exception {
        MockWebServer server = new MockWebServer();
        // The body holds every case the cleaning must handle: the content div, an image with
        // inline style, a link, a read-more div inside the content, and a sidebar outside it.
        server.enqueue(new MockResponse().setBody("<html><body><div class='single-content'><p>正文</p>"
                + "<img src='a.png' style='width:10px'><a href='http://example.org/x'>链接</a>"
                + "<div class='reply-read'>阅读全文</div></div><div class='side'>侧栏</div></body></html>"));
        server.start();
        ArticleDetailActivity activity = openArticle(server.url("/post/1").toString());
        assertEquals("详情", title(activity));

        ShadowWebView webView = shadowOf(activity.webView);
        // The fetch completes off the main thread, so the test polls until loadDataWithBaseURL has
        // been called.
        Fixtures.waitUntil(() -> webView.getLastLoadDataWithBaseURL() != null);
        String html = webView.getLastLoadDataWithBaseURL().data;
        server.shutdown();

        // The first dialog shown is the loading one, and it must be dismissed once the content is
        // in.
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
        // Images are forced to full width and auto height, and link text is kept while href and
        // style attributes are stripped.
        assertTrue(html.contains("<p>正文</p>") && html.contains("width=\"100%\" height=\"auto\"") && html.contains("链接"));
        assertFalse(html.contains("style") || html.contains("href") || html.contains("阅读全文") || html.contains("侧栏"));
        // A single child in the banner container shows that the banner view was added.
        assertEquals(1, activity.bannerView.getChildCount());
    }

    @Test
    public void aFailedFetchShowsTheRetryTip() throws Exception {
        // Nothing answers at this address, so the fetch fails and the page must show its tip
        // instead of content.
        openArticle("http://127.0.0.1:9/post/1");

        // Two dialogs are expected: the loading one, which must by now be hidden, and the retry
        // tip.
        Fixtures.waitUntil(() -> ShadowDialog.getShownDialogs().size() == 2);

        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        assertFalse(dialogs.get(0).isShowing());
        assertNotNull(withText(dialogs.get(1).getWindow().getDecorView(), "加载失败，请重试！"));
    }

    @Test
    public void theVideoPlaysItsSourceLeavesFullScreenOnBackAndIsReleased() {
        // Every source reports a 30-second duration and no preparation delay, so preparing
        // finishes at once and one idle is enough to reach STARTED.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30_000, 0));
        // A one-element array lets the lambda store the shadow, since a captured local must be
        // effectively final.
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = shadow);
        // The source travels as a string extra under "rawId", and the player must set exactly this
        // URI as its data source.
        String source = "android.resource://com.draderel.picture/raw/intro";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimplePlayer.class)
                .putExtra("title", "片头").putExtra("rawId", source);
        ActivityController<SimplePlayer> controller = Robolectric.buildActivity(SimplePlayer.class, intent).setup();
        SimplePlayer activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("片头", title(activity));
        assertEquals(DataSource.toDataSource(source), player[0].getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());

        NiceVideoPlayer video = activity.findViewById(R.id.video_player);
        assertNotNull(withText(video, "片头"));
        tap(withText(video, "全屏"));
        assertTrue(video.isFullScreen());
        // The first back press must only leave full screen; the activity finishes only on the
        // second one.
        activity.onBackPressed();
        assertFalse(video.isFullScreen());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // Destroying the activity must release the player, which moves its shadow to END.
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, player[0].getState());
    }
}
