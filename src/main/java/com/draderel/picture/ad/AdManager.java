/*
 * A process-wide singleton that decides on each call whether an interstitial is due, loads one
 * through the ad SDK and hands control back through the Runnable on every path. Callers never need
 * to know whether an ad was shown.
 */
package com.draderel.picture.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Shows the interstitials. While the show flag is off, none is shown on the bound screen.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();
    /**
     * Weak, so a bound screen is not kept alive after it is destroyed.
     */
    private WeakReference<Activity> boundActivity = new WeakReference<>(null);
    private boolean showFlag = true;

    public static AdManager getInstance() {
        return instance;
    }

    public void bindActivity(Activity activity) {
        boundActivity = new WeakReference<>(activity);
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }

    /**
     * Shows one interstitial and runs the action when it closes or fails. With ads off, held back, or the last
     * one less than AdBaseActivity.adIntervalMs ago, the action runs at once.
     */
    public void showInterstitial(Activity activity, Runnable action) {
        // An identity check: holding back affects only the screen bound last, not any other.
        boolean heldBack = !showFlag && boundActivity.get() == activity;
        // Example: interval 60000, last ad at 10000 and now 50000 give 40000 < 60000, so no ad and
        // the action runs.
        if (AdSettings.adDisabled || !AdBaseActivity.shouldShowAd || heldBack
                || System.currentTimeMillis() - AdBaseActivity.lastAdTime < AdBaseActivity.adIntervalMs) {
            action.run();
            return;
        }
        // Stamped before loading, so a failed or empty load still counts against the interval.
        AdBaseActivity.lastAdTime = System.currentTimeMillis();
        AdSlot slot = new AdSlot.Builder().setCodeId(AdSettings.getCodeId()).build();
        AdSdkManager.getAdManager().createAdNative(activity).loadInteractionExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                action.run();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    action.run();
                    return;
                }
                // The action becomes the ad's listener, so it runs from the SDK's callback rather
                // than here.
                ads.get(0).setExpressInteractionListener(action::run);
                ads.get(0).showInteractionExpressAd(activity);
            }
        });
    }
}
