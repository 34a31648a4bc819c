/*
 * Keeps one shared registry that maps each ad info object to a single AdEvent2, creating and
 * initializing the event on first request and reusing it afterwards. Callers get the registry
 * through getInstance and then call getAdEvent. When getAdEvent is given a listener, it wraps it
 * in LoggingAdListener and sets it on the event. Lookups depend on the ad info type's equals and
 * hashCode.
 */
package AppContext.internal.internal.internal.internal.callbacks;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.HashMap;
import java.util.Map;

import app.core.util.runtime.support.Logger2;

/**
 * 管理所有的广告事件
 */
public class FileCacheManager<T extends BaseAdInfo> {
    /**
     * Keyed by ad info and never cleared here, so a repeated ad gets back the same AdEvent2 with
     * its existing state and listener.
     */
    public Map<T, AdEvent2> backStack = new HashMap<>();

    /**
     * Volatile so a thread that reads a non-null instance in getInstance also sees it fully
     * constructed.
     */
    public static volatile FileCacheManager application;

    public static FileCacheManager getInstance() {
        if (application == null) {
            synchronized (FileCacheManager.class) {
                // Second check under the lock stops two threads that both passed the first check
                // from each creating an instance.
                if (application == null) {
                    application = new FileCacheManager();
                }
            }
        }
        return application;
    }

    public AdEvent2 getAdEvent(Context context, T adInfo, AdListener adListener) {
        // A null listener leaves the cached event's current listener in place, while a non-null
        // one replaces it, wrapped for logging.
        AdListener realAdListener = null;
        if(adListener != null) {
            realAdListener = new LoggingAdListener(adListener);
        }

        AdEvent2 adEvent = backStack.get(adInfo);
        if (adEvent == null) {
            adEvent = new AdEvent2(context);
            backStack.put(adInfo, adEvent);
        }
        if (realAdListener != null) {
            adEvent.setListener(realAdListener);
        }

        // Init uses the ad's action URL and package name and is skipped for an event already
        // marked initialized, so a reused event is not set up twice.
        if (!adEvent.initialized) {
            adEvent.init(adInfo.getActionUrl(), adInfo.getPackageName());
        }

        return adEvent;
    }


    /**
     * Logs every callback; the item callbacks are also forwarded to the wrapped listener.
     */
    public static class LoggingAdListener implements  AdListener {
        public AdListener listener;

        public LoggingAdListener(AdListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdShow() {
            Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 73), HexDecryptUtils.decrypt(new byte[]{}, 212));
        }

        @Override
        public void onStatusChanged(int status) {
            // Status changes log at warning level with the numeric status appended to the message.
            Logger2.logWarn(Base64DecryptUtils.decrypt(new byte[]{}, 41), Base64DecryptUtils.decrypt(new byte[]{}, 60) + status);
        }

        @Override
        public void onInstallStart() {
            Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 45), Base64DecryptUtils.decrypt(new byte[]{}, 232));
        }

        @Override
        public void onInstallSuccess() {
            Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 53), HexDecryptUtils.decrypt(new byte[]{}, 3));
        }

        @Override
        public void onItemAdded(AdEvent2 adEvent2, int statusCode) {
            Logger2.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 96), new Object[]{});
            // Forwarded after logging with unchanged arguments, so the wrapped listener receives
            // item events in the order they arrive here.
            listener.onItemAdded(adEvent2, statusCode);
        }

        @Override
        public void onItemUpdated(AdEvent2 adEvent, String errorMsg) {
            Logger2.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 194), new Object[]{});
            listener.onItemUpdated(adEvent, errorMsg);
        }

        @Override
        public void onItemDone(AdEvent2 adEvent) {
            Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 176), Base64DecryptUtils.decrypt(new byte[]{}, 103));
            listener.onItemDone(adEvent);
        }

        @Override
        public void onItemMoved(AdEvent2 adEvent2, int statusCode) {
            Logger2.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 123), new Object[]{});
            listener.onItemMoved(adEvent2, statusCode);
        }

        @Override
        public void onItemFinished(AdEvent2 adEvent) {
            Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 118), HexDecryptUtils.decrypt(new byte[]{}, 185));
            listener.onItemFinished(adEvent);
        }
    }


}
