// Stand-in for the mimo ad SDK's interstitial ad: loadAd and show hand on to the SDK's interstitial
// loader in the tree (app/ads/ads/ads/ads/interstitial/interstitial/InterstitialLoader), which
// requests the ad, caches its image, icon and video, and shows it through the UI controllers.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

import app.ads.ads.ads.ads.interstitial.interstitial.InterstitialLoader;

public class InterstitialAd {
    final InterstitialLoader loader = new InterstitialLoader();

    public interface InterstitialAdLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface InterstitialAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onRenderFail(int code, String msg);
    }

    public void loadAd(String upId, InterstitialAdLoadListener listener) {
        loader.load(upId, listener);
    }

    public void show(Activity activity, InterstitialAdInteractionListener listener) {
        loader.show(activity, listener);
    }

    public void destroy() {
        loader.destroy();
    }
}
