package app.ads.base.core;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.ads.base.nativead.EmptyPlaceholder2;
import app.ads.core.base.AdInfo;
import app.ads.base.nativead.proxy.NativeDispatcher;
import app.core.util.runtime.support.Logger2;

public class AdRegistry {
    public static AdRegistry actionHandler;
    public static String application = "NativeDispachProxy";
    public NativeDispatcher backStack = null;

    public static AdRegistry coverBitmap() {
        if (actionHandler == null) {
            actionHandler = new AdRegistry();
        }

        return actionHandler;
    }

    public AdRegistry() {
        try {
            this.backStack = new NativeDispatcher();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void notifyEvent(int adType) {
        if (this.backStack != null) {
            try {
                this.backStack.eventCallBack(adType, 1, null);
            } catch (Throwable e) {
            }
        }

    }

    public Object getNativeData(int index) {
        if (this.backStack != null) {
            try {
                return this.backStack.getNativeDataById(index);
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    public void putNativeData(int index, Object object) {
        if (this.backStack != null) {
            try {
                this.backStack.putNativeData(index, object);
            } catch (Throwable e) {
            }
        }

    }

    public boolean dispatchNativeAd(AdInfo data, AdFacade.EmptyPlaceholder listener) {
        if (this.backStack != null) {
            try {
                this.backStack.dispatchNativeAd(data, listener);
            } catch (Throwable e) {
                Logger2.backStack(application, Base64DecryptUtils.decrypt(new byte[]{}, 26) + e.getMessage());
                e.printStackTrace();
            }
        }

        return false;
    }

    public boolean openEmbeddedAd(EmptyPlaceholder2 data, AdFacade.EmptyPlaceholder listener) {
        if (this.backStack != null) {
            try {
                return this.backStack.openEmbeddedAd(data, listener);
            } catch (Throwable e) {
            }
        }

        return false;
    }

    public void actionHandler(int adType) {
        if (this.backStack != null) {
            try {
                this.backStack.closeNativeAdById(adType);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    public void application(String tag) {
        if (this.backStack != null) {
            try {
                this.backStack.closeNativeAD(tag);
            } catch (Throwable e) {
            }
        }

    }

    public void removeNativeData(int index) {
        Logger2.backStack(application, HexDecryptUtils.decrypt(new byte[]{}, 219));
        if (this.backStack != null) {
            try {
                this.backStack.removeNativeData(index);
            } catch (Throwable e) {
            }

        }
    }

    public boolean backStack(AdInfo data) {
        if (this.backStack != null) {
            try {
                return this.backStack.closeEmbeddedAd(data);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return false;
    }
}
