package app.ads.base.core;

import com.brirerix.NativeBridge;

import app.ad.widget.view.AdViewSupplier;
import app.ads.core.base.AdInfo;

public class AdFacade {
    public String backStack = "";
    public AdInfo application = null;
    public EmptyPlaceholder actionHandler = null;
    public int currentActivity = -1;
    public boolean coverBitmap = false;

    public interface EmptyPlaceholder {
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
        if (this.actionHandler != null) {
            this.actionHandler.onClose();
        }

        this.reset();
    }

    public void dispatchSupplier(AdViewSupplier viewSupplier) {
        if (this.actionHandler != null) {
            this.actionHandler.backStack(viewSupplier);
        }

    }

    public int currentActivity() {
        return this.currentActivity;
    }

    // Runs only once; binds the ad if none is bound yet and reports whether one is bound.
    public void load(AdInfo data) {
        if (!this.coverBitmap) {
            this.coverBitmap = true;
            if (data != null && this.application == null) {
                this.bindAd(data);
                if (this.actionHandler != null) {
                    this.actionHandler.onLoaded();
                }
            }

            if (this.actionHandler != null) {
                this.actionHandler.actionHandler(this.application != null);
            }

        }
    }

    public void bindAd(AdInfo data) {
        if (this.application == null) {
            this.application = data;
            this.application.setToken(this.actionHandler());
            this.application.setCallbackTag(this.backStack);
            this.application.setState(1);
        }
    }

    public void reward() {
        if (this.actionHandler != null) {
            this.actionHandler.onReward();
        }

    }

    public void coverBitmap() {
        if (this.actionHandler != null) {
            this.actionHandler.currentActivity();
        }

    }

    public String actionHandler() {
        return NativeBridge.qMKK(this.backStack);
    }

    public void setViewSupplier(AdViewSupplier v) {
        if (this.actionHandler != null) {
            this.actionHandler.application(v);
        }

    }

    public void show() {
        if (this.actionHandler != null) {
            this.actionHandler.onShow();
        }

    }

    public AdInfo application() {
        return this.application;
    }

    public void loadIfEmpty(AdInfo data) {
        if (this.application == null) {
            if (data != null) {
                this.bindAd(data);
                if (this.actionHandler != null) {
                    this.actionHandler.onLoaded();
                }
            }

        }
    }

    public void backStack() {
        GameSdkBridge.onDestroyView().unregister(this);
        if (this.application != null) {
            this.application.setState(0);
        }

        this.application = null;
        this.actionHandler = null;
    }
}
