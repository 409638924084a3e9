/*
 * Starts TTAdSdk with the app context and the channel key, so App.onCreate must run first, and
 * hands out the SDK's manager.
 */
package com.draderel.picture.ad;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.draderel.picture.App;

/**
 * 穿山甲SDK的初始化和管理
 */
public class AdSdkManager {

    public static void init(TTAdSdk.InitCallback callback) {
        TTAdSdk.init(App.getContext(), AdSettings.getAppKey(), callback);
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }
}
