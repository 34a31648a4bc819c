/*
 * Ties one native ad's info to the view the app shows it in. setInfo() stores the info. bindView()
 * sets a click listener and posts an AdDisplayTask on a main-looper Handler; when the view becomes
 * visible, the task stamps the current activity on the info and reports VIEW. A click reports
 * CLICK, opens the ad through AdClickHandler and tells the app's listener. Both events read
 * adInfo2 at the time they happen, so setInfo() must come before the view is shown or clicked.
 * cancelListeners() stops click handling and removes a pending visibility check.
 */
package AppContext.ads.sdk.core.base.nativead.AppContext;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import ad.sdk.core.internal.event.report.MonitorAdEventReporter;
import AppContext.ads.sdk.core.base.display.AdDisplayTask;
import AppContext.sdk.ads.core.common.util.CurrentActivityHolder;
import AppContext.ads.sdk.core.base.request.AdClickHandler;
import app.util.AdConstants;
import app.core.util.runtime.support.Logger2;

public class NativeAdBinder {

    public View adView;
    public BaseAdInfo adInfo2;
    public Handler errorHandler;

    public NativeAd.NativeAdInteractionListener coverBitmap;

    // 展示监听 异步
    public AdDisplayTask listeners;
    // 上报
    public MonitorAdEventReporter<BaseAdInfo> actionHandler;
    //点击事件
    public AdClickHandler<BaseAdInfo> application;

    public NativeAdBinder() {
        Context context = AdConstants.getContext();
        actionHandler = new MonitorAdEventReporter<>(context, Base64DecryptUtils.decrypt(new byte[]{}, 249));
        application = new AdClickHandler<>(context, actionHandler);
        // The main looper makes the visibility checks and the show callback run on the UI thread,
        // where View state is read.
        errorHandler = new Handler(Looper.getMainLooper());
    }

    public void setInfo(BaseAdInfo adInfo) {
        this.adInfo2 = adInfo;
    }

    public void bindView(View adView, NativeAd.NativeAdInteractionListener listener) {
        this.adView = adView;
        this.coverBitmap = listener;
        bindClick();
        listeners = new AdDisplayTask(errorHandler, adView, new AdDisplayTask.AdShowListener() {
            @Override
            public void onAdShow() {
                if (adInfo2 != null){
                    adInfo2.setLaunchActivity(CurrentActivityHolder.getInstance().getActivity());
                }
                reportShow();
            }
        });
        // removeCallbacks matches this exact task instance. post() runs the first check on a later
        // loop pass, not inside bindView().
        errorHandler.removeCallbacks(listeners);
        errorHandler.post(listeners);
    }

    public final void bindClick() {
        if (adView == null) {
            return;
        }
        adView.requestFocus();
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CLICK is reported before AdClickHandler applies its one-second gate, so a fast
                // double tap logs two CLICK events and calls onAdClick twice, but opens the target
                // once.
                dispatchEvent(AdEvent.CLICK);
                application.onClick(adInfo2);
                if (coverBitmap != null) {
                    coverBitmap.onAdClick();
                }
            }
        });
    }

    public final void reportShow() {
        //上报
        dispatchEvent(AdEvent.VIEW);
        if (coverBitmap != null) {
            coverBitmap.onAdShow();
        }
    }

    public void cancelListeners() {
        if (application != null) {
            application.destroy();
        }
        if (listeners != null) {
            errorHandler.removeCallbacks(listeners);
        }
    }

    public final void dispatchEvent(AdEvent event){
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 53), HexDecryptUtils.decrypt(new byte[]{}, 29), event.name(),
                HexDecryptUtils.decrypt(new byte[]{}, 31), event.value());
        actionHandler.dispatchEvent(event, adInfo2);
    }
}
