// Stand-in for the JD ad SDK's native ad listener (outside code).
package com.jd.ad.sdk.core.an;

import android.view.View;

public interface JadNativeAdInteractionListener {
    void nativeAdDidClick(JadNativeAd ad, View view);

    void nativeAdBecomeVisible(JadNativeAd ad);

    void nativeAdDidClose(JadNativeAd ad, View view);
}
