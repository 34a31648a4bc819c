/*
 * Requests one feed ad for a tag, reports the request result to a FeedAd.FeedLoadListener, then
 * makes the ad's image and, for video ads, its video locally available before reporting that
 * resources are cached. Control runs from load to the dispatcher callback, then setInfoAndNotify,
 * then loadMedia, which either takes paths already held by the shared cover cache or starts
 * downloads whose results come back through AssetCacheListener. The flags assetReady and listeners
 * track image and video readiness, and checkReady sends the cached signal once both are set.
 * Failure and cached signals are posted through AdLogger.post; view work goes to viewBinder.
 */
package adsdk.core.lib.internal.impl.feed.template;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.util.List;

import adsdk.internal.core.base.common.ad.AdRequestCallback;
import adsdk.core.impl.internal.common.cache.cover.CoverCache;
import AppContext.ads.sdk.core.internal.loader.cache.SharedCoverCache;
import AppContext.ads.sdk.core.internal.loader.request.AdRequest;
import AppContext.ads.sdk.core.internal.loader.dispatch.AdDispatcher;
import app.core.util.runtime.support.Logger2;
import app.core.util.runtime.support.AdLogger;
import app.util.error.AdError;

public class EmptyPlaceholder {

    public FeedAd.FeedLoadListener application;
    public BaseAdInfo actionHandler;
    /**
     * Image readiness: set when the image has a local path or the ad has no image URL; reset by
     * load.
     */
    public boolean assetReady = false;
    /**
     * Video readiness: set when the video has a local path or the ad is not a video ad; reset by
     * load.
     */
    public boolean listeners = false;
    public AdListener viewBinder = new AdListener();
    public CoverCache facade = SharedCoverCache.getInstance();
    /**
     * The single listener registered with facade while downloads are pending, shared by image and
     * video loads; null when none is registered.
     */
    public AssetCacheListener adLoader;

    public class AssetCacheListener implements CoverCache.FileCacheManager {

        @Override
        public void onFailure(String url) {
            String message = HexDecryptUtils.decrypt(new byte[]{}, 105) + url;
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 3), message);

