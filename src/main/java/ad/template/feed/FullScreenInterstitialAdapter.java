/*
 * Bridges the app's ad model to a mediation SDK's full-screen interstitial ads, with an AdResponse
 * carrying IDs in and receiving callbacks out. loadAd builds a size and orientation config, asks
 * the SDK for an ad, and on success stores it in adCache under the ad ID. showAd later takes that
 * cached ad, attaches an interaction listener and shows it after a delay. Closing, render failure,
 * release and destroyAd each tear the ad down. loadAd must succeed before showAd for the same ad
 * ID.
 */
package ad.template.feed;

import android.app.Activity;
import android.util.SparseArray;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import app.ads.mediation.mediation.sdk.FileCacheManager;
import ad.core.base.app.config.ConfigHolder;
import ad.core.base.util.common.AdManager2;
import app.util.AdLogger;
import ad.core.model.bean.AdCacheManager;
import ad.core.model.response.AdResponse;
import app.ads.core.base.AdHost;
import ad.core.model.event.track.AdShowReporter;

public class FullScreenInterstitialAdapter {
    /**
     * One flag shared by every ad of this instance; showAd clears it before each show and
     * onAdShown sets it, so onAdClosed can tell a displayed ad from one closed before display.
     */
    public boolean adShown;
    /**
     * Filled only by a successful load; close, render failure and destroyAd remove the entry,
     * while release destroys the ad without removing it.
     */
    public SparseArray<MMFullScreenInterstitialAd> adCache = new SparseArray<MMFullScreenInterstitialAd>();

    /**
     * Returns true whatever permissions are passed.
     */
    public boolean checkPermissions(String... strArr) {
        return true;
    }

    /**
     * A null adInfo does nothing; otherwise the close callback fires before the cached ad is
     * destroyed and the placement is dropped from the shared ad cache.
     */
    public void release(AdResponse adInfo) {
        if (adInfo != null) {
            adInfo.onAdClosed();
            MMFullScreenInterstitialAd mMFullScreenInterstitialAd = this.adCache.get(adInfo.getAdId());
            if (mMFullScreenInterstitialAd != null) {
                mMFullScreenInterstitialAd.onDestroy();
            }
            AdCacheManager.getInstance().remove(adInfo.getPlacementId());
        }
    }

