/*
 * Converts the display size for ad slots: pixel sizes come straight from the display metrics, and
 * dp values come from dividing pixels by the density.
 */
package com.draderel.picture.ad;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes for the ad slots, from the display metrics.
 */
public class AdScreenUtils {

    public static float getWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: 1080 px wide at density 3 gives 360 dp.
        return metrics.widthPixels / metrics.density;
    }

    public static int getWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getExpressHeightDp(Context context, int heightPx) {
        // The same conversion for any height: 300 px at density 2 is 150 dp.
        return heightPx / context.getResources().getDisplayMetrics().density;
    }
}