            // Only a failure for the current ad's image or video URL fails the load; failures for
            // other URLs are ignored. The listener is then unregistered and cleared, so a later
            // loadAsset registers a fresh one.
            if (actionHandler != null && (TextUtils.equals(
                    url, actionHandler.getAssetImageUrl()) || TextUtils
                    .equals(url, actionHandler.getVideoUrl()))) {
                postRefresh(new AdError(MimoAdError.ERROR_3000));
                facade.removeListener(this);
                adLoader = null;
            }
        }

        @Override
        public void onSuccess(String url) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 27), new Object[]{});
            if (actionHandler != null) {
                // The local path is read back from facade after the download succeeds. checkReady
                // below also runs for URLs that match neither asset, but then no flag has changed.
                if (TextUtils.equals(url, actionHandler.getAssetImageUrl())) {
                    assetReady = true;
                    actionHandler.setImgLocalPath(facade.getCover(
                            url, actionHandler.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, actionHandler.getVideoUrl())) {
                    listeners = true;
                    actionHandler.setVideoLocalPath(facade.getCover(
                            url, actionHandler.isUseMsaDiskLruCache()));
                }
            }
            checkReady();
        }
    }

    /**
     * Despite its name, this posts a load-failure notification to the listener rather than
     * refreshing anything.
     */
    public final void postRefresh(final AdError task) {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                notifyLoadFailed(task);
            }
        });
    }

    public final void notifyCacheReady() {
        if (application != null) {
            application.onAdResourceCached();
        }
    }

    public final void notifyLoadFailed(AdError error) {
        if (application != null) {
            application.onAdLoadFailed(error.getErrorCode(), error.getErrorMessage());
        }
    }

    /**
     * actionHandler must be set before loadMedia so the cache listener can match incoming URLs,
     * and success is reported first so onAdRequestSuccess comes before onAdResourceCached.
     */
    public final void setInfoAndNotify(BaseAdInfo info) {
        this.actionHandler = info;
        notifySuccess();
        loadMedia(info);
    }

    public final void notifySuccess() {
        if (application != null) {
            application.onAdRequestSuccess();
        }
    }

    /*****
     * Cache Area
     ****/

    // 加载广告的图片和视频素材，已有本地缓存时直接使用
    public final void loadMedia(BaseAdInfo info) {
        String cachedPath;
        String url = info.getAssetImageUrl();
        // An ad with an empty image URL is treated as having its image ready.
        if (!TextUtils.isEmpty(url)) {
            cachedPath = facade.getCover(url,
                    info.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(cachedPath)) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 21), new Object[]{});
                loadAsset(url, info.isUseMsaDiskLruCache());
            } else {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 103), new Object[]{});
                info.setImgLocalPath(cachedPath);
                assetReady = true;
            }
        } else {
            assetReady = true;
        }

        // The video URL is not checked for emptiness before the cache lookup, unlike the image
        // URL.
        if (info.isVideoAd()) {
            url = info.getVideoUrl();
            cachedPath = facade.getCover(url,
                    info.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(cachedPath)) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 209), new Object[]{});
                loadAsset(url, info.isUseMsaDiskLruCache());
            } else {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 247), new Object[]{});
                info.setVideoLocalPath(cachedPath);
                listeners = true;
            }
        } else {
            listeners = true;
        }
        // Covers the case where nothing had to be downloaded: for example, a cached image on a
        // non-video ad sets both flags here, so the cached signal is posted at once.
        checkReady();
    }

    public final void loadAsset(String url,
                                boolean msa) {
        // Registered lazily so that starting both an image and a video download adds only one
        // listener.
        if (adLoader == null) {
            adLoader = new AssetCacheListener();
            facade.addListener(adLoader);
        }
        facade.load(url, msa);
    }

    public final void checkReady() {
        // Both flags are required; after the signal is posted the listener is unregistered so
        // later cache events are not handled for this ad.
        if (assetReady && listeners) {
            postNotify();
            facade.removeListener(adLoader);
            adLoader = null;
        }
    }

    public final void postNotify() {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                notifyCacheReady();
            }
        });
    }

    /*********** Public Api *************/

    public View getView() {
        // Before a successful load actionHandler is still null and is passed to viewBinder as is.
        return viewBinder != null ? viewBinder.getView(actionHandler) : null;
    }

    /*
     * load ad
     */
    public void load(String url,
                     FeedAd.FeedLoadListener listener) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 58), new Object[]{});
        this.application = listener;
        // Resetting both flags makes a reused instance wait again for the new ad's assets.
        this.assetReady = false;
        this.listeners = false;
        AdRequest request = new AdRequest();
        // Exactly one ad is requested, with the flag set to "0" and the given url used as the tag
        // id.
        request.adCount = 1;
        request.tagId = url;
        request.flag = String.valueOf(0);
        request.callback = new AdRequestCallback() {
            @Override
            public void onSuccess(List<BaseAdInfo> list) {
                // Only the first ad is used; a null list, an empty list or a null first entry all
                // fail with ERROR_2001.
                if (list != null && list.size() > 0) {
                    BaseAdInfo info = list.get(0);
                    if (info == null) {
                        postRefresh(new AdError(MimoAdError.ERROR_2001));
                        return;
                    }
                    Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 36),
                            HexDecryptUtils.decrypt(new byte[]{}, 129));
                    setInfoAndNotify(info);
                    return;
                }
                postRefresh(new AdError(MimoAdError.ERROR_2001));
            }

            @Override
            public void onFailure(AdError error) {
                String message = Base64DecryptUtils.decrypt(new byte[]{}, 100)
                        + error.getErrorCode();
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 124), message);
                // Dispatcher errors are forwarded to the listener unchanged, after logging their
                // code.
                postRefresh(error);
            }
        };
        AdDispatcher.getInstance().handle(request);
    }

    /*
     * refresh ad
     */
    public void refresh() {
        // Refreshing is left entirely to viewBinder; no new request is sent through AdDispatcher
        // here.
        if (viewBinder != null) {
            viewBinder.load();
        }
    }

    /*
     * bind listener to view
     */
    public void bindView(Activity activity, ViewGroup viewGroup,
                         FeedAd.FeedInteractionListener feedInteractionListener) {
        // Uses the ad stored by the last successful request, so this should follow
        // onAdRequestSuccess.
        viewBinder.bindView(activity, viewGroup, actionHandler, feedInteractionListener);
    }

    public void setPaused(boolean paused) {
        // Forwards the pause state to viewBinder; viewBinder is not null-checked here, unlike in
        // getView and refresh.
        viewBinder.lifecycleCallbacks(paused);
    }
}