    /**
     * Loading needs an activity from FileCacheManager; without one the error is reported and no
     * SDK object is created.
     */
    public void loadAd(final AdResponse adInfo) {
        AdLogger.d(HexDecryptUtils.decrypt(new byte[0], 24), HexDecryptUtils.decrypt(new byte[0], 165) + adInfo.getAdId());
        Activity activity = FileCacheManager.getInstance().getActivity();
        if (activity == null) {
            AdLogger.e(Base64DecryptUtils.decrypt(new byte[0], 23), HexDecryptUtils.decrypt(new byte[0], 70));
            adInfo.onAdError(HexDecryptUtils.decrypt(new byte[0], 120), HexDecryptUtils.decrypt(new byte[0], 76), "", "");
            return;
        }
        MMAdConfig mMAdConfig = new MMAdConfig();
        mMAdConfig.supportDeeplink = true;
        mMAdConfig.setInsertActivity(activity);

        // orientation 0 selects the landscape layout
        boolean updown = ConfigHolder.getInstance().getOrientation() == 0;
        // Any orientation other than 0, such as 1, takes the portrait branch, so the image and
        // view sizes become 1080 wide by 1920 high.
        if (updown) {
            mMAdConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            mMAdConfig.imageHeight = 1080;
            mMAdConfig.imageWidth = 1920;
            mMAdConfig.viewWidth = 1920;
            mMAdConfig.viewHeight = 1080;
        } else {
            mMAdConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            mMAdConfig.imageHeight = 1920;
            mMAdConfig.imageWidth = 1080;
            mMAdConfig.viewWidth = 1080;
            mMAdConfig.viewHeight = 1920;
        }

        MMAdFullScreenInterstitial mMAdFullScreenInterstitial = new MMAdFullScreenInterstitial(FileCacheManager.getInstance().getApplication(), adInfo.getUnitId());
        // The SDK object is set up with onCreate before load is called on it.
        mMAdFullScreenInterstitial.onCreate();
        mMAdFullScreenInterstitial.load(mMAdConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mMAdError) {
                AdLogger.d(Base64DecryptUtils.decrypt(new byte[0], 167), HexDecryptUtils.decrypt(new byte[0], 219) + mMAdError.errorCode + HexDecryptUtils.decrypt(new byte[0], 17) + mMAdError.toString() + HexDecryptUtils.decrypt(new byte[0], 202) + mMAdError.errorMessage);
                // The SDK error code is passed as text, for example 5 becomes "5", and the
                // external code is joined with the message into the last argument.
                adInfo.onAdLoadError(HexDecryptUtils.decrypt(new byte[0], 51), "", mMAdError.errorCode + "", Base64DecryptUtils.decrypt(new byte[0], 102) + mMAdError.externalErrorCode + HexDecryptUtils.decrypt(new byte[0], 76) + mMAdError.errorMessage);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mMFullScreenInterstitialAd) {
                AdLogger.d(Base64DecryptUtils.decrypt(new byte[0], 178), HexDecryptUtils.decrypt(new byte[0], 247) + adInfo.getAdId());
                // The ad is cached before onAdLoaded and onAdReady fire, so a showAd triggered
                // from those callbacks can already find it.
                FullScreenInterstitialAdapter.this.adCache.put(adInfo.getAdId(), mMFullScreenInterstitialAd);
                adInfo.onAdLoaded();
                adInfo.onAdReady();
            }
        });
    }

    /**
     * The first branch handles a missing activity, so the second in practice covers an ad ID with
     * nothing cached: never loaded, already closed, failed to render or destroyed.
     */
    public void showAd(final AdResponse adInfo, final AdHost showParams) {
        AdLogger.d(Base64DecryptUtils.decrypt(new byte[0], 128), Base64DecryptUtils.decrypt(new byte[0], 235) + adInfo.getAdId());
        final MMFullScreenInterstitialAd mMFullScreenInterstitialAd = this.adCache.get(adInfo.getAdId());
        if (showParams.getActivity() == null) {
            AdLogger.d(Base64DecryptUtils.decrypt(new byte[0], 137), Base64DecryptUtils.decrypt(new byte[0], 240));
            adInfo.onAdError(Base64DecryptUtils.decrypt(new byte[0], 163), HexDecryptUtils.decrypt(new byte[0], 137), "", "");
        } else if (mMFullScreenInterstitialAd == null || showParams.getActivity() == null) {
            AdLogger.d(Base64DecryptUtils.decrypt(new byte[0], 26), HexDecryptUtils.decrypt(new byte[0], 69));
            adInfo.onAdError(HexDecryptUtils.decrypt(new byte[0], 243), HexDecryptUtils.decrypt(new byte[0], 183), "", "");
        } else {
            // Cleared per show so a flag left from an earlier ad cannot mark this one as finished.
            this.adShown = false;
            mMFullScreenInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                @Override
                public void onAdClicked(MMFullScreenInterstitialAd mMFullScreenInterstitialAd2) {
                    AdLogger.d(HexDecryptUtils.decrypt(new byte[0], 82), HexDecryptUtils.decrypt(new byte[0], 36));
                    adInfo.onAdClicked();
                }

                @Override
                public void onAdClosed(MMFullScreenInterstitialAd mMFullScreenInterstitialAd2) {
                    AdLogger.d(Base64DecryptUtils.decrypt(new byte[0], 160), HexDecryptUtils.decrypt(new byte[0], 180));
                    // If the ad closes without onAdShown having run, only onAdClosed is reported
                    // and onAdFinished is skipped.
                    if (FullScreenInterstitialAdapter.this.adShown) {
                        adInfo.onAdFinished();
                    }
                    adInfo.onAdClosed();
                    // The entry is removed before the ad is destroyed, so a later showAd for this
                    // ID reports an error until the ad is loaded again.
                    FullScreenInterstitialAdapter.this.adCache.remove(adInfo.getAdId());
                    mMFullScreenInterstitialAd2.onDestroy();
                }

                @Override
                public void onAdShown(MMFullScreenInterstitialAd mMFullScreenInterstitialAd2) {
                    AdLogger.d(Base64DecryptUtils.decrypt(new byte[0], 125), HexDecryptUtils.decrypt(new byte[0], 158) + adInfo.getAdId());
                    FullScreenInterstitialAdapter.this.adShown = true;
                    adInfo.onAdShown();
                    AdShowReporter.onAdShown(adInfo);
                }

                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd mMFullScreenInterstitialAd2) {
                    AdLogger.d(HexDecryptUtils.decrypt(new byte[0], 228), Base64DecryptUtils.decrypt(new byte[0], 239));
                }

                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd mMFullScreenInterstitialAd) {
                    AdLogger.d(HexDecryptUtils.decrypt(new byte[0], 51), HexDecryptUtils.decrypt(new byte[0], 101));
                }

                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd mMFullScreenInterstitialAd2, int i, String str) {
                    AdLogger.d(Base64DecryptUtils.decrypt(new byte[0], 158), Base64DecryptUtils.decrypt(new byte[0], 250) + i + Base64DecryptUtils.decrypt(new byte[0], 135) + str);
                    // The render error code is sent as text with the SDK message; the ad is then
                    // uncached and destroyed without any close callback.
                    adInfo.onAdError(HexDecryptUtils.decrypt(new byte[0], 130), "", i + "", str);
                    FullScreenInterstitialAdapter.this.adCache.remove(adInfo.getAdId());
                    mMFullScreenInterstitialAd2.onDestroy();
                }
            });

            // show slightly later so the listener is in place before rendering
            AdManager2.postDelayed(() -> mMFullScreenInterstitialAd.showAd(showParams.getActivity()), 500L);
        }
    }

    /**
     * Any exception is swallowed, including the one raised by onDestroy when no ad is cached for
     * this ID or adInfo is null.
     */
    public void destroyAd(final AdResponse adInfo) {
        try {
            final int adId = adInfo.getAdId();
            MMFullScreenInterstitialAd mMFullScreenInterstitialAd = this.adCache.get(adId);
            this.adCache.remove(adId);
            mMFullScreenInterstitialAd.onDestroy();
        } catch (Exception e) {
        }
    }
}
