// Stand-in for the Pangle express ad (TTNativeExpressAd), banner or interstitial: a blank view; shown as an
// interstitial it closes at once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {
    private final View view;
    private AdInteractionListener listener;

    TTNativeExpressAd(Context context) {
        view = new View(context);
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(AdInteractionListener interactionListener) {
        listener = interactionListener;
    }

    public void showInteractionExpressAd(Activity activity) {
        if (listener != null) {
            listener.onAdDismiss();
        }
    }

    public interface AdInteractionListener {
        void onAdDismiss();
    }
}
