/*
 * Sets up the process once at start: stores the application as the static context, then
 * initializes LitePal and the HTTP set-up before any screen runs.
 */
package com.draderel.picture;

import android.app.Application;
import android.content.Context;

import com.draderel.picture.util.HttpSetup;

import org.litepal.LitePal;

public class App extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        LitePal.initialize(this);
        HttpSetup.init(this);
    }
}
