// Stand-in for the Xiaomi mediation SDK's loaded banner (outside code): show draws the material into the given container.
package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.AdMaterial;
import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {
    public interface AdBannerActionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdShow();

        void onAdRenderFail(int code, String message);
    }

    private final MMAdConfig config;

    MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    public void show(final AdBannerActionListener listener) {
        final ViewGroup container = config.getContainer();
        if (container == null) {
            listener.onAdRenderFail(-1, "no container");
            return;
        }
        final View[] shown = new View[1];
        shown[0] = AdMaterial.view(container.getContext(), false, listener::onAdClicked, () -> {
            container.removeView(shown[0]);
            listener.onAdDismissed();
        }, null);
        container.addView(shown[0], new ViewGroup.LayoutParams(config.viewWidth > 0 ? config.viewWidth : -1,
                config.viewHeight > 0 ? config.viewHeight : -2));
        listener.onAdShow();
    }
}
