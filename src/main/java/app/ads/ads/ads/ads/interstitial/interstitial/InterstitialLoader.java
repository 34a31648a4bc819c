/*
 * Loads one interstitial ad for a position and gets its image, optional video and optional icon
 * into local files before reporting it loaded. load resets three readiness flags and sends a
 * one-ad request through the dispatcher. loadAds then takes the first returned ad on the ad
 * executor, reports request success, passes the ad's DSP weights on, and picks showAd for template
 * types or interactionWrapper for the rest. Both fill cached paths at once and ask the shared
 * cover cache for the missing ones, with one CacheHandler per load turning each finished download
 * into a flag. checkAllReady runs after every such change; once all three flags hold, it builds
 * the cover frame and reports load success, and show then hands the ad to one of two UI
 * controllers.
 */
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

public class InterstitialLoader {

    // image, video and icon resources ready
    public boolean apiAvailable=false,
            keyAvailable=false,
            deviceInfoLoaded=false;

    /**
     * Shared cache instance: the handler added to it stays registered until checkAllReady or a
     * matching failure removes it.
     */
    public final CoverCache coverCache = SharedCoverCache.getInstance();
    public final InterstitialUIController uiController = new InterstitialUIController();
    public final InterstitialUIControllerNew templateUiController = new InterstitialUIControllerNew();
    /**
     * Created on the first cache miss of a load and cleared when the load completes or fails, so
     * this loader has at most one handler registered at a time.
     */
    public CacheHandler cacheHandler;
    public InterstitialAd.InterstitialAdLoadListener loadListener;
    /**
     * Set only on the template path in showAd; buildCover reads it to pick how the cover frame is
     * taken.
     */
    public InterstitialTemplateType templateType;
    /**
     * The ad being prepared; it must be set before requestCache runs, because the handler is built
     * from it.
     */
    public BaseAdInfo loadedAd;
    /**
     * Frame read from the local video by buildCover; null when the template takes no frame or the
     * frame could not be read.
     */
    public Bitmap coverImage;

