package app.ads.ads.ads.ads.interstitial.interstitial;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialUIController;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialUIControllerNew;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

import adsdk.internal.core.base.common.ad.AdRequestCallback;
import adsdk.core.impl.internal.common.cache.cover.CoverCache;
import AppContext.ads.sdk.core.internal.loader.cache.SharedCoverCache;
import AppContext.ads.sdk.core.internal.loader.dispatch.AdDispatcher;
import AppContext.ads.sdk.core.internal.loader.request.AdRequest;
import app.util.AdExecutors;
import app.core.util.runtime.support.AdLogger;
import app.core.util.runtime.support.Logger2;
import app.util.AdSource;
import app.util.AppLaunchHelper;
import app.util.GameSdkBridge;
import app.util.error.AdError;
import app.ads.ads.ads.ads.utils.file.LocalFiles;

public class EmptyPlaceholder {

    // image, video and icon resources ready
    public boolean apiAvailable=false,
            keyAvailable=false,
            deviceInfoLoaded=false;

    public final CoverCache currentActivity = SharedCoverCache.getInstance();
    public final InterstitialUIController coverBitmap = new InterstitialUIController();
    public final InterstitialUIControllerNew errorHandler = new InterstitialUIControllerNew();
    public CacheHandler application;
    public InterstitialAd.InterstitialAdLoadListener backStack;
    public InterstitialTemplateType closeView;
    public BaseAdInfo actionHandler;
    public Bitmap currentScreen;

    public final void loadAds(List<BaseAdInfo> ads) {
        final List<BaseAdInfo> list = ads;
        AdExecutors.executor.submit(new Runnable() {
            @Override
            public void run() {
                if (list != null && list.size() > 0) {
                    BaseAdInfo baseAdInfo = list.get(0);
                    if (baseAdInfo != null) {
                        notifySuccess();
                        applyDspWeight(baseAdInfo);
                        if (AdSource.isInterstitialTemplate(baseAdInfo.getTemplateType())) {
                            showAd(baseAdInfo);
                        } else {
                            interactionWrapper(baseAdInfo);
                        }
                    } else {
                        onAdLoadFailed(new AdError(MimoAdError.ERROR_2001));
                    }
                } else {
                    onAdLoadFailed(new AdError(MimoAdError.ERROR_2001));
                }
            }
        });
    }

    public final void notifySuccess() {
        Logger2.logDebugMessage(
                HexDecryptUtils.decrypt(new byte[]{}, 0),
                Base64DecryptUtils.decrypt(new byte[]{}, 110)
        );
        if (backStack != null) {
            backStack.onAdRequestSuccess();
        }
    }

