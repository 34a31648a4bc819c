/*
 * Renders an HTML-template ad into a container supplied by the caller and reports its life cycle.
 * load stores the ad info, container and listener, then on the main thread clears the container,
 * builds a b instance and checks that the ad info and its H5 template are present. It then
 * attaches a StatusListener from createStatusListener, adds the view and calls trackShow. The
 * StatusListener callbacks route close, click, privacy and permission actions into dispatchEvent,
 * the click handler and startWebView. Every later callback reads the fields that load sets, so
 * load must run first; destroy releases the click handler and empties the container.
 */
package adsdk.core.core.core.core.template.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import c.a.a.a.a.c.g.b;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import AppContext.sdk.ads.core.common.util.CurrentActivityHolder;
import AppContext.ads.sdk.core.base.request.AdClickHandler;
import ad.sdk.core.internal.event.report.MonitorAdEventReporter;
import app.util.AdConstants;
import app.util.AdEvent2;
import app.core.util.runtime.support.Logger2;
import app.core.util.runtime.support.AdLogger;

public class FileCacheManager {
    public ViewGroup actionHandler;
    public TemplateAd.TemplateAdInteractionListener adListener;
    public b adView;
    public BaseAdInfo adInfo;
    /**
     * Reporter used by dispatchEvent; when it is null, dispatchEvent reports nothing.
     */
    public MonitorAdEventReporter<BaseAdInfo> interactionListener;
    /**
     * Time in milliseconds at which load started, passed as the reference time to trackAdEvent by
     * both trackShow and dispatchError.
     */
    public long listeners;
    /**
     * Click handler that decides whether a click counts and then carries it out.
     */
    public AdClickHandler<BaseAdInfo> adInfo2;

    public interface StatusListener {
        void onClose();

        void onClick(String area);

        void onAppPrivacy();

        void onAppPermission();
    }

    public FileCacheManager() {
        Context context = AdConstants.getContext();
        interactionListener = new MonitorAdEventReporter<>(context, Base64DecryptUtils.decrypt(new byte[]{}, 92));
        // The click handler is given the same reporter instance that dispatchEvent uses.
        adInfo2 = new AdClickHandler<>(context, interactionListener);
    }

