/*
 * Turns a color resource id into a color int through App.getContext(), so the caller needs no
 * Activity.
 */
package com.draderel.picture.util;

import androidx.core.content.ContextCompat;

import com.draderel.picture.App;

public final class ColorUtil {

    public static int getColor(int resId) {
        return ContextCompat.getColor(App.getContext(), resId);
    }
}
