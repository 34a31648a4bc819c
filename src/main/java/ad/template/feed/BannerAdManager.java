/*
 * Shows one banner ad per response through the MMAdBanner mediation SDK. scheduleShow waits
 * showDelay and calls showBanner, which adds a bottom-centred container to the host and starts a
 * load; the load listener passes the first ad to showAd, whose action listener forwards click,
 * dismiss, show and render failure to the response. Three SparseArrays keyed by response id hold
 * the state: each banner, its container, and responses parked by cacheBanner. bannerCount stays 0
 * until init runs, and showBanner feeds it to the width calculation.
 */
package ad.template.feed;

import android.view.ViewGroup;
import android.app.Activity;
import android.app.Application;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

import ad.core.base.util.common.AdManager2;
import app.ads.core.base.AdPositions;
import app.core.util.runtime.support.Logger2;
import app.ui.activity.ScreenUtils;
import app.ads.mediation.mediation.sdk.FileCacheManager;
import ad.core.model.event.track.AdShowReporter;
import app.ads.core.base.AdHost;
import ad.core.model.response.AdResponse;

/**
 * Banner 广告
 */
public class BannerAdManager {

    /**
     * Put right after a load starts; removed by removeBanner, clearBanners and cacheBanner.
     */
    public SparseArray<MMAdBanner> banners = new SparseArray<>();
    /**
     * Same keys as banners; each container is also attached to the host until it is removed.
     */
    public SparseArray<FrameLayout> bannerContainers = new SparseArray<>();

    // 已缓存的广告
    public SparseArray<AdResponse> responses = new SparseArray<>();

    /**
     * Capped position count set by init, passed to ScreenUtils.getBannerWidth.
     */
    public int bannerCount = 0;

    /**
     * Delay handed to AdManager2.postDelayed by scheduleShow; 0 unless changed.
     */
    public int showDelay = 0;

    public static void showLoadedAd(BannerAdManager listener, AdResponse response, MMBannerAd ad) {
        listener.showAd(response, ad);
    }

    /**
     * Returns the live array, not a copy.
     */
    public static SparseArray getResponses(BannerAdManager listener) {
        return listener.responses;
    }

    /**
     * Always returns true. Example: ad count 5 with limit 3 gives bannerCount 3; count 2 with
     * limit 3 stays 2.
     */
    public boolean init(String... ids) {
        Application application = FileCacheManager.getInstance().getApplication();
        AdPositions object = AdPositions.getInstance();

        bannerCount = object.getAdCount();
        int adLimit = object.getAdLimit();
        if (bannerCount > adLimit) {
            bannerCount = adLimit;
        }

        return true;
    }

