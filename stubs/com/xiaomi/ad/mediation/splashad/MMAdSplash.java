// Stand-in for the Xiaomi mediation SDK's splash ad (outside code): fills the splash container from
// AdMaterial (else no fill through onError); the splash ends when its close button is pressed or
// its 5-second countdown runs out, as a splash screen does.
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.AdMaterial;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    public static final long COUNTDOWN_MS = 5000;

    public interface SplashAdInteractionListener {
        void onAdDismissed();

        void onAdSkip();

        void onAdShow();

        void onAdClicked();

        void onError(MMAdError error);
    }

    private final Activity activity;
    private boolean ended;

    /**
     * The tagId is dropped, so the splash answers the same way whatever the ad unit, unlike the
     * mediation SDK, which requests a splash ad for the given tag id.
     */
    public MMAdSplash(Activity activity, String tagId) {
        this.activity = activity;
    }

    public void load(final MMAdConfig config, final SplashAdInteractionListener listener) {
        AdMaterial.answer(() -> {
            ViewGroup container = config.getContainer();
            final View view = AdMaterial.view(activity, false, listener::onAdClicked, () -> {
                if (!ended) {
                    ended = true;
                    listener.onAdSkip();
                }
            }, null);
            container.addView(view, new ViewGroup.LayoutParams(-1, -1));
            listener.onAdShow();
            view.postDelayed(() -> {
                if (!ended) {
                    ended = true;
                    listener.onAdDismissed();
                }
            }, COUNTDOWN_MS);
        }, listener::onError);
    }
}
