/*
 * Base class for ad controllers, whose subclasses supply type, name, level, availability and
 * loading. request registers the shared dismiss observer with the FileCacheManager singleton and
 * starts a new AdListener loader, and show calls it with the subclass name. initialize marks the
 * controller created and ready and registers it with AdInfo. handleResult takes a PayParams
 * result, hands it to adCallback, logs its action code and passes it to dispatchEvent when debug
 * mode is 0. It also stores the result in AdInfo and forwards it to listener. dispatchEvent tracks
 * selected codes and then either records the name or schedules a delayed ad load.
 */
package com.pelsalix.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.bootstrap.util.PayParams;
import adsdk.core.base.manager.AdCardView;
import adsdk.core.base.manager.AdEvent2;
import adsdk.core.base.manager.AdInfo;
import adsdk.core.base.manager.AdListener;
import adsdk.core.base.manager.FileCacheManager;
import adsdk.core.base.model.AdRequest;
import adsdk.core.base.model.EmptyPlaceholder;
import app.core.util.runtime.support.MainHandler;
import app.core.util.runtime.support.Logger2;

public abstract class AbstractAdController {

    public Listener listener;

    public AdListener loader = null;
    public boolean created = false;
    public boolean ready = false;//准备完毕

    public AdEvent2 adCallback = null;
    /**
     * Volatile so that a replacement observer set on one thread is visible on others; the default
     * forwards each dismissal to AdInfo.notifyAd.
     */
    public volatile FileCacheManager.OnDismissListener observer = new FileCacheManager.OnDismissListener() {
        @Override
        public void onDismiss(EmptyPlaceholder AdListener2, AdRequest adListener) {
            AdInfo.getInstance().notifyAd(AdListener2, adListener);
        }
    };

    /**
     * Empty by default; subclasses override it to report events.
     */
    public void reportEvent(String eventType, String adId, int adType, String adName, String errorCode, String stage, int providerCode, int status, String reason) {
    }

    public void setListener(Listener AdListener2) {
        this.listener = AdListener2;
    }

    /**
     * Returns false only for a null context. Each other call builds a fresh AdListener that
     * replaces the previous loader reference, and start must run before init.
     */
    public boolean request(Context context, String adType) {
        if (null == context) {
            return false;
        }
        FileCacheManager.getInstance().addObserver(observer);

        loader = new AdListener();
        loader.start(context, adType);

        loader.init();
        return true;
    }

    /**
     * Uses the subclass name from getName2 as the ad type for request.
     */
    public boolean show(Context context) {
        return request(context, getName2());
    }

    // 生命周期函数
    public abstract void load(Activity context, PayParams AdListener2);

    public void onActivityCreated(Activity activity) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityResult(Activity activity, int result1, int fid, Intent intent) {
    }

    public void onNewIntent(Intent intent) {
    }

    public abstract int getType();

    public abstract String getName2();

    public abstract boolean isAvailable(Context context);

    public abstract int getLevel();

    /**
     * Sets both flags together, so isReady and isCreated turn true at the same moment.
     */
    public void initialize() {
        created = true;
        ready = true;
        AdInfo.getInstance().register(this);
    }

    public void handleResult(PayParams AdListener2) {
        if (adCallback != null)
            adCallback.setProvider(AdListener2);
        String adName = AdListener2.getBillingId();
        int code = AdListener2.getActionHandler();

        String lLogInfo = HexDecryptUtils.decrypt(new byte[]{}, 77) + code;
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 170), lLogInfo);

        // Dispatch happens only in debug mode 0, but AdInfo and the listener receive the result in
        // every mode.
        if (AdListener2.getDebugMode() == 0) {
            dispatchEvent(adName, code);
        }
        AdInfo.getInstance().addEvent(AdListener2);
        if (null != listener) {
            listener.onEvent(AdListener2);
        }
    }

    /**
     * Final so subclasses keep this order: block check, tracking, allow check, then the delayed
     * load. A blocked manager stops everything.
     */
    public final void dispatchEvent(final String adName, int code) {
        if (FileCacheManager.getInstance().isBlocked())
            return;

        // Codes 10 and 11 share one tracking key, and 104, 106 and 107 share another; a code such
        // as 105 is tracked under neither but still reaches the allow check.
        if (code == 10 || code == 11) {
            FileCacheManager.getInstance().track(Base64DecryptUtils.decrypt(new byte[]{}, 149), adName);
        } else if (code == 104 || code == 106 || code == 107) {
            FileCacheManager.getInstance().track(HexDecryptUtils.decrypt(new byte[]{}, 211), adName);
        }

        boolean checkAllowed = FileCacheManager.getInstance().checkAllowed(HexDecryptUtils.decrypt(new byte[]{}, 199), adName);
        // An allowed name is only recorded and never loads an ad here.
        if (checkAllowed) {
            FileCacheManager.getInstance().record(HexDecryptUtils.decrypt(new byte[]{}, 119), adName);
            return;
        }

        final boolean toShow = AdCardView.isEnabled();
        if (!toShow)
            return;

        // load an ad for this name after a short delay
        MainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FileCacheManager.getInstance().loadAdFor(adName, new FileCacheManager.OnDismissListener() {
                    @Override
                    public void onDismiss(EmptyPlaceholder AdListener2, AdRequest adListener) {
                        if (AdListener2 != null && AdListener2.isValid()) {
                            FileCacheManager.getInstance().record(Base64DecryptUtils.decrypt(new byte[]{}, 245), adName);
                            FileCacheManager.getInstance().saveAd(AdListener2.getAdId(), adName);
                        }
                    }
                });
            }
        }, 2000L);
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isCreated() {
        return created;
    }

    public AdListener getLoader() {
        return loader;
    }

    /**
     * loader stays null until request runs, so calling this earlier throws a NullPointerException.
     */
    public String getAdId() {
        return loader.application();
    }

    /**
     * Called with each PayParams that reaches handleResult, after AdInfo has stored it.
     */
    public interface Listener {
        void onEvent(PayParams AdListener2);
    }

}