    /**
     * Called from the load listener with the first loaded ad; wires the SDK's action callbacks to
     * the response.
     */
    public final void showAd(final AdResponse response, MMBannerAd ad) {
        MMBannerAd.AdBannerActionListener adListener = new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdClicked() {
                Logger2.info(HexDecryptUtils.decrypt(new byte[] {}, 75), Base64DecryptUtils.decrypt(new byte[] {}, 133));

                response.onClicked();
            }

            @Override
            public void onAdDismissed() {
                Logger2.info(HexDecryptUtils.decrypt(new byte[] {}, 237), Base64DecryptUtils.decrypt(new byte[] {}, 181));

                response.onDismiss();
            }

            @Override
            public void onAdShow() {
                response.onShow();
                AdShowReporter.onAdShown(response);
                // A cached response with this id goes through cacheBanner, which first removes
                // every tracked banner and container, this one's too if still tracked, then parks
                // it again and calls its onDismiss.
                for (int i = 0; i < responses.size(); i++) {
                    int key = responses.keyAt(i);
                    AdResponse value = responses.get(key);

                    if (value.getId() == response.getId()) {
                        String message = Base64DecryptUtils.decrypt(new byte[] {}, 214) + key;
                        Logger2.info(HexDecryptUtils.decrypt(new byte[] {}, 103), message);

                        cacheBanner(value);
                    }
                }

                // 展示后清空缓存
                responses.clear();
                // Runs after the cache is emptied, so whatever cacheBanner put back in the loop is
                // already gone.
                response.reportShown();
            }

            @Override
            public void onAdRenderFail(int code, String reason) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[] {}, 34), Base64DecryptUtils.decrypt(new byte[] {}, 232));

                // The SDK code is sent as a string along with its reason; onDismiss then tells the
                // response the ad is gone.
                response.report(Base64DecryptUtils.decrypt(new byte[] {}, 132), "", code + "", reason);
                response.onDismiss();
            }
        };

        ad.show(adListener);
    }

    public void showBanner(final AdResponse response, AdHost host) {
        Activity activity = host.getActivity();
        // Without an activity nothing is created or tracked; the failure is reported and the
        // method returns.
        if (activity == null) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[] {}, 21), HexDecryptUtils.decrypt(new byte[] {}, 59));

            response.report(Base64DecryptUtils.decrypt(new byte[] {}, 5), HexDecryptUtils.decrypt(new byte[] {}, 101), "", "");
            return;
        }

        Logger2.info(Base64DecryptUtils.decrypt(new byte[] {}, 105), HexDecryptUtils.decrypt(new byte[] {}, 224));

        MMAdConfig adConfig = new MMAdConfig();

        FrameLayout giftAd = new FrameLayout(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;//底部居中
        giftAd.setLayoutParams(layoutParams);

        // Attached before the load starts, so it stays in the host even if the load fails, until
        // removeBanner or clearBanners takes it out.
        host.addView(giftAd, Base64DecryptUtils.decrypt(new byte[] {}, 241));

        adConfig.supportDeeplink = true;

        int BANNER_IMAGE_WIDTH  = 640;
        int BANNER_IMAGE_HEIGHT = 100;

        adConfig.imageWidth  = BANNER_IMAGE_WIDTH;
        adConfig.imageHeight = BANNER_IMAGE_HEIGHT;

        adConfig.viewWidth  = ScreenUtils.getBannerWidth(activity, bannerCount);
        // Integer math, truncated: width 1080 gives 1080*54/360 = 162, and width 1001 gives
        // 54054/360 = 150.
        adConfig.viewHeight = adConfig.viewWidth * 54 / 360;

        adConfig.setBannerContainer(giftAd);
        adConfig.setBannerActivity(activity);

        MMAdBanner bannerAd = new MMAdBanner(activity, response.getBannerId());
        bannerAd.onCreate();

        MMAdBanner.BannerAdListener listener = new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError error) {
                String message =
                        Base64DecryptUtils.decrypt(new byte[] {}, 128) + error.errorCode + HexDecryptUtils.decrypt(new byte[] {}, 54)
                                + error.externalErrorCode + Base64DecryptUtils.decrypt(new byte[] {}, 15) + error.errorMessage;
                Logger2.error(Base64DecryptUtils.decrypt(new byte[] {}, 120), message);

                // Nothing is removed on a load error, so the banner and its empty container stay
                // tracked.
                response.report(HexDecryptUtils.decrypt(new byte[] {}, 185), "", error.errorCode + "",
                        Base64DecryptUtils.decrypt(new byte[] {}, 153) + error.externalErrorCode + HexDecryptUtils.decrypt(new byte[] {}, 205)
                                + error.errorMessage);
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                // Called before the list is checked, so an empty list counts as a load success and
                // is then reported.
                response.onLoadSuccess();

                if (response.getAdType() == AdResponse.BANNER) {
                    if (list == null || list.size() <= 0) {
                        Logger2.error(Base64DecryptUtils.decrypt(new byte[] {}, 193), Base64DecryptUtils.decrypt(new byte[] {}, 237));
                        response.report(Base64DecryptUtils.decrypt(new byte[] {}, 170), Base64DecryptUtils.decrypt(new byte[] {}, 134), "", "");
                        return;
                    }

                    Logger2.info(HexDecryptUtils.decrypt(new byte[] {}, 127), Base64DecryptUtils.decrypt(new byte[] {}, 39));
                    // Only the first ad is shown; the rest of the list is dropped.
                    showLoadedAd(BannerAdManager.this, response, list.get(0));
                } else {
                    // A response whose type is not BANNER is reported and never shown.
                    response.report(HexDecryptUtils.decrypt(new byte[] {}, 42), Base64DecryptUtils.decrypt(new byte[] {}, 54), "", "");
                }
            }
        };

        bannerAd.load(adConfig, listener);
        // A second showBanner with the same id overwrites both entries.
        banners.put(response.getId(), bannerAd);
        bannerContainers.put(response.getId(), giftAd);
    }

    /**
     * Any exception is swallowed, so a null response leaves everything unchanged.
     */
    public void removeBanner(AdResponse response) {
        try {
            int id = response.getId();
            banners.remove(id);

            FrameLayout giftAd = bannerContainers.get(id);
            if (giftAd != null) {
                AdHost.removeView(giftAd);
                bannerContainers.remove(id);
            }

            responses.remove(id);
        } catch (Exception e) {
        }
    }

    /**
     * All banners and containers go first, even when response is null; then the response is stored
     * under its id and told it is dismissed.
     */
    public void cacheBanner(AdResponse response) {
        // 缓存之前, 先将所有 Banner 删除
        clearBanners();

        if (response == null) {
            return;
        }

        MMAdBanner banner = banners.get(response.getId());
        if (banner != null) {
            banners.remove(response.getId());
        }

        responses.put(response.getId(), response);
        response.onDismiss();
    }

    /**
     * The task holds the response and host until it runs.
     */
    public void scheduleShow(final AdResponse response, final AdHost host) {
        Logger2.info(Base64DecryptUtils.decrypt(new byte[] {}, 12), HexDecryptUtils.decrypt(new byte[] {}, 4));

        AdManager2.postDelayed(new Runnable() {
            @Override
            public void run() {
                showBanner(response, host);
            }
        }, showDelay);
    }

    /**
     * Only banners and containers are removed; responses are left as they are.
     */
    public void clearBanners() {
        // 从后往前删除, 避免删除后下标前移而漏删
        for (int i = banners.size() - 1; i >= 0; i--) {
            int id = banners.keyAt(i);
            banners.remove(id);

            FrameLayout giftAd = bannerContainers.get(id);
            if (giftAd != null) {
                AdHost.removeView(giftAd);
                bannerContainers.remove(id);
            }
        }
    }

    // 释放广告
    public void markInvalid(AdResponse response) {
        // Only releases the response; its banner, container and cache entries stay until
        // removeBanner or clearBanners.
        response.release();
    }
}
