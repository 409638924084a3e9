/*
 * Displays one article in a web view with a banner ad. On init, the serialized model from the
 * caller supplies the URL. A background thread downloads that page, trims it to the article body
 * and posts the HTML back to the UI thread. There the loading dialog opened beforehand is closed,
 * and either the page or an error tip is shown.
 */
package com.draderel.picture.activty;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.draderel.picture.R;
import com.draderel.picture.ad.AdBaseActivity;
import com.draderel.picture.entity.ArticleModel;
import com.draderel.picture.view.ProgressWebView;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdBaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void init() {
        //顶部导航栏
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //获取界面传过来的值。
        Intent intent = getIntent();
        // The launching intent must carry an ArticleModel under "model"; without it bean is null
        // and reading its url throws.
        ArticleModel bean = (ArticleModel) intent.getSerializableExtra("model");
        topBar.setTitle("详情");
        loadArticle(bean.url);
        showBannerAd(bannerView);
    }

    /**
     * 获取文章详细内容
     *
     * @param url
     */
    private void loadArticle(final String url) {
        showLoadingDialog("加载中...");
        // The fetch runs off the main thread because Jsoup's get() does blocking network I/O,
        // which Android forbids on the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    final Document document = Jsoup.connect(url).get();
                    Elements articles = document.getElementsByClass("single-content");
                    Elements imgs = document.getElementsByTag("img");
                    // These edits apply to the whole document, but the article elements share the
                    // same nodes, so images inside the body come out scaled to the web view's
                    // width.
                    for (Element img : imgs) {
                        img.removeAttr("style");
                        img.attr("width", "100%").attr("height", "auto");
                    }
                    Elements as = document.getElementsByTag("a");
                    for (Element a : as) {
                        a.removeAttr("href");
                    }
                    Elements readlook = document.getElementsByClass("reply-read");
                    if (readlook != null) {
                        readlook.remove();
                    }
                    // Joined inner HTML of every matched body element; if the page has none, this
                    // is empty and the web view shows a blank page.
                    final String html = articles.html();
                    // Views and dialogs may only be touched on the UI thread, so the result is
                    // handed over through the top bar's message queue.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        }
                    });
                } catch (IOException e) {
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            showTipDialog(topBar, "加载失败，请重试！");
                        }
                    });
                }
            }
        }.start();
    }
}
