/*
 * Binds the launcher's splash container by ID; findRequiredViewAsType throws if the layout lacks
 * it, and unbind leaves the field set.
 */
package com.draderel.picture.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderel.picture.R;

public class LauncherActivity_ViewBinding implements Unbinder {
    public LauncherActivity_ViewBinding(LauncherActivity target, View view) {
        target.mSplashContainer = Utils.findRequiredViewAsType(view, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
