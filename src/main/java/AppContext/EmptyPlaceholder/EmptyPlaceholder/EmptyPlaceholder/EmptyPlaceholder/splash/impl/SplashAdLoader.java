/*
 * Loads one splash ad and hands it to SplashAdRenderer. loadAd clears the container, stores the
 * listener and sends a type-1 AdRequest to AdDispatcher. The request callback passes the returned
 * list to handleAdList, which takes the first ad. loadImage then either uses the cover already
 * held by the shared CoverCache, or registers an ImageCacheListener and starts loading the image.
 * Once a local image path is set, notifyAdLoaded tells the listener and renders. Empty lists, null
 * ads and failed image loads go to handleFailure, which forwards the code and message to
 * onAdLoadFailed. The static dispatch and get helpers let the inner classes reach the loader's
 * members.
 */
package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.splash.impl;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.util.List;

import adsdk.internal.core.base.common.ad.AdRequestCallback;
import adsdk.core.impl.internal.common.cache.cover.CoverCache;
import AppContext.ads.sdk.core.internal.loader.cache.SharedCoverCache;
import AppContext.ads.sdk.core.internal.loader.dispatch.AdDispatcher;
import AppContext.ads.sdk.core.internal.loader.request.AdRequest;
import app.core.util.runtime.support.Logger2;
import app.core.util.runtime.support.AdLogger;
import app.util.error.AdError;

public class SplashAdLoader {
    /**
     * The shared instance from SharedCoverCache.getInstance; each ImageCacheListener removes
     * itself from it once its own URL has completed.
     */
    public CoverCache actionHandler = SharedCoverCache.getInstance();
    public SplashAdRenderer backStack = new SplashAdRenderer();
    /**
     * The ImageCacheListener currently waiting, if any; it is cleared through setCurrentActivity
     * once that listener's URL succeeds or fails.
     */
    public ImageCacheListener currentActivity;
    /**
     * The container the ad is shown in; loadAd sets it and notifyAdLoaded passes it to the
     * renderer.
     */
    public ViewGroup coverBitmap;
    /**
     * The listener given to loadAd; onAdLoaded and onAdLoadFailed are skipped while it is null.
     */
    public SplashAd.SplashAdListener application;

    public static void dispatchAdList(SplashAdLoader utemp, List<BaseAdInfo> ad) {
        utemp.handleAdList(ad);
    }

    public static void dispatchFailure(SplashAdLoader utemp, AdError f) {
        utemp.handleFailure(f);
    }

    /**
     * Stores position as the loader's current listener and returns it; passing null clears it.
     */
    public static ImageCacheListener setCurrentActivity(SplashAdLoader ad, ImageCacheListener position) {
        ad.currentActivity = position;
        return position;
    }

    /**
     * dispatchError and dispatchFailure both end in handleFailure; dispatchError goes there
     * through onFailure.
     */
    public static void dispatchError(SplashAdLoader adError, AdError f) {
        adError.onFailure(f);
    }

    public static CoverCache getActionHandler(SplashAdLoader AdType) {
        return AdType.actionHandler;
    }

    /**
     * 处理广告读取状态--开屏获缓存状态
     */
    public static void dispatchAdReady(SplashAdLoader ad, BaseAdInfo position) {
        ad.notifyAdLoaded(position);
    }

    public static ViewGroup getCoverBitmap(SplashAdLoader ad) {
        return ad.coverBitmap;
    }

