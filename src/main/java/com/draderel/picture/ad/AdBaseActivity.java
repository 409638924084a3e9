/*
 * Gives screens with ads a shared start-up hook, banner loading and the interstitial gate.
 * AdManager reads and writes the statics here, so the spacing between interstitials holds across
 * all screens for the whole process. Back presses go through an overridable hook that finishes the
 * screen by default.
 */
package com.draderel.picture.ad;

import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.draderel.picture.base.BaseActivity;

import java.util.List;

/**
 * Base of the screens with ads: banners in their containers, and the interstitial gate that goes on to
 * onPostLayout.
 */
public abstract class AdBaseActivity extends BaseActivity {
    /**
     * When the last interstitial was shown. LauncherActivity resets it at every launch.
     */
    public static long lastAdTime = 0L;
    /**
     * A global switch that AdManager reads: while it is false no interstitial is shown and every
     * gate runs its action at once.
     */
    public static boolean shouldShowAd = true;
    /**
     * The least time between two interstitials. The remote config sets it in minutes.
     */
    public static long adIntervalMs = 60 * 1000;

    @Override
    protected void init() {
        initView();
    }

    protected void initView() {
    }

    /**
     * Loads a banner into the container, unless ads are off.
     */
    protected void showBannerAd(ViewGroup container) {
        if (AdSettings.adDisabled) {
            return;
        }
        // The slot asks for an ad as wide as the screen in dp, for example 360 for 1080 px at
        // density 3.
        AdSlot slot = new AdSlot.Builder().setCodeId(AdSettings.getCodeId())
                .setExpressViewAcceptedSize(AdScreenUtils.getWidthDp(this), 0).build();
        AdSdkManager.getAdManager().createAdNative(this).loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", String.valueOf(message));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // The load answers later, so nothing is added to a screen that has begun
                // finishing, and only the first ad in the list is used.
                if (ads != null && !ads.isEmpty() && !isFinishing()) {
                    // Clearing first keeps one banner per container when the method is called
                    // again.
                    container.removeAllViews();
                    container.addView(ads.get(0).getExpressAdView());
                }
            }
        });
    }

    protected void showBannerAds(ViewGroup container, ViewGroup container2) {
        showBannerAd(container);
        showBannerAd(container2);
    }

    /**
     * The gate before an action: it always ends in onPostLayout, after an interstitial when one is due.
     */
    protected void showInterstitialAd() {
        AdManager.getInstance().showInterstitial(this, this::onPostLayout);
    }

    protected void onPostLayout() {
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    /**
     * Subclasses override this to change what back does.
     */
    protected void handleBackPressed() {
        finish();
    }
}
