// Stand-in for the mimo ad SDK's native ad: load and registerAdView hand on to the SDK's native
// loader in the tree (nativead/AppContext/NativeAdLoader), which queues the request to the ad server.
package com.miui.zeus.mimo.sdk;

import android.view.View;

import AppContext.core.core.core.core.nativead.AppContext.NativeAdLoader;

public class NativeAd {
    private final NativeAdLoader loader = new NativeAdLoader();

    public interface NativeAdLoadListener {
        void onAdLoadSuccess(NativeAdData data);

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface NativeAdInteractionListener {
        void onAdClick();

        void onAdShow();
    }

    public void load(String upId, NativeAdLoadListener listener) {
        loader.loadAd(upId, listener);
    }

    public void registerAdView(View view, NativeAdInteractionListener listener) {
        loader.registerInteraction(view, listener);
    }

    public void destroy() {
        loader.refresh();
    }
}
