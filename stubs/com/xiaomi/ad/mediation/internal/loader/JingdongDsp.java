// Example of the Xiaomi mediation SDK's part for the JD DSP (outside code): when the JD SDK fills
// a request, the mediation SDK wraps the JD ad in the app's adapter
// (ServiceLocator.mediation.sdk.dsp.jingdong) and hands it on as its own ad, with the JD
// listener's exposure, click and dismissal routed to the adapter.
package com.xiaomi.ad.mediation.internal.loader;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.jd.ad.sdk.core.an.JadMaterialData;
import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.banner.JadBanner;
import com.jd.ad.sdk.imp.interstitial.JadInterstitial;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import ServiceLocator.mediation.sdk.dsp.jingdong.JingdongFeedAd;
import ServiceLocator.mediation.sdk.dsp.jingdong.JingdongBannerAd;
import ServiceLocator.mediation.sdk.dsp.jingdong.JingdongInterstitialAd;

public final class JingdongDsp {
    private JingdongDsp() {
    }

    public static MMFeedAd feed(Activity activity, AdInternalConfig config, JadNativeAd ad, JadMaterialData material) {
        JingdongFeedAd feed = new JingdongFeedAd(ad, activity, config);
        feed.setMaterialData(material);
        feed.setActivity(activity);
        return feed;
    }

    public static MMBannerAd banner(Context context, AdInternalConfig config, JadBanner banner, ViewGroup container) {
        JingdongBannerAd ad = new JingdongBannerAd(context, banner, config);
        ad.setContainer(container);
        ad.setView(banner.getView());
        banner.setListener(route(ad::onAdShow, ad::onAdClick, ad::onAdClose));
        return ad;
    }

    public static MMFullScreenInterstitialAd interstitial(Context context, AdInternalConfig config, JadInterstitial interstitial) {
        JingdongInterstitialAd ad = new JingdongInterstitialAd(context, interstitial, config);
        interstitial.setListener(route(ad::onAdShow, ad::onAdClick, ad::onAdClose));
        return ad;
    }

    private static JadListener route(Runnable shown, Runnable clicked, Runnable closed) {
        return new JadListener() {
            @Override
            public void onAdExposure() {
                shown.run();
            }

            @Override
            public void onAdClicked() {
                clicked.run();
            }

            @Override
            public void onAdDismissed() {
                closed.run();
            }
        };
    }
}
