// Stand-in for the Pangle ad SDK's entry (TTAdSdk): init(context, appId, callback) accepts any app id that is
// not empty and answers on the main thread; no ad service is asked.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdSdk {
    private static boolean initSuccess;

    public static void init(Context context, String appId, InitCallback callback) {
        initSuccess = !TextUtils.isEmpty(appId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (initSuccess) {
                callback.success();
            } else {
                callback.fail(4000, "app id is empty");
            }
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
