/*
 * Loads one native ad and hands it to the app. loadAd() keeps the app's listener, builds an
 * AdRequest of type 1 for the placement and gives it to AdDispatcher; the callback passes either
 * outcome through AdLogger.post. handleAdList() takes the first ad, stores it in the binder and
 * wraps it in a NativeAdDataAdapter for onAdLoadSuccess. An empty list or a null first ad becomes
 * ERROR_2001. registerInteraction() binds the app's view through the same binder, and refresh()
 * cancels its click and display listeners.
 */
package AppContext.core.core.core.core.nativead.AppContext;

import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

import adsdk.internal.core.base.common.ad.AdRequestCallback;
import AppContext.ads.sdk.core.base.nativead.AppContext.NativeAdBinder;
import AppContext.ads.sdk.core.internal.loader.dispatch.AdDispatcher;
import AppContext.ads.sdk.core.internal.loader.request.AdRequest;
import app.core.util.runtime.support.Logger2;
import app.core.util.runtime.support.AdLogger;
import app.util.error.AdError;

public class NativeAdLoader {

    /**
     * One binder per loader, so the info set on load is the one reported when the registered view
     * is shown or clicked. A later load replaces it.
     */
    public NativeAdBinder application = new NativeAdBinder();

    /**
     * Only the latest loadAd() listener is kept, and answers to an earlier request are also
     * delivered to it.
     */
    public NativeAd.NativeAdLoadListener backStack;

    public void loadAd(String appId, NativeAd.NativeAdLoadListener listener) {
        this.backStack = listener;
        // 构建广告请求并交给请求管理器处理
        AdRequest appInfo = new AdRequest();
        appInfo.adType = 1;
        appInfo.placementId = appId;
        // placementId and code are aliases that AdRequest.resolve() folds into key and group.
        appInfo.code = String.valueOf(1);
        appInfo.callback = new AdRequestCallback() {
            @Override
            public void onAdLoaded(final List<BaseAdInfo> infos) {
                // Both outcomes go through AdLogger.post instead of being handled on the
                // callback's own thread.
                AdLogger.post(new Runnable() {
                    @Override
                    public void run() {
                        handleAdList(infos);
                    }
                });
            }

            @Override
            public void onAdLoadFailed(final AdError errorCode) {
                AdLogger.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyError(errorCode);
                    }
                });
            }
        };
        AdDispatcher.getInstance().handle(appInfo);
    }

    public final void invokeDspWeight(BaseAdInfo appInfo) {
        if (appInfo.getDspWeight() == null) {
            // 没有权重时只记录日志
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 68), HexDecryptUtils.decrypt(new byte[]{}, 249));
        } else {
            // Any failure in the lookup or the invoke is only logged, and handleAdList() still
            // delivers the ad.
            try {
                // 监听器类名匹配时，通过反射把 DSP 权重传给监听器
                if (backStack.getClass().toString().contains(Base64DecryptUtils.decrypt(new byte[]{}, 188))) {
                    Class<?> clazz = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 90));
                    Method method = clazz.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 140), JSONArray.class);
                    method.setAccessible(true);
                    method.invoke(backStack, appInfo.getDspWeight());
                }
            } catch (Exception e) {
                Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 104), Base64DecryptUtils.decrypt(new byte[]{}, 166), e);
            }
        }
    }

    // 处理广告列表
    public final void handleAdList(List<BaseAdInfo> BaseAdInfos) {
        // 空值检查
        if (BaseAdInfos != null && BaseAdInfos.size() > 0) {
            BaseAdInfo appInfo = BaseAdInfos.get(0);
            if (appInfo != null) {
                // The weight is passed before the info is stored and before onAdLoadSuccess, so
                // the listener already has it when it sees the ad.
                invokeDspWeight(appInfo);
                application.setInfo(appInfo);
                NativeAdDataAdapter nativeAdData = new NativeAdDataAdapter();
                nativeAdData.setAdInfo(appInfo);
                NativeAd.NativeAdLoadListener listener = backStack;
                if (listener != null) {
                    listener.onAdLoadSuccess(nativeAdData);
                }
            } else {
                AdError errorInfo = new AdError(MimoAdError.ERROR_2001);
                notifyError(errorInfo);
            }
            return;
        } else {
            AdError errorInfo = new AdError(MimoAdError.ERROR_2001);
            notifyError(errorInfo);
        }
    }

    // 统一的错误处理
    public final void notifyError(AdError errorCode) {
        NativeAd.NativeAdLoadListener listener = backStack;
        if (listener != null) {
            listener.onAdLoadFailed(errorCode.getErrorCode(), errorCode.getErrorMessage());
        }
    }

    public void registerInteraction(View view, NativeAd.NativeAdInteractionListener listener) {
        application.bindView(view, listener);
    }

    public void refresh() {
        if (application != null) {
            application.cancelListeners();
        }
    }
}
