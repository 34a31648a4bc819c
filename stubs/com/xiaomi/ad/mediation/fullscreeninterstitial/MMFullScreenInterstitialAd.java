// Stand-in for the Xiaomi mediation SDK's loaded full-screen interstitial (outside code): shows the material full screen; its close and click drive the callbacks.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.xiaomi.ad.mediation.AdMaterial;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.internal.track.DspLoadAction;
import com.xiaomi.ad.mediation.internal.track.DspTracker;

public class MMFullScreenInterstitialAd {
    public interface FullScreenInterstitialAdInteractionListener {
        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);
    }

    private FullScreenInterstitialAdInteractionListener listener;
    private Dialog dialog;

    public MMFullScreenInterstitialAd() {
    }

    /** A DSP's interstitial: it shows itself and reports through the notify calls. */
    protected MMFullScreenInterstitialAd(Context context, AdInternalConfig config) {
    }

    public String getDspName() {
        return "mimo";
    }

    public int getInteractionType() {
        return 0;
    }

    public DspLoadAction.DspAd generateTrackAd() {
        DspLoadAction.DspAd ad = new DspLoadAction.DspAd();
        ad.dspName = getDspName();
        return ad;
    }

    protected void notifyAdShown() {
        if (listener != null) {
            listener.onAdShown(this);
        }
    }

    protected void notifyAdClicked() {
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    protected void notifyAdClosed() {
        if (listener != null) {
            listener.onAdClosed(this);
        }
    }

    protected void trackInteraction(String action) {
        DspTracker.track(getDspName(), action);
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        dialog = AdMaterial.dialog(activity, AdMaterial.view(activity, false, () -> listener.onAdClicked(this), () -> {
            dialog.dismiss();
            listener.onAdClosed(this);
        }, null));
        listener.onAdShown(this);
    }

    public void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
