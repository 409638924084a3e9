// Stand-in for Umeng's set-up (com.umeng.commonsdk.UMConfigure): the call is accepted and does nothing else;
// no analytics service is asked.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
