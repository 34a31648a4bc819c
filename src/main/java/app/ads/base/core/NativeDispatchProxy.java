/*
 * Lazily creates one NativeDispatchProxy that wraps one NativeDispatcher and forwards each call to
 * it. Every forward is guarded by a null check and a catch of any Throwable. If building the
 * dispatcher throws, the field stays null and every method becomes a no-op that answers null or
 * false. Failures stop here, sometimes after a stack trace or a log line, so callers never see an
 * exception from this class.
 */
package app.ads.base.core;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.ads.base.nativead.EmbeddedAdBox;
import app.ads.core.base.AdInfo;
import app.ads.base.nativead.proxy.NativeDispatcher;
import app.core.util.runtime.support.Logger2;

public class NativeDispatchProxy {
    public static NativeDispatchProxy instance;
    public static String logTag = "NativeDispachProxy";
    public NativeDispatcher dispatcher = null;

    public static NativeDispatchProxy getInstance() {
        if (instance == null) {
            instance = new NativeDispatchProxy();
        }

        return instance;
    }

    public NativeDispatchProxy() {
        try {
            this.dispatcher = new NativeDispatcher();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports the event with a count of 1 and no extra data.
     */
    public void notifyEvent(int adType) {
        if (this.dispatcher != null) {
            try {
                this.dispatcher.eventCallBack(adType, 1, null);
            } catch (Throwable e) {
            }
        }

    }

    /**
     * Answers the stored object for the index; it is null when none is stored, when there is no
     * dispatcher or when the lookup throws.
     */
    public Object getNativeData(int index) {
        if (this.dispatcher != null) {
            try {
                return this.dispatcher.getNativeDataById(index);
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    public void putNativeData(int index, Object object) {
        if (this.dispatcher != null) {
            try {
                this.dispatcher.putNativeData(index, object);
            } catch (Throwable e) {
            }
        }

    }

    public boolean dispatchNativeAd(AdInfo data, NativeAdHandle.Listener listener) {
        if (this.dispatcher != null) {
            try {
                this.dispatcher.dispatchNativeAd(data, listener);
            } catch (Throwable e) {
                // On failure, the exception message is logged under logTag and the stack trace is
                // printed.
                Logger2.backStack(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 26) + e.getMessage());
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Answers the dispatcher's result, which is true once the box is written into the ad's
     * settings and loading has started; it is false without a dispatcher or when the call throws.
     */
    public boolean openEmbeddedAd(EmbeddedAdBox data, NativeAdHandle.Listener listener) {
        if (this.dispatcher != null) {
            try {
                return this.dispatcher.openEmbeddedAd(data, listener);
            } catch (Throwable e) {
            }
        }

        return false;
    }

    public void closeNativeAdById(int adType) {
        if (this.dispatcher != null) {
            try {
                this.dispatcher.closeNativeAdById(adType);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Passes the tag to the dispatcher's closeNativeAD, which closes by tag through the feed
     * manager.
     */
    public void application(String tag) {
        if (this.dispatcher != null) {
            try {
                this.dispatcher.closeNativeAD(tag);
            } catch (Throwable e) {
            }
        }

    }

    public void removeNativeData(int index) {
        // The log line is written even when there is no dispatcher.
        Logger2.backStack(logTag, HexDecryptUtils.decrypt(new byte[]{}, 219));
        if (this.dispatcher != null) {
            try {
                this.dispatcher.removeNativeData(index);
            } catch (Throwable e) {
            }

        }
    }

    /**
     * Answers the dispatcher's closeEmbeddedAd result for the ad's id, or false when there is no
     * dispatcher or the call throws.
     */
    public boolean backStack(AdInfo data) {
        if (this.dispatcher != null) {
            try {
                return this.dispatcher.closeEmbeddedAd(data);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return false;
    }
}
