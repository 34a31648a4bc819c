/*
 * Loads and shows a full-screen splash ad through the mediation SDK's MMAdSplash for one shared
 * instance. A load starts at loadAd, which stores the AdResponse and passes its place id to
 * loadSplash; that method picks an Activity, builds a FrameLayout container, mounts it through the
 * host or into a provider container, configures MMAdConfig and starts the SDK load. The listener
 * forwards show and click events to the stored response, or sends static reports keyed by placeId
 * when there is none. Dismiss, skip and error all end in finishSplash through closeAd, which also
 * hands the container to ContainerHolder.
 */
package ad.template.template;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import app.ads.mediation.mediation.sdk.FileCacheManager;
import ad.core.mediation.mediation.view.AdViewFactory;
import ad.core.mediation.template.container.ContainerHolder;
import app.core.util.runtime.support.Logger2;
import app.ads.core.base.AdHost;
import ad.core.base.util.common.AdManager2;
import ad.core.model.response.AdResponse;
import ad.core.template.mediation.ContainerProvider;
import ad.core.model.event.track.AdShowReporter;

public class AdFacade {
    /**
     * Created lazily by getInstance; response, placeId and container are shared by every load, so
     * a new load overwrites the values the previous one used.
     */
    public static AdFacade instance;
    public String placeId;
    public View defaultView;
    public FrameLayout container;
    public AdResponse response;
    public String tag;

    public AdFacade() {
        // Prefix joined to every log message written by this class and its listener.
        this.tag = HexDecryptUtils.decrypt(new byte[]{}, 149);
    }

    // Static accessors used by the splash listener.
    public static AdResponse getResponse(AdFacade facade) {
        return facade.response;
    }

    public static String getPlaceId(AdFacade facade) {
        return facade.placeId;
    }

    public static String getTag(AdFacade facade) {
        return facade.tag;
    }

    /**
     * Single exit path used by the dismiss, skip and error callbacks.
     */
    public static void closeAd(AdFacade facade) {
        facade.finishSplash();
    }

    /**
     * With a response, its placement is set on AdManager2 before show is called on it; without
     * one, only a static SHOW report with placeId is sent. In both cases the current container is
     * passed to ContainerHolder, and it is null if no earlier load ever built one.
     */
    public final void finishSplash() {
        AdResponse response = this.response;
        if (response != null) {
            AdManager2.getManager().setPlacement(response.getPlacement());
            this.response.show();
        } else {
            AdResponse.report(Base64DecryptUtils.decrypt(new byte[]{}, 134), AdResponse.ReportType.SHOW, this.placeId);
        }
        ContainerHolder.attachContainer(this.container);
    }

