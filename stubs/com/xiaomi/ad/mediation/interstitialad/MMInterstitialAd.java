// Stand-in for the Xiaomi mediation SDK's loaded plain interstitial (outside code): its mimo DSP's
// InterstitialAd shows it; the mimo screen's show, click, close and render failure are handed on.
package com.xiaomi.ad.mediation.interstitialad;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.InterstitialAd;

public class MMInterstitialAd {
    public interface AdInsertActionListener {
        void onAdShown();

        void onAdClicked();

        void onAdClosed();

        void onAdRenderFail(int code, String message);
    }

    private final InterstitialAd mimo;

    MMInterstitialAd(InterstitialAd mimo) {
        this.mimo = mimo;
    }

    public void show(Activity activity, final AdInsertActionListener listener) {
        mimo.show(activity, new InterstitialAd.InterstitialAdInteractionListener() {
            @Override
            public void onAdShow() {
                listener.onAdShown();
            }

            @Override
            public void onAdClick() {
                listener.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                listener.onAdClosed();
            }

            @Override
            public void onRenderFail(int code, String msg) {
                listener.onAdRenderFail(code, msg);
            }
        });
    }

    public void onDestroy() {
        mimo.destroy();
    }
}
