// Stand-in for the JD ad SDK's native ad (outside code): once registered on the app's views, a tap
// on a click view is a click, the registered container showing is the exposure, and close() closes it.
package com.jd.ad.sdk.core.an;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class JadNativeAd {
    private JadNativeAdInteractionListener listener;
    private ViewGroup container;
    private boolean destroyed;

    /** The JD mark shown on each of its ads. */
    public static Bitmap getLogo() {
        return Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888);
    }

    public void registerNativeView(Activity activity, ViewGroup container, List<View> clickViews, List<View> closeViews,
                                   JadNativeAdInteractionListener listener) {
        this.listener = listener;
        this.container = container;
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> {
                    if (!destroyed) {
                        listener.nativeAdDidClick(this, v);
                    }
                });
            }
        }
        container.post(() -> {
            if (!destroyed && container.isShown()) {
                listener.nativeAdBecomeVisible(this);
            }
        });
    }

    /** The user closed the ad. */
    public void close() {
        if (listener != null && !destroyed) {
            listener.nativeAdDidClose(this, container);
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
