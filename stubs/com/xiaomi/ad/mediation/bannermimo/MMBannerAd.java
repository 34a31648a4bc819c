// Stand-in for the Xiaomi mediation SDK's loaded banner (outside code): show draws the material into the given container.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.AdMaterial;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.internal.track.DspLoadAction;

public class MMBannerAd {
    public interface AdBannerActionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdShow();

        void onAdRenderFail(int code, String message);
    }

    private final MMAdConfig config;
    private AdBannerActionListener listener;

    MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    /** A DSP's banner: it puts its own view up and reports through the notify calls. */
    protected MMBannerAd(Context context, AdInternalConfig config) {
        // Context and config are ignored, so show on this banner only stores the listener.
        this.config = null;
    }

    public String getDspName() {
        return "mimo";
    }

    public DspLoadAction.DspAd generateTrackAd() {
        DspLoadAction.DspAd ad = new DspLoadAction.DspAd();
        ad.dspName = getDspName();
        return ad;
    }

    public void destroy() {
        listener = null;
    }

    protected void notifyAdShow() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    protected void notifyAdClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    protected void notifyAdDismissed() {
        if (listener != null) {
            listener.onAdDismissed();
        }
    }

    public void show(final AdBannerActionListener listener) {
        this.listener = listener;
        if (config == null) {
            return;
        }
        final ViewGroup container = config.getContainer();
        if (container == null) {
            listener.onAdRenderFail(-1, "no container");
            return;
        }
        final View[] shown = new View[1];
        // The video is never used here, and the close button removes the view itself.
        shown[0] = AdMaterial.view(container.getContext(), false, listener::onAdClicked, () -> {
            container.removeView(shown[0]);
            listener.onAdDismissed();
        }, null);
        container.addView(shown[0], new ViewGroup.LayoutParams(config.viewWidth > 0 ? config.viewWidth : -1,
                config.viewHeight > 0 ? config.viewHeight : -2));
        listener.onAdShow();
    }
}