    // Hands the DSP weights to the load listener through reflection
    public final void applyDspWeight(BaseAdInfo adInfo) {
        if (adInfo.getDspWeight() == null) {
            Logger2.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 228), Base64DecryptUtils.decrypt(new byte[]{}, 160));
            return;
        }
        try {
            if (backStack.getClass().toString().contains(Base64DecryptUtils.decrypt(new byte[]{}, 140)) || backStack.getClass().toString().contains(HexDecryptUtils.decrypt(new byte[]{}, 87))) {
                Method declaredMethod = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 228)).getMethod(HexDecryptUtils.decrypt(new byte[]{}, 168), JSONArray.class);
                declaredMethod.setAccessible(true);
                declaredMethod.invoke(backStack, adInfo.getDspWeight());
            }
        } catch (Exception e) {
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 231), HexDecryptUtils.decrypt(new byte[]{}, 142), e);
        }
    }

    public final void showAd(BaseAdInfo adInfo) {
        actionHandler = adInfo;
        closeView = InterstitialTemplateType.typeOf(adInfo);

        String assetImgUrl = adInfo.getAssetImageUrl();
        // 判断缓存，调用adFacade
        String imagePath = currentActivity.getCover(assetImgUrl, adInfo.isUseMsaDiskLruCache());
        if (!TextUtils.isEmpty(imagePath)) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 211));
            adInfo.setImgLocalPath(imagePath);
            apiAvailable = true;
        } else {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 133));
            requestCache(assetImgUrl, adInfo.isUseMsaDiskLruCache());
        }

        if (closeView.isNeedDownloadAppIconResource()) {
            String icon = adInfo.getIconUrl();
            if (!TextUtils.isEmpty(icon)) {
                String cacheIconPath = currentActivity.getCover(icon, adInfo.isUseMsaDiskLruCache());
                if (TextUtils.isEmpty(cacheIconPath)) {
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 146));
                    requestCache(icon, adInfo.isUseMsaDiskLruCache());
                } else {
                    // 存在缓存
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 219));
                    adInfo.setIconLocalPath(cacheIconPath);
                    deviceInfoLoaded = true;
                }
            } else {
                deviceInfoLoaded = true;
            }
        } else {
            deviceInfoLoaded = true;
        }

        if (adInfo.isVideoAd()) {
            String videoUrl = adInfo.getVideoUrl();
            String cacheVideoPath = currentActivity.getCover(videoUrl, adInfo.isUseMsaDiskLruCache());
            if (!TextUtils.isEmpty(cacheVideoPath)) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 154));
                adInfo.setVideoLocalPath(cacheVideoPath);
                keyAvailable = true;
            } else {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 64));
                requestCache(videoUrl, adInfo.isUseMsaDiskLruCache());
            }
        } else {
            keyAvailable = true;
        }
        checkAllReady();
    }

    /**
     * 非interstitialAd广告逻辑
     */
    public final void interactionWrapper(BaseAdInfo adInfo) {
        actionHandler = adInfo;

        //加载图片
        String assetImgUrl = adInfo.getAssetImageUrl();
        String imagePath = currentActivity.getCover(assetImgUrl, adInfo.isUseMsaDiskLruCache());
        if (!TextUtils.isEmpty(imagePath)) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 62));
            adInfo.setImgLocalPath(imagePath);
            apiAvailable = true;
        } else {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 8));
            requestCache(assetImgUrl, adInfo.isUseMsaDiskLruCache());
        }

        //加载视频
        if (adInfo.isVideoAd()) {
            String videoUrl = adInfo.getVideoUrl();
            String videoPath = currentActivity.getCover(videoUrl, adInfo.isUseMsaDiskLruCache());
            if (!TextUtils.isEmpty(videoPath)) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 164));
                adInfo.setVideoLocalPath(videoPath);
                keyAvailable = true;
            } else {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 16));
                requestCache(videoUrl, adInfo.isUseMsaDiskLruCache());
            }
            String icon = adInfo.getIconUrl();
            if (!TextUtils.isEmpty(icon)) {
                String iconCache = currentActivity.getCover(icon, adInfo.isUseMsaDiskLruCache());
                if (TextUtils.isEmpty(iconCache)) {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 183));
                    requestCache(icon, adInfo.isUseMsaDiskLruCache());
                } else {
                    // 存在缓存
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 80));
                    adInfo.setIconLocalPath(iconCache);
                    deviceInfoLoaded = true;
                }
            } else {
                deviceInfoLoaded = true;
            }
        } else {
            deviceInfoLoaded = true;
            keyAvailable = true;
        }
        checkAllReady();
    }

    public final void checkAllReady() {
        if (apiAvailable && keyAvailable && deviceInfoLoaded) {
            currentScreen = buildCover();
            onLoadSuccess();
            currentActivity.removeListener(application);
            application = null;
        }
    }

    public final Bitmap buildCover() {
        InterstitialTemplateType interstitiaTemplate = closeView;
        Bitmap bitmap = null;
        if (interstitiaTemplate == InterstitialTemplateType.TEMPLATE_GH || interstitiaTemplate == InterstitialTemplateType.TEMPLATE_DEFAULT_GH || GameSdkBridge.isKnownTemplate(actionHandler)) {
            String videoLocalPath = actionHandler.getVideoLocalPath();
            if (LocalFiles.isValidFile(videoLocalPath)) {
                try {
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    mediaMetadataRetriever.setDataSource(videoLocalPath);
                    if (interstitiaTemplate == InterstitialTemplateType.TEMPLATE_GH || interstitiaTemplate == InterstitialTemplateType.TEMPLATE_DEFAULT_GH) {
                        bitmap = AppLaunchHelper.stackBlur(mediaMetadataRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC));
                        Logger2.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 161), Base64DecryptUtils.decrypt(new byte[]{}, 10));
                    } else {
                        long j = 0;
                        try {
                            j = Long.parseLong(mediaMetadataRetriever.extractMetadata(9));
                        } catch (Exception e) {
                        }
                        bitmap = mediaMetadataRetriever.getFrameAtTime(j * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        Logger2.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 147), Base64DecryptUtils.decrypt(new byte[]{}, 38));
                    }
                    mediaMetadataRetriever.release();
                } catch (Exception e2) {
                }
            }
        }
        return bitmap;
    }

    public final void requestCache(String url, boolean useMsaDiskLruCache) {
        //封装监听
        if (application == null) {
            application = new CacheHandler(actionHandler);
            currentActivity.addListener(application);
        }
        currentActivity.load(url, useMsaDiskLruCache);
    }

    public final void postLoadFailed(AdError error) {
        final AdError adError = error;
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                onAdLoadFailed(adError);
            }
        });
    }

    public final void onAdLoadFailed(AdError adError) {
        if (backStack != null) {
            backStack.onAdLoadFailed(adError.getErrorCode(), adError.getErrorMessage());
        }
    }

    // 加载插屏
    public void load(String afterId, final InterstitialAd.InterstitialAdLoadListener listener) {
        apiAvailable = false;
        keyAvailable = false;
        deviceInfoLoaded = false;
        backStack = listener;

        AdRequest request = new AdRequest();
        request.adCount = 1;
        request.positionId = afterId;
        request.group = String.valueOf(0);
        request.callback = new AdRequestCallback() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> list) {
                loadAds(list);
            }

            @Override
            public void onFailure(AdError adError) {
                EmptyPlaceholder.this.onAdLoadFailed(adError);
            }
        };
        AdDispatcher.getInstance().handle(request);
    }

    // 显示插屏
    public void show(Activity activity, InterstitialAd.InterstitialAdInteractionListener listener) {
        // 判断是否插屏广告
        if (activity != null && actionHandler != null && AdSource.isInterstitialTemplate(actionHandler.getTemplateType())) {
            // 展示插屏
            errorHandler.a(currentScreen);
            errorHandler.a(activity, actionHandler, listener);
        } else {
            coverBitmap.a(activity, actionHandler, listener);
        }
    }

    //销毁插屏广告
    public void destroy() {
        coverBitmap.e();
    }

    public final void onLoadSuccess() {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                backStack.onAdLoadSuccess();
                if (actionHandler != null) {
                    String billingId = actionHandler.getUpId();
                    final BaseAdInfo adInfo = actionHandler;
                    final long timestamp = System.currentTimeMillis();
                    app.util.ads.EmptyPlaceholder.trackAdEvent(billingId, adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 116),
                            null, timestamp, null);
                }
            }
        });
    }

    public class CacheHandler implements CoverCache.FileCacheManager {
        public BaseAdInfo adInfo;

        public CacheHandler(BaseAdInfo adInfo) {
            this.adInfo = adInfo;
        }

        @Override
        public void onFailure(String url) {
            String msg = HexDecryptUtils.decrypt(new byte[]{}, 28) + url;
            Logger2.logMessage(HexDecryptUtils.decrypt(new byte[]{}, 160), msg);
            if (adInfo != null && TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                postLoadFailed(new AdError(MimoAdError.ERROR_3000));
                currentActivity.removeListener(this);
                application = null;
            }
        }

        @Override
        public void onSuccess(String url) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 51));
            if (adInfo != null) {
                String assetImgUrl = adInfo.getAssetImageUrl();
                String videoUrl = adInfo.getVideoUrl();
                if (TextUtils.equals(url, assetImgUrl)) {
                    apiAvailable = true;
                    adInfo.setImgLocalPath(currentActivity.getCover(url, adInfo.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, videoUrl)) {
                    keyAvailable = true;
                    actionHandler.setVideoLocalPath(currentActivity.getCover(url, adInfo.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, actionHandler.getIconUrl())) {
                    deviceInfoLoaded = true;
                    actionHandler.setIconLocalPath(currentActivity.getCover(url, adInfo.isUseMsaDiskLruCache()));
                }
            }
            checkAllReady();
        }
    }

}
