/*
 * Wraps one named, app-private SharedPreferences file and reads and writes strings in it by key.
 */
package com.draderel.picture.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    private final Context context;

    private final String prefsName;

    public PrefsStore(final Context context, final String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }

    private SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public String getString(final String key, final String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public void putString(final String key, final String value) {
        // apply() lets getString see the new value at once, but writes it to disk in the
        // background, so the write may be lost if the process dies first.
        getEditor().putString(key, value).apply();
    }
}