    /**
     * 加载广告
     */
    public void loadAd(final ViewGroup container, final String posId, final SplashAd.SplashAdListener application) {
        Logger2.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 150), new Object[] {});
        // The container is stored before the request so later callbacks can render into it;
        // clearing it is posted to the main thread because views may only change there.
        coverBitmap = container;
        AdLogger.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                SplashAdLoader.getCoverBitmap(SplashAdLoader.this).removeAllViews();
            }
        });

        this.application = application;

        AdRequest loadSettingsFacade = new AdRequest();
        // This loader always asks for adType 1 with group "0"; only posId varies from call to
        // call.
        loadSettingsFacade.adType = 1;
        loadSettingsFacade.positionId = posId;
        loadSettingsFacade.group = String.valueOf(0);
        loadSettingsFacade.loadListener = new AdRequestCallback() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> adList) {
                Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 101), HexDecryptUtils.decrypt(new byte[]{}, 251));
                // Callbacks route back through the static helpers, and the flow continues in
                // handleAdList.
                dispatchAdList(SplashAdLoader.this, adList);
            }

            @Override
            public void onError(AdError error) {
                String message = HexDecryptUtils.decrypt(new byte[]{}, 126) + error.getErrorCode();
                Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 255), message);
                dispatchFailure(SplashAdLoader.this, error);
            }
        };

        // Results arrive only through loadListener; loadAd itself returns nothing.
        AdDispatcher.getInstance().handle(loadSettingsFacade);
    }

    /**
     * Calls onAdLoaded first, then hands the ad, the stored container and the listener to
     * SplashAdRenderer, which draws on the main thread.
     */
    public final void notifyAdLoaded(BaseAdInfo AdInfo) {
        if (this.application != null) {
            this.application.onAdLoaded();
        }
        backStack.showAd(AdInfo, coverBitmap, application);
    }

    public final void loadImage(BaseAdInfo AdInfo) {
        // getCover returns a local path when the image is already cached; a null or empty result
        // means the image still has to be fetched.
        String cachePath = actionHandler.getCover(AdInfo.getAssetImageUrl(), AdInfo.isUseMsaDiskLruCache());
        if (!TextUtils.isEmpty(cachePath)) {
            Logger2.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 230), new Object[]{});
            AdInfo.setImgLocalPath(cachePath);
            notifyAdLoaded(AdInfo);
        } else {
            Logger2.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 76), new Object[]{});
            // The listener is added before load starts, so a completion reported while load runs
            // is not missed.
            ImageCacheListener position = new ImageCacheListener(AdInfo);
            this.actionHandler.addListener(position);
            this.actionHandler.load(AdInfo.getAssetImageUrl(), AdInfo.isUseMsaDiskLruCache());
        }
    }

    public void release() {
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 39), HexDecryptUtils.decrypt(new byte[]{}, 160));
        if (backStack != null) {
            backStack.release();
        }
    }

    public final void onFailure(AdError error) {
        handleFailure(error);
    }

    public final void handleFailure(AdError error) {
        // Logs the error code and message, then passes both to onAdLoadFailed when a listener is
        // set.
        String message = Base64DecryptUtils.decrypt(new byte[]{}, 32) + error.getErrorCode() + HexDecryptUtils.decrypt(new byte[]{}, 108) + error.getErrorMessage();
        Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 60), message);
        if (this.application != null) {
            this.application.onAdLoadFailed(error.getErrorCode(), error.getErrorMessage());
        }
    }

    public final void handleAdList(List<BaseAdInfo> AdInfo) {
        AdError adError;
        // Only the first ad is used; a list of three ads shows only index 0. An empty or null
        // list, or a null first entry, fails with ERROR_2001.
        if (AdInfo != null && AdInfo.size() > 0) {
            BaseAdInfo baseAdInfo = AdInfo.get(0);
            if (baseAdInfo != null) {
                loadImage(baseAdInfo);
                return;
            } else {
                adError = new AdError(MimoAdError.ERROR_2001);
            }
        } else {
            adError = new AdError(MimoAdError.ERROR_2001);
        }
        handleFailure(adError);
    }

    // Waits for the ad image download and continues loading once the image is cached.
    public class ImageCacheListener implements CoverCache.FileCacheManager {
        public BaseAdInfo info;

        public ImageCacheListener(BaseAdInfo AdInfo) {
            this.info = AdInfo;
        }

        @Override
        public void onFailure(String imgUrl) {
            String message = Base64DecryptUtils.decrypt(new byte[]{}, 244) + imgUrl;
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 88), message);
            // The cache is shared, so callbacks for other URLs are ignored; only this ad's image
            // URL fails the load with ERROR_3000, after which the listener unregisters itself.
            if (this.info != null && TextUtils.equals(imgUrl, this.info.getAssetImageUrl())) {
                dispatchError(SplashAdLoader.this, new AdError(MimoAdError.ERROR_3000));
                SplashAdLoader.this.actionHandler.removeListener(this);
                setCurrentActivity(SplashAdLoader.this, null);
            }
        }

        @Override
        public void onSuccess(String imgUrl) {
            Logger2.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 114), new Object[]{});
            if (this.info != null && TextUtils.equals(imgUrl, this.info.getAssetImageUrl())) {
                // On success the path is read back from the cache, then dispatchAdReady renders
                // the ad through notifyAdLoaded.
                String cachePath = SplashAdLoader.this.actionHandler.getCover(imgUrl, this.info.isUseMsaDiskLruCache());
                this.info.setImgLocalPath(cachePath);
                dispatchAdReady(SplashAdLoader.this, this.info);
                SplashAdLoader.this.actionHandler.removeListener(this);
                setCurrentActivity(SplashAdLoader.this, null);
            }
        }
    }
}