    /**
     * The host's activity is preferred; FileCacheManager's activity is used only when no host is
     * given.
     */
    public final void loadSplash(String str, AdHost adListener2) {
        Activity activity;
        if (adListener2 != null) {
            activity = adListener2.getActivity();
        } else {
            activity = FileCacheManager.getInstance().getActivity();
        }
        // Without an activity the SDK cannot be created, so an error is reported and finishSplash
        // still ends the flow; placeId is assigned only after this check, so a static report here
        // carries the value from an earlier load, or null.
        if (activity == null) {
            if (this.response != null) {
                this.response.reportError(HexDecryptUtils.decrypt(new byte[]{}, 99), Base64DecryptUtils.decrypt(new byte[]{}, 225), "", "");
            } else {
                AdResponse.report(Base64DecryptUtils.decrypt(new byte[]{}, 1), AdResponse.ReportType.LOAD, this.placeId);
            }
            finishSplash();
            return;
        }
        this.placeId = str;
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 187), this.tag + HexDecryptUtils.decrypt(new byte[]{}, 209) + this.placeId);
        MMAdSplash mMAdSplash = new MMAdSplash(activity, this.placeId);
        MMAdConfig mMAdConfig = new MMAdConfig();
        // Requests 1080x1920 portrait images and a splash timeout of 6 * 1000 = 6000 ms.
        mMAdConfig.imageHeight = 1920;
        mMAdConfig.imageWidth = 1080;
        mMAdConfig.supportDeeplink = true;
        mMAdConfig.splashAdTimeOut = 6 * 1000;
        mMAdConfig.setSplashActivity(activity);
        // A fresh container is built on each load, replacing the one from any earlier load.
        this.container = new FrameLayout(activity);
        // Any Throwable while mounting the container is printed and swallowed, which skips
        // setSplashContainer and sloganColor but still lets the load go ahead.
        try {
            if (adListener2 != null) {
                adListener2.attachContainer(this.container, HexDecryptUtils.decrypt(new byte[]{}, 0));
            } else {
                // With no host, a default view fills the container before the SDK renders into it.
                this.defaultView = AdViewFactory.getInstance().createView(FileCacheManager.getInstance().getApplication(), false);
                if (this.defaultView != null) {
                    this.container.addView(this.defaultView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                ContainerProvider.getInstance().findContainer(HexDecryptUtils.decrypt(new byte[]{}, 84)).addView(this.container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            mMAdConfig.setSplashContainer(this.container);
            // As an Android color int, -1 is 0xFFFFFFFF, opaque white.
            mMAdConfig.sloganColor = -1;
        } catch (Throwable th) {
            th.printStackTrace();
        }
        Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 220), this.tag + HexDecryptUtils.decrypt(new byte[]{}, 26));
        mMAdSplash.load(mMAdConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdDismissed() {
                Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 152), AdFacade.this.tag + Base64DecryptUtils.decrypt(new byte[]{}, 29));
                if (AdFacade.this.response != null) {
                    AdFacade.this.response.notifyClosed();
                }
                AdFacade.closeAd(AdFacade.this);
            }

            @Override
            public void onAdSkip() {
                Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 107), AdFacade.this.tag + Base64DecryptUtils.decrypt(new byte[]{}, 77));
                if (AdFacade.this.response != null) {
                    AdFacade.this.response.notifyClosed();
                }
                AdFacade.closeAd(AdFacade.this);
            }

            @Override
            public void onAdShow() {
                // AdShowReporter receives the response even when it is null; showing does not end
                // the splash.
                Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 16), AdFacade.this.tag + HexDecryptUtils.decrypt(new byte[]{}, 184));
                AdShowReporter.onAdShown(AdFacade.this.response);
                // Without a response, IMPRESSION and EXPOSURE are reported statically in that
                // order; with one, impression is notified before shown.
                if (AdFacade.this.response == null) {
                    AdResponse.report(Base64DecryptUtils.decrypt(new byte[]{}, 82), AdResponse.ReportType.IMPRESSION, AdFacade.this.placeId);
                    AdResponse.report(Base64DecryptUtils.decrypt(new byte[]{}, 200), AdResponse.ReportType.EXPOSURE, AdFacade.this.placeId);
                    return;
                }
                AdFacade.this.response.notifyImpression();
                AdFacade.this.response.notifyShown();
            }

            @Override
            public void onAdClicked() {
                // A click is only recorded and does not end the splash.
                Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 135),
                        AdFacade.this.tag + Base64DecryptUtils.decrypt(new byte[]{}, 156));
                if (AdFacade.this.response == null) {
                    AdResponse.report(HexDecryptUtils.decrypt(new byte[]{}, 237), AdResponse.ReportType.CLICK, AdFacade.this.placeId);
                } else {
                    AdFacade.this.response.notifyClicked();
                }
            }

            @Override
            public void onError(MMAdError mMAdError) {
                // Logs errorCode, externalErrorCode and errorMessage; the reportError call below
                // passes errorCode as its own string and the other two joined into one detail
                // string.
                Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 96), AdFacade.this.tag +
                        HexDecryptUtils.decrypt(new byte[]{}, 212) + mMAdError.errorCode + HexDecryptUtils.decrypt(new byte[]{}, 17) + mMAdError.externalErrorCode +
                        HexDecryptUtils.decrypt(new byte[]{}, 215) + mMAdError.errorMessage);
                if (AdFacade.this.response == null) {
                    AdResponse.report(Base64DecryptUtils.decrypt(new byte[]{}, 91), AdResponse.ReportType.LOAD, AdFacade.this.placeId);
                    AdFacade.closeAd(AdFacade.this);
                    return;
                }
                AdFacade.this.response.reportError(HexDecryptUtils.decrypt(new byte[]{}, 135), "", String.valueOf(mMAdError.errorCode), HexDecryptUtils.decrypt(new byte[]{}, 73) + mMAdError.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 12) + mMAdError.errorMessage);
                AdFacade.closeAd(AdFacade.this);
            }
        });
    }

    /**
     * Lazy creation is unsynchronized, so calls from more than one thread can each create an
     * instance.
     */
    public static AdFacade getInstance() {
        if (instance == null) {
            instance = new AdFacade();
        }
        return instance;
    }

    /**
     * adResponse must be non-null, since getPlaceId is called on it; loading without a host mounts
     * the container through ContainerProvider.
     */
    public void loadAd(AdResponse adResponse) {
        this.response = adResponse;
        loadSplash(adResponse.getPlaceId(), null);
    }

    /**
     * Same as the single-argument load, except that the host supplies the activity and attaches
     * the container.
     */
    public void loadAd(AdResponse adResponse, AdHost adListener2) {
        this.response = adResponse;
        loadSplash(adResponse.getPlaceId(), adListener2);
    }

    public void handleResponse(AdResponse adResponse) {
    }
}
