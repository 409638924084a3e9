/*
 * Shows short messages as Toasts, and logs the text instead when no Toast can be obtained.
 */
package com.draderel.picture.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public final class ToastUtil {
    private static Toast toast;

    @SuppressLint("ShowToast")
    private static Toast obtainToast(Context context) {
        // A null context reuses the last Toast built, which is still null if none has been made
        // yet.
        if (context == null) {
            return toast;
        }
        // Each call with a non-null context builds a new Toast from the application context and
        // keeps it in the static field.
        toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        return toast;
    }

    public static void show(Context context, String msg) {
        showWithDuration(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showWithDuration(Context context, String msg, int duration) {
        Toast withDuration = obtainToast(context);
        if (withDuration != null) {
            withDuration.setDuration(duration);
            withDuration.setText(String.valueOf(msg));
            withDuration.show();
            return;
        }
        Log.i("TToast", "toast msg: " + msg);
    }
}
