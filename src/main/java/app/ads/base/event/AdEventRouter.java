/*
 * Routes ad events to listeners held in three shared maps: load listeners by slot id, and ad
 * listeners both by slot id and by ad id. Load, error and closed events go to the slot's
 * LoadListener. Show, click, close, reward and failure events go to the AdListener that
 * findListener picks. Every notify does nothing when no listener matches. An id entry stays until
 * its ad's close event, when removeActionHandler drops it; slot entries are never removed here.
 */
package app.ads.base.event;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

import app.ad.widget.data.AdInfo.ErrorCode;
import app.ads.core.base.AdInfo;
import app.core.util.runtime.support.Logger2;

public class AdEventRouter extends app.core.util.runtime.base.BaseSingleton {
    public static AdEventRouter getInstance(){
        return (AdEventRouter) app.core.util.runtime.base.BaseSingleton.getInstance(AdEventRouter.class);
    }
    /**
     * Goes through AdListenerProvider, which reads listenersBySlot back from this router, so the
     * answer is the slot map's entry or null.
     */
    public AdListener getListener(String string){
        return AdListenerProvider.getInstance().getListener(string);
    }

    public interface AdListener{
        void onShow(AdInfo adInfo);
        void onClick(AdInfo adInfo);
        void onFailed(AdInfo adInfo, ErrorCode error);
        void onClose(AdInfo adInfo);
        void onReward(AdInfo adInfo);
    }
    public interface LoadListener{
        void onLoad(AdInfo adInfo);
        void onClosed();
        void onError(AdInfo adInfo, ErrorCode code);
    }

    public final HashMap<String, LoadListener> loadListenersBySlot = new HashMap<>();
    public final HashMap<String, AdListener> listenersBySlot = new HashMap<>();
    /**
     * Keyed by AdInfo.getId() and filled by NativeDispatcher.dispatchNativeAd; a later dispatch
     * for the same id replaces the earlier listener.
     */
    public final HashMap<Integer, AdListener> listenersById = new HashMap<>();
    public void notifyLoad(AdInfo adInfo) {
        LoadListener backListener = findBackStack(adInfo);
        if(backListener != null){
            backListener.onLoad(adInfo);
        }
    }

    public void notifyError(AdInfo adInfo, ErrorCode error) {
        LoadListener backListener = findBackStack(adInfo);
        if(backListener != null){
            backListener.onError(adInfo, error);
        }
    }
    /**
     * Takes a slot id rather than an ad, so it can fire when no ad is at hand.
     */
    public void notifyClosed(String slotId) {
        LoadListener backListener = loadListenersBySlot.get(slotId);
        if(backListener != null){
            backListener.onClosed();
        }
    }

    public void notifyReward(AdInfo adInfo) {
        AdListener adListener = findListener(adInfo);
        if(adListener != null){
            adListener.onReward(adInfo);
        }
    }
    public void notifyShow(AdInfo adInfo) {
        AdListener adListener = findListener(adInfo);
        if(adListener != null){
            adListener.onShow(adInfo);
        }
    }

    public void notifyClick(AdInfo adInfo) {
        AdListener adListener = findListener(adInfo);
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 215), HexDecryptUtils.decrypt(new byte[]{}, 230));
        if(adListener != null){
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 191), HexDecryptUtils.decrypt(new byte[]{}, 23));
            adListener.onClick(adInfo);
        }
    }

    public void notifyClose(AdInfo adInfo) {
        // Logs how many slot listeners are registered before the close is routed.
        String message = HexDecryptUtils.decrypt(new byte[]{}, 85) + listenersBySlot.size();
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 82), message);
        AdListener adListener = findListener(adInfo);
        if(adListener != null){
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 255), HexDecryptUtils.decrypt(new byte[]{}, 177));
            adListener.onClose(adInfo);
            // The id entry is dropped only after a listener was found and called, so the id
            // listener still receives this close event.
            removeActionHandler(adInfo);
        }
    }

    // Drops the listener registered for this ad's id once the ad is closed
    public final void removeActionHandler(AdInfo adInfo) {
        if(adInfo != null && listenersById.size() > 0){
            listenersById.remove(Integer.valueOf(adInfo.getId()));
        }
    }

    public void notifyFailed(AdInfo adInfo, ErrorCode error) {
        AdListener adListener = findListener(adInfo);
        if(adListener != null){
            adListener.onFailed(adInfo, error);
        }
    }

    // Listeners keyed by ad id take precedence over those keyed by slot id
    public final AdListener findListener(AdInfo adInfo) {
        if(adInfo != null){
            // Example: an ad with id 7 and slot "reward_1" goes to the id-7 listener when one is
            // registered; otherwise it goes to the "reward_1" slot listener, and a missing slot
            // entry answers null with no further fallback.
            if(listenersById.size() > 0 && listenersById.containsKey(adInfo.getId())){
                return listenersById.get(adInfo.getId());
            }else if(listenersBySlot.size() > 0 && !TextUtils.isEmpty(adInfo.getSlotId())){
                return listenersBySlot.get(adInfo.getSlotId());
            }
        }
        return null;
    }
    public final LoadListener findBackStack(AdInfo adInfo) {
        // Load listeners are keyed only by slot, so an ad without a slot id finds none.
        if(adInfo != null && !TextUtils.isEmpty(adInfo.getSlotId())){
            return loadListenersBySlot.get(adInfo.getSlotId());
        }
        return null;
    }
}
