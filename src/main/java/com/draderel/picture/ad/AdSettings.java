/*
 * Holds the ad switches and the per-channel keys in mutable statics. getAppKey picks the key that
 * matches this build's channel string and falls back when that key has not been set.
 */
package com.draderel.picture.ad;

import android.text.TextUtils;

import com.draderel.picture.App;
import com.draderel.picture.R;

/**
 * Ad switches and keys. LauncherActivity fills them in from the remote config at every launch.
 */
public class AdSettings {
    /**
     * Both the banner and the interstitial code read this, and when it is true every ad call
     * returns or passes straight through.
     */
    public static boolean adDisabled = false;
    public static int vacation = 0;
    public static String umengAppKey = "";
    /**
     * 开屏广告位ID
     */
    private static final String codeId = "887000000";
    private static String appName;
    private static String huaweiKey;
    private static String vivoKey;
    private static String xiaomiKey;
    private static String oppoKey;
    private static String threeKey;

    /**
     * This build's channel key (R.string.channel); "1" until the app config has set it.
     */
    public static String getAppKey() {
        String key;
        // The channel comes from a string resource fixed in the build, not from the remote config.
        switch (App.getContext().getString(R.string.channel)) {
            case "huawei":
                key = huaweiKey;
                break;
            case "vivo":
                key = vivoKey;
                break;
            case "xiaomi":
                key = xiaomiKey;
                break;
            case "oppo":
                key = oppoKey;
                break;
            default:
                // Any channel other than the four named ones uses threeKey.
                key = threeKey;
        }
        // A null or empty key falls back: with channel vivo and no vivoKey set, the result is "1".
        return TextUtils.isEmpty(key) ? "1" : key;
    }

    public static String getCodeId() {
        return codeId;
    }

    public static void setAppName(String name) {
        appName = name;
    }

    public static void setHuaweiKey(String key) {
        huaweiKey = key;
    }

    public static void setVivoKey(String key) {
        vivoKey = key;
    }

    public static void setXiaomiKey(String key) {
        xiaomiKey = key;
    }

    public static void setOppoKey(String key) {
        oppoKey = key;
    }

    public static void setThreeKey(String key) {
        threeKey = key;
    }
}
