// Stand-in for the mimo ad SDK's banner ad. loadAd queues a request to the ad server through the
// SDK's request queue in the tree (AdDispatcher); showAd hands the loaded ad to the SDK's banner
// presenter in the tree (core/ad/BannerAdPresenter), which renders, tracks and reports it.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import AppContext.ad.ad.ad.ad.core.ad.BannerAdPresenter;
import AppContext.ads.sdk.core.internal.loader.dispatch.AdDispatcher;
import AppContext.ads.sdk.core.internal.loader.request.AdRequest;
import ad.sdk.core.internal.event.report.MonitorAdEventReporter;
import adsdk.internal.core.base.common.ad.AdRequestCallback;
import app.core.util.runtime.support.AdLogger;
import app.util.AdConstants;
import app.util.error.AdError;

public class BannerAd {
    public static final String TRACKER = "banner";

    private BaseAdInfo adInfo;
    private BannerAdPresenter presenter;

    public interface BannerLoadListener {
        void onBannerAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface BannerInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdDismiss();

        void onRenderSuccess();

        void onRenderFail(int code, String msg);
    }

    public void loadAd(String upId, final BannerLoadListener listener) {
        AdRequest request = new AdRequest();
        request.key = upId;
        request.callback = new AdRequestCallback() {
            @Override
            public void onSuccess(final List<BaseAdInfo> list) {
                AdLogger.post(() -> {
                    adInfo = list.isEmpty() ? null : list.get(0);
                    listener.onBannerAdLoadSuccess();
                });
            }

            @Override
            public void onFailure(final AdError error) {
                AdLogger.post(() -> listener.onAdLoadFailed(error.getErrorCode(), error.getErrorMessage()));
            }
        };
        AdDispatcher.getInstance().handle(request);
    }

    public void showAd(Activity activity, ViewGroup container, float scale, BannerInteractionListener listener) {
        presenter = new BannerAdPresenter(activity, new MonitorAdEventReporter<>(AdConstants.getContext(), TRACKER));
        presenter.load(activity, adInfo, container, scale, listener);
    }

    public void destroy() {
        if (presenter != null) {
            presenter.release();
        }
    }
}
