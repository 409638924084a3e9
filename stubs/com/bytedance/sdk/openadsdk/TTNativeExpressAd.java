// Stand-in for the Pangle express ad (TTNativeExpressAd), banner or interstitial: a blank view of a banner's
// size (full width, 50 dp high); shown as an interstitial it closes at once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    private final View view;
    private AdInteractionListener listener;

    TTNativeExpressAd(Context context) {
        view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * context.getResources().getDisplayMetrics().density)));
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

    /**
     * Has only onAdDismiss; the SDK's listener also reports show, click and render results.
     */
    public interface AdInteractionListener {
        void onAdDismiss();
    }
}
