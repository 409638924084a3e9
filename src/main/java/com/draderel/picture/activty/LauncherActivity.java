/*
 * Shows the launch screen: it reads a remote configuration to decide whether ads run, then either
 * loads a full-screen splash ad into the container or goes straight to MainActivity. init picks
 * one of two config requests. Each request writes the shared AdSettings and AdBaseActivity
 * statics, retries on error through the shared retryCount, and ends in launchSplashDelayed. That
 * method posts initAdSdkAndSplash, which starts analytics, initialises the ad SDK if needed and
 * calls loadSplashAd. Ad errors, timeouts, skips, the end of an ad and disabled ads all lead to
 * startMainActivity, which also closes this screen.
 */
package com.draderel.picture.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.draderel.picture.MainActivity;
import com.draderel.picture.R;
import com.draderel.picture.ad.AdBaseActivity;
import com.draderel.picture.ad.AdScreenUtils;
import com.draderel.picture.ad.AdSdkManager;
import com.draderel.picture.ad.AdSettings;
import com.draderel.picture.base.BaseActivity;
import com.draderel.picture.entity.AdConfigModel;
import com.draderel.picture.entity.ApiConfig;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class LauncherActivity extends BaseActivity {
    /**
     * Ad loader created in loadSplashAd from the SDK's manager for this activity.
     */
    private TTAdNative adNative;
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Attempt counter shared by both config requests. Starting at 1, an error at 1 or 2 increments
     * it and repeats the request, and an error at 3 gives up. That allows at most three attempts
     * before the splash step runs anyway.
     */
    private int retryCount = 1;
    /**
     * When true, loadSplashAd asks for an ad four fifths of the screen height.
     */
    private boolean shrinkAdSize = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    /**
     * Opens the main screen and closes the launcher, so going back from MainActivity does not
     * return here; several ad callbacks lead here.
     */
    private void startMainActivity() {
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    @Override
    protected void init() {
        // When the launcher is brought to the front over a task that is already running, it closes
        // at once instead of repeating the ad flow.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Clears the last ad time and allows ads again in the AdBaseActivity statics shared by ad
        // screens.
        AdBaseActivity.lastAdTime = 0L;
        AdBaseActivity.shouldShowAd = true;
        // Uses the app-config request when the app key is "1" or no splash code ID is stored; that
        // request fills in the per-store keys before the splash step. Otherwise the ad-config
        // request is used, keyed by the stored app key.
        if ("1".equals(AdSettings.getAppKey()) || TextUtils.isEmpty(AdSettings.getCodeId())) {
            queryAppConfig();
        } else {
            queryAdConfig();
        }
    }

    /**
     * Posts the stored app key to the config endpoint. On the main thread, bound to this
     * activity's lifecycle through RxLife, it turns the reply into AdSettings values.
     */
    private void queryAdConfig() {
        RxHttpFormParam request = RxHttp.postForm(ApiConfig.queryConfigByKey);
        request.add("key", AdSettings.getAppKey());
        request.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {
            public void onNext(AdConfigModel adConfigResponse) {
                // A non-success reply, or a reply without obj, falls back to the closeAd flag
                // alone: closeAd 1 disables ads and any other value enables them.
                if (adConfigResponse.getCode() == AdConfigModel.SUCCESSCODE) {
                    Map<String, String> obj = adConfigResponse.getObj();
                    if (obj != null) {
                        String flag = obj.get("status");
                        // With status "0" and the channel's entry equal to "1.1" (case ignored),
                        // ads are off whatever closeAd says.
                        if ("0".equals(flag) && "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)))) {
                            AdSettings.adDisabled = true;
                        } else {
                            String channel = getString(R.string.channel);
                            // closeAd decides only for the two named channels and only when it is
                            // not -1. Otherwise the channel's own entry decides: an entry of "1.1"
                            // gives adDisabled true, and any other or missing entry gives false.
                            if (adConfigResponse.getCloseAd() == -1 || (!"huawei".equals(channel) && !"vivo".equals(channel))) {
                                AdSettings.adDisabled = "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                            } else {
                                AdSettings.adDisabled = adConfigResponse.getCloseAd() == 1;
                            }
                        }

                        // vacation is taken from the reply, forced to 0 by status "0", then
                        // overridden by an entry of "1" or "2" under the next key, which wins over
                        // both.
                        int vacation = adConfigResponse.getVacation();
                        AdSettings.vacation = vacation;
                        if ("0".equals(flag)) {
                            AdSettings.vacation = 0;
                        }

                        String meizu = obj.get("meizu");
                        if ("1".equals(meizu)) {
                            AdSettings.vacation = 1;
                        } else if ("2".equals(meizu)) {
                            AdSettings.vacation = 2;
                        }

                        String timeStr = obj.get("baidu");
                        if (!TextUtils.isEmpty(timeStr)) {
                            try {
                                // The entry is in minutes: "5" becomes 5 * 60 * 1000 = 300000 ms.
                                // A non-numeric entry leaves the previous interval unchanged.
                                AdBaseActivity.adIntervalMs = Integer.parseInt(timeStr) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        AdSettings.adDisabled = adConfigResponse.getCloseAd() == 1;
                    }
                } else {
                    AdSettings.adDisabled = adConfigResponse.getCloseAd() == 1;
                }
                // Runs after every successful reply, whichever branch set the flags.
                launchSplashDelayed();
            }

            public void onComplete() {
            }

            // Network or parse failures repeat the same request. Once the retries are used up, the
            // splash step still runs with whatever AdSettings already held.
            public void onError(Throwable throwable) {
                if (retryCount > 2) {
                    launchSplashDelayed();
                } else {
                    retryCount++;
                    queryAdConfig();
                }
            }
        });
    }

    private void initUmeng() {
        // Analytics starts only on the ad path, using the channel string from resources as its
        // channel.
        UMConfigure.init(this, AdSettings.umengAppKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 初始化穿山甲SDK并尝试加载开屏广告
     */
    private void initAdSdkAndSplash() {
        // Ads disabled by config, by a missing code ID or by an earlier SDK failure skip straight
        // to the main screen.
        if (!AdSettings.adDisabled) {
            initUmeng();
            Log.i("广告TAG", "开始初始化");
            // If the SDK is already initialised in this process, the ad loads at once; otherwise
            // loading waits for the init callback.
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
            } else {
                AdSdkManager.init(new TTAdSdk.InitCallback() {
                    public void fail(int code, String msg) {
                        Log.i("广告TAG", "初始化失败");
                        // A failed init leaves adDisabled set in the shared settings before the
                        // main screen opens.
                        AdSettings.adDisabled = true;
                        startMainActivity();
                    }

                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        loadSplashAd();
                    }
                });
            }
        } else {
            startMainActivity();
        }
    }

    private void loadSplashAd() {
        // Ad size follows the screen: the express size is given in dp and the image size in
        // pixels.
        float widthDp = AdScreenUtils.getWidthDp(this);
        int widthPx = AdScreenUtils.getWidthPx(this);
        int heightPx = AdScreenUtils.getHeightPx(this);
        float heightDp = AdScreenUtils.getExpressHeightDp(this, heightPx);
        if (shrinkAdSize) {
            // For example, a height of 2000 px becomes 2000 * 4 / 5 = 1600 px, and the dp height
            // shrinks by the same factor.
            heightDp = heightDp * 4.0F / 5.0F;
            heightPx = (int) (heightPx * 4 / 5.0F);
        }
        // A fresh loader is made on each call, tied to this activity.
        adNative = AdSdkManager.getAdManager().createAdNative(this);
        AdSlot slot = (new AdSlot.Builder()).setCodeId(AdSettings.getCodeId()).setExpressViewAcceptedSize(widthDp, heightDp).setImageAcceptedSize(widthPx, heightPx).build();
        adNative.loadSplashAd(slot, new TTAdNative.SplashAdListener() {
            // Load errors and the 3000 ms timeout passed at the end of this call both drop the ad
            // and open the main screen.
            public void onError(int code, String message) {
                Log.d("广告TAG", String.valueOf(message));
                startMainActivity();
            }

            public void onTimeout() {
                startMainActivity();
            }

            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("广告TAG", "开屏广告请求成功");
                if (ad == null) {
                    startMainActivity();
                    return;
                }

                View splashView = ad.getSplashView();
                // The view is attached only while the activity is alive and its container is
                // bound; otherwise the main screen opens instead.
                if (splashView != null && mSplashContainer != null && !isFinishing()) {
                    // Clearing first keeps at most one splash view in the container.
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(splashView);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // If ads were disabled by the time the ad arrived, the splash is shown but
                    // made non-interactive.
                    if (AdSettings.adDisabled) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        splashView.setClickable(false);
                        splashView.setEnabled(false);
                    }
                } else {
                    startMainActivity();
                }

                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    // Skipping and the natural end of the ad both leave the launcher; a click
                    // alone does not.
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        startMainActivity();
                    }

                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        startMainActivity();
                    }
                });
                // Only download-type ads get a download listener, and its callbacks only mark the
                // first active event.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean downloadActive = false;

                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!downloadActive) {
                                downloadActive = true;
                            }

                        }

                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        public void onInstalled(String fileName, String appName) {
                        }

                        public void onIdle() {
                        }
                    });
                }
            }
        }, 3000);
    }

    /**
     * Works like queryAdConfig but is keyed by the package name. It also stores the app name and
     * per-store keys from obj before applying the same disable, vacation and interval rules.
     */
    private void queryAppConfig() {
        RxHttpFormParam request = RxHttp.postForm(ApiConfig.queryConfigByKey);
        request.add("key", "com.draderel.picture");
        request.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {
            public void onNext(AdConfigModel adConfigResponse) {
                if (adConfigResponse.getCode() == AdConfigModel.SUCCESSCODE) {
                    Map<String, String> obj = adConfigResponse.getObj();
                    if (obj != null) {
                        AdSettings.setAppName(obj.get("appName"));
                        AdSettings.setHuaweiKey(obj.get("huawei"));
                        AdSettings.setVivoKey(obj.get("vivo"));
                        AdSettings.setXiaomiKey(obj.get("xiaomi"));
                        AdSettings.setOppoKey(obj.get("oppo"));
                        AdSettings.setThreeKey(obj.get("three"));
                        String channel = getString(R.string.channel);
                        // Same rule as in queryAdConfig, written as one expression, but without
                        // the status "0" case that forces ads off there.
                        AdSettings.adDisabled = adConfigResponse.getCloseAd() == -1 || (!"huawei".equals(channel) && !"vivo".equals(channel)) ? "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel))) : adConfigResponse.getCloseAd() == 1;
                        AdSettings.vacation = adConfigResponse.getVacation();
                        if ("0".equals(obj.get("status"))) {
                            AdSettings.vacation = 0;
                        }

                        String meizu = obj.get("meizu");
                        if ("1".equals(meizu)) {
                            AdSettings.vacation = 1;
                        } else if ("2".equals(meizu)) {
                            AdSettings.vacation = 2;
                        }

                        String timeStr = obj.get("baidu");
                        if (!TextUtils.isEmpty(timeStr)) {
                            try {
                                AdBaseActivity.adIntervalMs = Integer.parseInt(timeStr) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        AdSettings.adDisabled = adConfigResponse.getCloseAd() == 1;
                    }
                } else {
                    AdSettings.adDisabled = adConfigResponse.getCloseAd() == 1;
                }
                launchSplashDelayed();
            }

            public void onComplete() {
            }

            // Shares retryCount with queryAdConfig, so attempts from both requests count against
            // one limit.
            public void onError(Throwable throwable) {
                if (retryCount > 2) {
                    launchSplashDelayed();
                } else {
                    retryCount++;
                    queryAppConfig();
                }

            }
        });
    }

    /**
     * 没有开屏广告位ID时关闭广告，延迟500毫秒后初始化SDK
     */
    private void launchSplashDelayed() {
        // A missing code ID turns ads off even if the config enabled them, since there is no slot
        // to request.
        if (TextUtils.isEmpty(AdSettings.getCodeId())) {
            AdSettings.adDisabled = true;
        }
        // The no-argument Handler posts to this thread's looper, which is the main thread here, so
        // initAdSdkAndSplash runs there 500 ms later.
        new Handler().postDelayed(() ->
                initAdSdkAndSplash(), 500);
    }

    @Override
    protected void onDestroy() {
        // Detaches the splash ad view so it is not left in the container when the activity goes
        // away.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing zero for both resources turns off the exit animation, so the switch to the main
        // screen is instant.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so both window calls
        // come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
