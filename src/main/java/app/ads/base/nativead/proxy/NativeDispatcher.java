/*
 * Keeps a SparseArray of per-id objects that callers store and fetch, and connects native ads to
 * events. dispatchNativeAd registers an AdEventRouter listener under the ad's id that turns router
 * events into NativeAdHandle.Listener calls. It then asks FeedAdManager to load the ad's response
 * on the activity held by FileCacheManager. Closing is handed to FeedAdManager, by id or by tag.
 */
package app.ads.base.nativead.proxy;

import android.util.SparseArray;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ad.template.feed.FeedAdManager;
import app.ad.widget.data.AdInfo.ErrorCode;
import app.ads.base.core.NativeAdHandle;
import app.ads.base.event.AdEventRouter;
import app.ads.base.nativead.EmbeddedAdBox;
import app.ads.core.base.AdInfo;
import app.ads.mediation.mediation.sdk.FileCacheManager;
import app.core.util.runtime.support.Logger2;

/**
 * The native ads behind the proxy (AdRegistry): loads a request's feed ad, routes its events
 * (AdEventRouter) to the request's callbacks, keeps each loaded ad's data for the game by request id,
 * and takes shown ads off the screen.
 */
public class NativeDispatcher {
    /**
     * Keyed by int id; get answers null for an id never put or already removed, and put replaces
     * any earlier value.
     */
    private final SparseArray<Object> nativeData = new SparseArray<>();

    public void eventCallBack(int adType, int count, Object extra) {
        // Only logs the event; nothing else reacts to it here.
        Logger2.log("NativeDispatcher", adType, " ", count, " ", extra);
    }

    public Object getNativeDataById(int id) {
        return nativeData.get(id);
    }

    public void putNativeData(int id, Object data) {
        nativeData.put(id, data);
    }

    public void removeNativeData(int id) {
        nativeData.remove(id);
    }

    public void dispatchNativeAd(AdInfo ad, final NativeAdHandle.Listener listener) {
        // The router listener is put in place before loading starts, so events raised during the
        // load can find it. The handle listener is called without a null check, so callers must
        // pass one.
        AdEventRouter.getInstance().listenersById.put(ad.getId(), new AdEventRouter.AdListener() {
            @Override
            public void onShow(AdInfo adInfo) {
                listener.onShow();
            }

            @Override
            public void onClick(AdInfo adInfo) {
                // A click is reported through the Listener's currentActivity method, the same one
                // NativeAdHandle.coverBitmap calls.
                listener.currentActivity();
            }

            @Override
            public void onFailed(AdInfo adInfo, ErrorCode error) {
                // A failure is reported as actionHandler(false), the same call load uses to say no
                // ad is bound.
                listener.actionHandler(false);
            }

            @Override
            public void onClose(AdInfo adInfo) {
                listener.onClose();
            }

            @Override
            public void onReward(AdInfo adInfo) {
                listener.onReward();
            }
        });
        FeedAdManager.getInstance().loadAd(FileCacheManager.getInstance().getActivity(), ad.response);
    }

    /** Loads the ad to show in its box: the box's place and size go to the slot settings that the positioned template reads. */
    public boolean openEmbeddedAd(EmbeddedAdBox box, NativeAdHandle.Listener listener) {
        // Each value is written as a decimal string; for example, a box at 10, 20 of 300 by 250
        // writes "10", "20", "300" and "250".
        box.ad.settings.put(Base64DecryptUtils.decrypt(new byte[]{}, 167), String.valueOf(box.x));
        box.ad.settings.put(HexDecryptUtils.decrypt(new byte[]{}, 192), String.valueOf(box.y));
        box.ad.settings.put(Base64DecryptUtils.decrypt(new byte[]{}, 186), String.valueOf(box.width));
        box.ad.settings.put(HexDecryptUtils.decrypt(new byte[]{}, 205), String.valueOf(box.height));
        // The template is switched to the positioned box before dispatching, so the layout reads
        // these settings when the ad loads.
        box.ad.template = app.ad.widget.view.AdViewFactory.POSITIONED_BOX;
        dispatchNativeAd(box.ad, listener);
        // Answers true once loading has started; a load failure comes later through onFailed.
        return true;
    }

    public void closeNativeAdById(int id) {
        FeedAdManager.getInstance().close(id);
    }

    public void closeNativeAD(String tag) {
        FeedAdManager.getInstance().close(tag);
    }

    public boolean closeEmbeddedAd(AdInfo ad) {
        // Answers FeedAdManager's result for closing by the ad's id.
        return FeedAdManager.getInstance().close(ad.getId());
    }
}
