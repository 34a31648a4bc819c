// Stand-in for the mimo ad SDK's splash ad: loadAndShow hands on to the SDK's splash loader in the
// tree (splash/impl/SplashAdLoader), which requests the ad, caches its image and shows it.
package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;

import AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.splash.impl.SplashAdLoader;

public class SplashAd {
    private final SplashAdLoader loader = new SplashAdLoader();

    public interface SplashAdListener {
        void onAdLoaded();

        void onAdLoadFailed(int errorCode, String errorMsg);

        void onAdShow();

        void onAdClick();

        void onAdDismissed();
    }

    public void loadAndShow(ViewGroup container, String upId, SplashAdListener listener) {
        loader.loadAd(container, upId, listener);
    }

    public void destroy() {
        loader.release();
    }
}
