// Stand-in for the Xiaomi mediation SDK's plain interstitial loader (outside code). It loads
// through its mimo DSP as the mediation SDK does: the mimo SDK's InterstitialAd for the unit's tag
// id, whose loader (in the tree) asks the ad server; the loaded ad, or the failure, comes back on
// the main thread.
package com.xiaomi.ad.mediation.interstitialad;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdInterstitial {
    public interface InterstitialAdListener {
        void onInterstitialAdLoadError(MMAdError error);

        void onInterstitialAdLoaded(MMInterstitialAd ad);
    }

    private final String tagId;

    public MMAdInterstitial(Application application, String tagId) {
        this.tagId = tagId;
    }

    public void load(MMAdConfig config, final InterstitialAdListener listener) {
        final InterstitialAd mimo = new InterstitialAd();
        final Handler main = new Handler(Looper.getMainLooper());
        mimo.loadAd(tagId, new InterstitialAd.InterstitialAdLoadListener() {
            @Override
            public void onAdRequestSuccess() {
            }

            @Override
            public void onAdLoadSuccess() {
                main.post(() -> listener.onInterstitialAdLoaded(new MMInterstitialAd(mimo)));
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                main.post(() -> listener.onInterstitialAdLoadError(new MMAdError(errorCode, errorMsg)));
            }
        });
    }
}
