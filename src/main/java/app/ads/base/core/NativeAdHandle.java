/*
 * Holds one native ad request's state: a tag, the bound AdInfo and an optional Listener that each
 * event method forwards to when set. load binds an ad at most once per handle and then reports
 * whether one is bound, while loadIfEmpty binds without that guard and without the report. Binding
 * stamps the ad with a token derived from the tag, the tag itself and state 1. backStack undoes
 * this by unregistering the handle, setting the ad's state to 0 and dropping both ad and listener.
 */
package app.ads.base.core;

import com.brirerix.NativeBridge;

import app.ad.widget.view.AdViewSupplier;
import app.ads.core.base.AdInfo;

public class NativeAdHandle {
    public String tag = "";
    public AdInfo ad = null;
    public Listener listener = null;
    public int currentActivity = -1;
    /**
     * Set on the first load call and never cleared here, not even by reset, so later load calls on
     * the same handle do nothing.
     */
    public boolean loadCalled = false;

    public interface Listener {
        void onLoaded();

        void actionHandler(boolean hasAd);

        void onShow();

        void onClose();

        void onReward();

        void currentActivity();

        void application(AdViewSupplier supplier);

        void backStack(AdViewSupplier supplier);
    }

    public void reset() {
        this.backStack();
    }

    public void close() {
        if (this.listener != null) {
            this.listener.onClose();
        }

        // The listener is told first because reset clears it.
        this.reset();
    }

    public void dispatchSupplier(AdViewSupplier viewSupplier) {
        if (this.listener != null) {
            this.listener.backStack(viewSupplier);
        }

    }

    public int currentActivity() {
        return this.currentActivity;
    }

    // Runs only once; binds the ad if none is bound yet and reports whether one is bound.
    public void load(AdInfo data) {
        if (!this.loadCalled) {
            this.loadCalled = true;
            if (data != null && this.ad == null) {
                this.bindAd(data);
                if (this.listener != null) {
                    this.listener.onLoaded();
                }
            }

            if (this.listener != null) {
                this.listener.actionHandler(this.ad != null);
            }

        }
    }

    public void bindAd(AdInfo data) {
        // An ad that is already bound is kept, so a second bindAd with other data is ignored.
        if (this.ad == null) {
            this.ad = data;
            // The token is derived from the tag, so the tag must be assigned before binding or the
            // token is built from the default value.
            this.ad.setToken(this.actionHandler());
            this.ad.setCallbackTag(this.tag);
            this.ad.setState(1);
        }
    }

    public void reward() {
        if (this.listener != null) {
            this.listener.onReward();
        }

    }

    public void coverBitmap() {
        if (this.listener != null) {
            this.listener.currentActivity();
        }

    }

    public String actionHandler() {
        return NativeBridge.qMKK(this.tag);
    }

    public void setViewSupplier(AdViewSupplier v) {
        if (this.listener != null) {
            this.listener.application(v);
        }

    }

    public void show() {
        if (this.listener != null) {
            this.listener.onShow();
        }

    }

    public AdInfo application() {
        return this.ad;
    }

    public void loadIfEmpty(AdInfo data) {
        // Unlike load, this runs on every call while no ad is bound and never reports
        // actionHandler.
        if (this.ad == null) {
            if (data != null) {
                this.bindAd(data);
                if (this.listener != null) {
                    this.listener.onLoaded();
                }
            }

        }
    }

    public void backStack() {
        NativeAdHandleRegistry.getInstance().unregister(this);
        if (this.ad != null) {
            this.ad.setState(0);
        }

        this.ad = null;
        this.listener = null;
    }
}