    //初始化
    public void load(BaseAdInfo baseAdInfo, ViewGroup container, final TemplateAd.TemplateAdInteractionListener adListener) {
        Logger2.d(HexDecryptUtils.decrypt(new byte[]{}, 80), HexDecryptUtils.decrypt(new byte[]{}, 220));
        long startTime = System.currentTimeMillis();
        // Recorded before rendering starts, so show and error tracking share one reference time.
        this.listeners = startTime;
        this.actionHandler = container;
        this.adInfo = baseAdInfo;
        if (baseAdInfo != null) {
            // Takes whichever activity the holder has at the time load is called.
            baseAdInfo.setLaunchActivity(CurrentActivityHolder.getInstance().getActivity());
        }
        this.adListener = adListener;

        // View work is posted to the main thread, so load returns before rendering ends, and
        // failures reach the caller through the listener rather than as exceptions.
        AdLogger.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Clearing first means a second load into the same container replaces the
                    // earlier ad instead of stacking on it.
                    actionHandler.removeAllViews();
                    adView = new b(AdConstants.getContext());
                    // A null ad info or an empty template reports ERROR_3008 through
                    // dispatchError. An exception in this block instead reports ERROR_3001
                    // straight to the listener, with no tracking call.
                    if (baseAdInfo == null) {
                        Logger2.i(HexDecryptUtils.decrypt(new byte[]{}, 255), HexDecryptUtils.decrypt(new byte[]{}, 108));
                        dispatchError(MimoAdError.ERROR_3008);
                        return;
                    }

                    //引擎资源
                    if (TextUtils.isEmpty(baseAdInfo.getH5Template())) {
                        Logger2.i(Base64DecryptUtils.decrypt(new byte[]{}, 239), Base64DecryptUtils.decrypt(new byte[]{}, 63));
                        dispatchError(MimoAdError.ERROR_3008);
                        return;
                    }

                    // 初始化接口，返回给业务方页面状态
                    adView.setTemplateUIControllerAdListener(createStatusListener());

                    // 引擎配置
                    adView.a(baseAdInfo.getH5Template());

                    actionHandler.addView(adView);
                    // Runs only after addView returns; if anything earlier throws, the catch
                    // reports a render failure and no show is counted.
                    trackShow();

                } catch (Exception e) {
                    Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 161), HexDecryptUtils.decrypt(new byte[]{}, 189), e);
                    if (FileCacheManager.this.adListener != null) {
                        FileCacheManager.this.adListener.onAdRenderFailed(MimoAdError.ERROR_3001.ERROR_CODE, MimoAdError.ERROR_3001.ERROR_MSG);
                    }
                }
            }
        });
    }

    public final StatusListener createStatusListener() {
        return new StatusListener() {

            @Override
            public void onClose() {
                // Removal and the CLOSE event are posted to the main thread, while onAdDismissed
                // is called at once on the calling thread. The listener can therefore hear of the
                // dismissal before the view is gone.
                AdLogger.runOnMainThread(new Runnable() {

                    @Override
                    public void run() {
                        actionHandler.removeView(adView);
                        adView = null;
                        dispatchEvent(AdEvent.CLOSE);
                    }
                });

                if (adListener != null) {
                    adListener.onAdDismissed();
                }
            }

            @Override
            public void onClick(String area) {
                ClickAreaType type = ClickAreaType.typeOf(area);
                // When the handler rejects the click for this ad and area, nothing is dispatched
                // and the listener is not told.
                if (adInfo2.canClick(adInfo, type)) {
                    adInfo2.handleClick(adInfo, type);
                    dispatchEvent(AdEvent.CLICK);
                    if (adListener != null) {
                        adListener.onAdClick();
                    }
                }
            }

            @Override
            public void onAppPrivacy() {
                // Privacy and permission links both go through startWebView, which returns quietly
                // on an empty URL.
                startWebView(adInfo.getAppPrivacy());
            }

            @Override
            public void onAppPermission() {
                startWebView(adInfo.getAppPermission());
            }
        };
    }

    /**
     * Dispatches VIEW, tracks the event with the load start time and an empty trailing string,
     * then calls onAdShow.
     */
    public final void trackShow() {
        Logger2.i(HexDecryptUtils.decrypt(new byte[]{}, 131), HexDecryptUtils.decrypt(new byte[]{}, 31));
        dispatchEvent(AdEvent.VIEW);
        app.util.ads.EmptyPlaceholder.trackAdEvent(adInfo.getUpId(), adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 217), HexDecryptUtils.decrypt(new byte[]{}, 156), listeners, "");
        if (adListener != null) {
            adListener.onAdShow();
        }
    }

    public void destroy() {
        Logger2.d(Base64DecryptUtils.decrypt(new byte[]{}, 59), HexDecryptUtils.decrypt(new byte[]{}, 38));
        // The listener and ad info fields stay set; only the click handler and the container's
        // children are released.
        if (adInfo2 != null) {
            adInfo2.destroy();
        }
        if (actionHandler != null) {
            actionHandler.removeAllViews();
        }
    }

    /** 内部事件 */
    public final void dispatchEvent(AdEvent event) {
        if (interactionListener == null) {
            return;
        }
        // Only CLICK carries the view's event info; every other event is sent with the ad info
        // alone.
        if (event == AdEvent.CLICK) {
            interactionListener.dispatchEvent(event, adInfo, adView.getViewEventInfo());
        } else {
            interactionListener.dispatchEvent(event, adInfo);
        }
    }
    //错误
    public final void dispatchError(MimoAdError error) {
        // Message is built as prefix, error code, separator, error message, in that order.
        StringBuilder extData = new StringBuilder()
                .append(HexDecryptUtils.decrypt(new byte[]{}, 103)).append(error.ERROR_CODE)
                .append(Base64DecryptUtils.decrypt(new byte[]{}, 137)).append(error.ERROR_MSG);
        Logger2.i(Base64DecryptUtils.decrypt(new byte[]{}, 244), extData.toString());
        app.util.ads.EmptyPlaceholder.trackAdEvent(adInfo.getUpId(), adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 251), Base64DecryptUtils.decrypt(new byte[]{}, 43), listeners, Base64DecryptUtils.decrypt(new byte[]{}, 101));

        if (adListener != null) {
            adListener.onAdRenderFailed(error.ERROR_CODE, error.ERROR_MSG);
        }
    }

    public final void startWebView(String url) {
        try {
            // Each guard returns without notice: an empty URL, no container, no activity found
            // from the container, or an activity judged invalid.
            if (TextUtils.isEmpty(url)) return;
            if (actionHandler == null) return;
            Activity activity = AdEvent2.findActivity(actionHandler);
            if (activity == null) {
                return;
            }
            if (AdEvent2.isActivityInvalid(activity)){
                return;
            }
            // 缓存广告信息供落地页使用
            AppContext.sdk.ads.core.common.util.AdInfoCache.put(adInfo.getId(), adInfo);

            Intent intent = new Intent(activity, WebViewActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is set on the intent before startActivity is called.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 67), adInfo.getId());
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 166), url);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 44), Base64DecryptUtils.decrypt(new byte[]{}, 250));
            activity.startActivity(intent);
            Logger2.v(Base64DecryptUtils.decrypt(new byte[]{}, 121), HexDecryptUtils.decrypt(new byte[]{}, 176));
        } catch (Exception e) {
            // Any failure while opening the page is logged and swallowed, so no error reaches the
            // listener.
            Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 44), HexDecryptUtils.decrypt(new byte[]{}, 13), e);
        }
    }
}
