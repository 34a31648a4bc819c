// Stand-in for the JD ad SDK's banner and interstitial listener (outside code).
package com.jd.ad.sdk.imp;

public interface JadListener {
    void onAdExposure();

    void onAdClicked();

    void onAdDismissed();
}