    public final void loadAds(List<BaseAdInfo> ads) {
        final List<BaseAdInfo> list = ads;
        // The rest of the load runs on the shared ad executor, not on the dispatcher's callback
        // thread.
        AdExecutors.executor.submit(new Runnable() {
            @Override
            public void run() {
                if (list != null && list.size() > 0) {
                    // Only the first ad is used, matching the request's adCount of 1.
                    BaseAdInfo baseAdInfo = list.get(0);
                    if (baseAdInfo != null) {
                        // Request success is reported before any resource is cached; load success
                        // comes later from onLoadSuccess.
                        notifySuccess();
                        applyDspWeight(baseAdInfo);
                        // Template types take showAd, which also records templateType; all others
                        // take interactionWrapper.
                        if (AdSource.isInterstitialTemplate(baseAdInfo.getTemplateType())) {
                            showAd(baseAdInfo);
                        } else {
                            interactionWrapper(baseAdInfo);
                        }
                    } else {
                        // A null first entry, like a null or empty list below, ends as ERROR_2001,
                        // reported directly on the executor thread rather than through
                        // postLoadFailed.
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
        if (loadListener != null) {
            loadListener.onAdRequestSuccess();
        }
    }

    // Hands the DSP weights to the load listener through reflection
    public final void applyDspWeight(BaseAdInfo adInfo) {
        // Without weights there is nothing to pass on, so a debug line is logged and the
        // reflection is skipped.
        if (adInfo.getDspWeight() == null) {
            Logger2.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 228), Base64DecryptUtils.decrypt(new byte[]{}, 160));
            return;
        }
        try {
            // The call is made only when the listener's class name contains one of two marker
            // strings; other listeners are left alone.
            if (loadListener.getClass().toString().contains(Base64DecryptUtils.decrypt(new byte[]{}, 140)) || loadListener.getClass().toString().contains(HexDecryptUtils.decrypt(new byte[]{}, 87))) {
                // getMethod finds a public method taking a single JSONArray on a class loaded by
                // name; setAccessible lets the invoke go through even when that class itself is
                // not public.
                Method declaredMethod = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 228)).getMethod(HexDecryptUtils.decrypt(new byte[]{}, 168), JSONArray.class);
                declaredMethod.setAccessible(true);
                declaredMethod.invoke(loadListener, adInfo.getDspWeight());
            }
        } catch (Exception e) {
            // Any reflection failure, such as a missing class or method or a listener of another
            // type, is logged and swallowed, so loading goes on.
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 231), HexDecryptUtils.decrypt(new byte[]{}, 142), e);
        }
    }

    /**
     * Each resource is either taken from the cache, with its flag set, or requested; a resource
     * the ad does not need counts as ready, and checkAllReady runs at the end.
     */
    public final void showAd(BaseAdInfo adInfo) {
        loadedAd = adInfo;
        templateType = InterstitialTemplateType.typeOf(adInfo);

        String assetImgUrl = adInfo.getAssetImageUrl();
        // 判断缓存，调用adFacade
        String imagePath = coverCache.getCover(assetImgUrl, adInfo.isUseMsaDiskLruCache());
        // A non-empty cached path means the image is already on disk; otherwise apiAvailable stays
        // false until CacheHandler.onSuccess sees the image URL.
        if (!TextUtils.isEmpty(imagePath)) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 211));
            adInfo.setImgLocalPath(imagePath);
            apiAvailable = true;
        } else {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 133));
            requestCache(assetImgUrl, adInfo.isUseMsaDiskLruCache());
        }

        // The icon is awaited only when the template asks for it; a template without an icon, or
        // an empty icon URL, counts as ready.
        if (templateType.isNeedDownloadAppIconResource()) {
            String icon = adInfo.getIconUrl();
            if (!TextUtils.isEmpty(icon)) {
                String cacheIconPath = coverCache.getCover(icon, adInfo.isUseMsaDiskLruCache());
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

        // A non-video ad needs no video, so keyAvailable is set at once.
        if (adInfo.isVideoAd()) {
            String videoUrl = adInfo.getVideoUrl();
            String cacheVideoPath = coverCache.getCover(videoUrl, adInfo.isUseMsaDiskLruCache());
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
        // When every resource was already cached, this call completes the load; otherwise the
        // handler's callbacks call it again.
        checkAllReady();
    }

    /**
     * 非interstitialAd广告逻辑
     */
    public final void interactionWrapper(BaseAdInfo adInfo) {
        // Unlike showAd, templateType is not set here, and the icon is fetched only for video ads.
        loadedAd = adInfo;

        //加载图片
        String assetImgUrl = adInfo.getAssetImageUrl();
        String imagePath = coverCache.getCover(assetImgUrl, adInfo.isUseMsaDiskLruCache());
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
            String videoPath = coverCache.getCover(videoUrl, adInfo.isUseMsaDiskLruCache());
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
                String iconCache = coverCache.getCover(icon, adInfo.isUseMsaDiskLruCache());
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
            // A non-video ad counts as having both its video and its icon, so only the image can
            // hold up the load.
            deviceInfoLoaded = true;
            keyAvailable = true;
        }
        checkAllReady();
    }

    public final void checkAllReady() {
        // buildCover runs before onLoadSuccess, so coverImage is in place by the time show can use
        // it; the handler is then unregistered so later cache events no longer touch this load.
        if (apiAvailable && keyAvailable && deviceInfoLoaded) {
            coverImage = buildCover();
            onLoadSuccess();
            coverCache.removeListener(cacheHandler);
            cacheHandler = null;
        }
    }

    public final Bitmap buildCover() {
        InterstitialTemplateType interstitiaTemplate = templateType;
        Bitmap bitmap = null;
        // Only the two GH template types and templates accepted by GameSdkBridge.isKnownTemplate
        // get a frame, and only when the local video file is valid; every other case returns null.
        if (interstitiaTemplate == InterstitialTemplateType.TEMPLATE_GH || interstitiaTemplate == InterstitialTemplateType.TEMPLATE_DEFAULT_GH || GameSdkBridge.isKnownTemplate(loadedAd)) {
            String videoLocalPath = loadedAd.getVideoLocalPath();
            if (LocalFiles.isValidFile(videoLocalPath)) {
                try {
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    mediaMetadataRetriever.setDataSource(videoLocalPath);
                    if (interstitiaTemplate == InterstitialTemplateType.TEMPLATE_GH || interstitiaTemplate == InterstitialTemplateType.TEMPLATE_DEFAULT_GH) {
                        // GH templates use the blurred sync frame nearest the start of the video.
                        bitmap = AppLaunchHelper.stackBlur(mediaMetadataRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC));
                        Logger2.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 161), Base64DecryptUtils.decrypt(new byte[]{}, 10));
                    } else {
                        long j = 0;
                        try {
                            // Key 9 is MediaMetadataRetriever.METADATA_KEY_DURATION, in
                            // milliseconds; a missing or unparsable value leaves 0, which falls
                            // back to the first frame.
                            j = Long.parseLong(mediaMetadataRetriever.extractMetadata(9));
                        } catch (Exception e) {
                        }
                        // getFrameAtTime takes microseconds, hence the factor of 1000: a 15000 ms
                        // video asks for 15,000,000 µs, the sync frame closest to its end.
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

    /**
     * One handler serves every URL of the current load; later misses reuse it and only start
     * another cache load.
     */
    public final void requestCache(String url, boolean useMsaDiskLruCache) {
        //封装监听
        if (cacheHandler == null) {
            cacheHandler = new CacheHandler(loadedAd);
            coverCache.addListener(cacheHandler);
        }
        coverCache.load(url, useMsaDiskLruCache);
    }

    public final void postLoadFailed(AdError error) {
        final AdError adError = error;
        // Failures found by the cache handler go through AdLogger.post as a Runnable instead of
        // calling the listener on the handler's thread.
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                onAdLoadFailed(adError);
            }
        });
    }

    public final void onAdLoadFailed(AdError adError) {
        // With no listener the failure is dropped.
        if (loadListener != null) {
            loadListener.onAdLoadFailed(adError.getErrorCode(), adError.getErrorMessage());
        }
    }

    // 加载插屏
    public void load(String afterId, final InterstitialAd.InterstitialAdLoadListener listener) {
        // All three flags are cleared so that a previous load's state cannot complete this one.
        apiAvailable = false;
        keyAvailable = false;
        deviceInfoLoaded = false;
        loadListener = listener;

        AdRequest request = new AdRequest();
        request.adCount = 1;
        request.positionId = afterId;
        // The group is sent as the string "0".
        request.group = String.valueOf(0);
        request.callback = new AdRequestCallback() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> list) {
                loadAds(list);
            }

            @Override
            public void onFailure(AdError adError) {
                InterstitialLoader.this.onAdLoadFailed(adError);
            }
        };
        // The dispatcher answers through the callback: ads go to loadAds, failures straight to
        // onAdLoadFailed.
        AdDispatcher.getInstance().handle(request);
    }

    // 显示插屏
    public void show(Activity activity, InterstitialAd.InterstitialAdInteractionListener listener) {
        // 判断是否插屏广告
        if (activity != null && loadedAd != null && AdSource.isInterstitialTemplate(loadedAd.getTemplateType())) {
            // 展示插屏
            templateUiController.a(coverImage);
            // The cover from buildCover is passed in its own call before the activity, ad and
            // listener.
            templateUiController.a(activity, loadedAd, listener);
        } else {
            // Every other case, including a null activity or no loaded ad, goes to the
            // non-template controller.
            uiController.a(activity, loadedAd, listener);
        }
    }

    //销毁插屏广告
    public void destroy() {
        uiController.e();
    }

    public final void onLoadSuccess() {
        // Posted through AdLogger.post; after the listener hears success, an event is tracked with
        // the ad's up id, the ad and the current time.
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                loadListener.onAdLoadSuccess();
                if (loadedAd != null) {
                    String billingId = loadedAd.getUpId();
                    final BaseAdInfo adInfo = loadedAd;
                    final long timestamp = System.currentTimeMillis();
                    app.util.ads.EmptyPlaceholder.trackAdEvent(billingId, adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 116),
                            null, timestamp, null);
                }
            }
        });
    }

    /**
     * Cover-cache listener for one load; it keeps the ad it was built with and matches each
     * finished URL against that ad's image, video and icon URLs.
     */
    public class CacheHandler implements CoverCache.FileCacheManager {
        public BaseAdInfo adInfo;

        public CacheHandler(BaseAdInfo adInfo) {
            this.adInfo = adInfo;
        }

        @Override
        public void onFailure(String url) {
            String msg = HexDecryptUtils.decrypt(new byte[]{}, 28) + url;
            Logger2.logMessage(HexDecryptUtils.decrypt(new byte[]{}, 160), msg);
            // Failures for URLs outside this ad are only logged; a matching failure ends the load
            // with ERROR_3000 and unregisters the handler, so no further callbacks reach it.
            if (adInfo != null && (TextUtils.equals(url, adInfo.getAssetImageUrl()) || TextUtils.equals(url, adInfo.getVideoUrl())
                    || TextUtils.equals(url, adInfo.getIconUrl()))) {
                postLoadFailed(new AdError(MimoAdError.ERROR_3000));
                coverCache.removeListener(this);
                cacheHandler = null;
            }
        }

        @Override
        public void onSuccess(String url) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 51));
            if (adInfo != null) {
                String assetImgUrl = adInfo.getAssetImageUrl();
                String videoUrl = adInfo.getVideoUrl();
                // Each matched URL sets its own flag and stores the cache's local path on the ad;
                // the image is checked first, then the video, then the icon.
                if (TextUtils.equals(url, assetImgUrl)) {
                    apiAvailable = true;
                    adInfo.setImgLocalPath(coverCache.getCover(url, adInfo.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, videoUrl)) {
                    keyAvailable = true;
                    loadedAd.setVideoLocalPath(coverCache.getCover(url, adInfo.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, loadedAd.getIconUrl())) {
                    deviceInfoLoaded = true;
                    loadedAd.setIconLocalPath(coverCache.getCover(url, adInfo.isUseMsaDiskLruCache()));
                }
            }
            // Runs for every success, matched or not; it only completes the load once all three
            // flags hold.
            checkAllReady();
        }
    }

}
