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
    public static AdFacade instance;
    public String placeId;
    public View coverBitmap;
    public FrameLayout actionHandler;
    public AdResponse application;
    public String backStack;

    public AdFacade() {
        this.backStack = HexDecryptUtils.decrypt(new byte[]{}, 149);
    }

    // Static accessors used by the splash listener.
    public static AdResponse getApplication(AdFacade facade) {
        return facade.application;
    }

    public static String getPlaceId(AdFacade facade) {
        return facade.placeId;
    }

    public static String getBackStack(AdFacade facade) {
        return facade.backStack;
    }

    public static void closeAd(AdFacade facade) {
        facade.showAd();
    }

    public final void showAd() {
        AdResponse response = this.application;
        if (response != null) {
            AdManager2.getManager().setPlacement(response.getPlacement());
            this.application.show();
        } else {
            AdResponse.report(Base64DecryptUtils.decrypt(new byte[]{}, 134), AdResponse.ReportType.SHOW, this.placeId);
        }
        ContainerHolder.attachContainer(this.actionHandler);
    }

    public final void loadSplash(String str, AdHost adListener2) {
        Activity activity;
        if (adListener2 != null) {
            activity = adListener2.getActivity();
        } else {
            activity = FileCacheManager.getInstance().getActivity();
        }
        if (activity == null) {
            if (this.application != null) {
                this.application.reportError(HexDecryptUtils.decrypt(new byte[]{}, 99), Base64DecryptUtils.decrypt(new byte[]{}, 225), "", "");
            } else {
                AdResponse.report(Base64DecryptUtils.decrypt(new byte[]{}, 1), AdResponse.ReportType.LOAD, this.placeId);
            }
            showAd();
            return;
        }
        this.placeId = str;
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 187), this.backStack + HexDecryptUtils.decrypt(new byte[]{}, 209) + this.placeId);
        MMAdSplash mMAdSplash = new MMAdSplash(activity, this.placeId);
        MMAdConfig mMAdConfig = new MMAdConfig();
        mMAdConfig.imageHeight = 1920;
        mMAdConfig.imageWidth = 1080;
        mMAdConfig.supportDeeplink = true;
        mMAdConfig.splashAdTimeOut = 6 * 1000;
        mMAdConfig.setSplashActivity(activity);
        this.actionHandler = new FrameLayout(activity);
        try {
            if (adListener2 != null) {
                adListener2.attachContainer(this.actionHandler, HexDecryptUtils.decrypt(new byte[]{}, 0));
            } else {
                this.coverBitmap = AdViewFactory.getInstance().createView(FileCacheManager.getInstance().getApplication(), false);
                if (this.coverBitmap != null) {
                    this.actionHandler.addView(this.coverBitmap, new FrameLayout.LayoutParams(-1, -1));
                }
                ContainerProvider.getInstance().findContainer(HexDecryptUtils.decrypt(new byte[]{}, 84)).addView(this.actionHandler, new ViewGroup.LayoutParams(-1, -1));
            }
            mMAdConfig.setSplashContainer(this.actionHandler);
            mMAdConfig.sloganColor = -1;
        } catch (Throwable th) {
            th.printStackTrace();
        }
        Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 220), this.backStack + HexDecryptUtils.decrypt(new byte[]{}, 26));
        mMAdSplash.load(mMAdConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdDismissed() {
                Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 152), AdFacade.this.backStack + Base64DecryptUtils.decrypt(new byte[]{}, 29));
                if (AdFacade.this.application != null) {
                    AdFacade.this.application.notifyClosed();
                }
                AdFacade.closeAd(AdFacade.this);
            }

            @Override
            public void onAdSkip() {
                Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 107), AdFacade.this.backStack + Base64DecryptUtils.decrypt(new byte[]{}, 77));
                if (AdFacade.this.application != null) {
                    AdFacade.this.application.notifyClosed();
                }
                AdFacade.closeAd(AdFacade.this);
            }

            @Override
            public void onAdShow() {
                Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 16), AdFacade.this.backStack + HexDecryptUtils.decrypt(new byte[]{}, 184));
                AdShowReporter.onAdShown(AdFacade.this.application);
                if (AdFacade.this.application == null) {
                    AdResponse.report(Base64DecryptUtils.decrypt(new byte[]{}, 82), AdResponse.ReportType.IMPRESSION, AdFacade.this.placeId);
                    AdResponse.report(Base64DecryptUtils.decrypt(new byte[]{}, 200), AdResponse.ReportType.EXPOSURE, AdFacade.this.placeId);
                    return;
                }
                AdFacade.this.application.notifyImpression();
                AdFacade.this.application.notifyShown();
            }

            @Override
            public void onAdClicked() {
                Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 135),
                        AdFacade.this.backStack + Base64DecryptUtils.decrypt(new byte[]{}, 156));
                if (AdFacade.this.application == null) {
                    AdResponse.report(HexDecryptUtils.decrypt(new byte[]{}, 237), AdResponse.ReportType.CLICK, AdFacade.this.placeId);
                } else {
                    AdFacade.this.application.notifyClicked();
                }
            }

            @Override
            public void onError(MMAdError mMAdError) {
                Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 96), AdFacade.this.backStack +
                        HexDecryptUtils.decrypt(new byte[]{}, 212) + mMAdError.errorCode + HexDecryptUtils.decrypt(new byte[]{}, 17) + mMAdError.externalErrorCode +
                        HexDecryptUtils.decrypt(new byte[]{}, 215) + mMAdError.errorMessage);
                if (AdFacade.this.application == null) {
                    AdResponse.report(Base64DecryptUtils.decrypt(new byte[]{}, 91), AdResponse.ReportType.LOAD, AdFacade.this.placeId);
                    AdFacade.closeAd(AdFacade.this);
                    return;
                }
                AdFacade.this.application.reportError(HexDecryptUtils.decrypt(new byte[]{}, 135), "", String.valueOf(mMAdError.errorCode), HexDecryptUtils.decrypt(new byte[]{}, 73) + mMAdError.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 12) + mMAdError.errorMessage);
                AdFacade.closeAd(AdFacade.this);
            }
        });
    }

    public static AdFacade getInstance() {
        if (instance == null) {
            instance = new AdFacade();
        }
        return instance;
    }

    public void loadAd(AdResponse adResponse) {
        this.application = adResponse;
        loadSplash(adResponse.getPlaceId(), null);
    }

    public void loadAd(AdResponse adResponse, AdHost adListener2) {
        this.application = adResponse;
        loadSplash(adResponse.getPlaceId(), adListener2);
    }

    public void handleResponse(AdResponse adResponse) {
    }
}
