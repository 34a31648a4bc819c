/*
 * Loads one template ad and shows it later. load builds a one-ad request, hands it to the shared
 * AdDispatcher and routes the callback back into this instance. On success the first ad info gets
 * its DSP weight passed to the listener by reflection, is stored, and onAdLoaded fires. A null or
 * empty result, or a failure, goes to onAdLoadFailed. show renders the stored adInfo through the
 * cache manager, so it depends on a prior successful load; destroy releases that manager.
 */
package adsdk.core.module.internal.impl.template.loader;

import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

import adsdk.core.core.core.core.template.controller.FileCacheManager;
import adsdk.internal.core.base.common.ad.AdRequestCallback;
import AppContext.ads.sdk.core.internal.loader.dispatch.AdDispatcher;
import AppContext.ads.sdk.core.internal.loader.request.AdRequest;
import app.core.util.runtime.support.Logger2;
import app.util.error.AdError;

public class EmptyPlaceholder {

    /**
     * Renders the stored ad in show and is released in destroy; created once per instance.
     */
    public FileCacheManager application = new FileCacheManager();
    /**
     * 监听
     */
    public TemplateAd.TemplateAdLoadListener listener;
    /**
     * 广告接口返回的数据
     */
    public BaseAdInfo adInfo;

    /**
     * The listener field is overwritten on every call, so results of an earlier request still in
     * flight are reported to the newest listener.
     */
    public void load(String token, final TemplateAd.TemplateAdLoadListener listener) {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 250), HexDecryptUtils.decrypt(new byte[]{}, 186));
        this.listener = listener;
        final AdRequest mAd = new AdRequest();
        // Exactly one ad is asked for, with request index "0", which is why only list.get(0) is
        // read on success.
        mAd.adCount = 1;
        mAd.token = token;
        mAd.requestIndex = String.valueOf(0);

        mAd.listener = new AdRequestCallback() {
            @Override
            public void onSuccess(List<BaseAdInfo> list) {

                // A null or empty list counts as a failure with ERROR_2001, as does a null first
                // element below.
                if (list == null || list.size() <= 0) {
                    dispatchAdLoadFailed(EmptyPlaceholder.this, new AdError(MimoAdError.ERROR_2001));
                    return;
                }
                BaseAdInfo adInfo = list.get(0);
                if (adInfo == null) {
                    dispatchAdLoadFailed(EmptyPlaceholder.this, new AdError(MimoAdError.ERROR_2001));
                    return;
                }
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 93), HexDecryptUtils.decrypt(new byte[]{}, 241));
                // The weight is handed over before notifyAdLoaded, so the listener receives it
                // before onAdLoaded.
                dispatchDspWeight(EmptyPlaceholder.this, adInfo);
                dispatchAdLoaded(EmptyPlaceholder.this, adInfo);

            }

            @Override
            public void onFailure(AdError error) {
                String desc = Base64DecryptUtils.decrypt(new byte[]{}, 226) + error.getErrorCode();
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 154), desc);
                // The dispatcher's error is passed through unchanged, so its code and message
                // reach the listener as is.
                dispatchAdLoadFailed(EmptyPlaceholder.this, error);
            }
        };
        AdDispatcher.getInstance().handle(mAd);
    }

    /**
     * These static helpers only forward to the instance methods and add no logic.
     */
    public static void dispatchAdLoadFailed(EmptyPlaceholder nativeAdImpl, AdError error) {
        nativeAdImpl.notifyAdLoadFailed(error);
    }

    public static void dispatchDspWeight(EmptyPlaceholder nativeAdImpl, BaseAdInfo adInfo) {
        nativeAdImpl.handleDspWeight(adInfo);
    }

    public static void dispatchAdLoaded(EmptyPlaceholder nativeAdImpl, BaseAdInfo adInfo) {
        nativeAdImpl.notifyAdLoaded(adInfo);
    }

    /**
     * 通过反射把 DSP 权重交给监听
     *
     * @param adInfo
     */
    public final void handleDspWeight(BaseAdInfo adInfo) {

        // A missing weight is skipped and does not stop the load from succeeding.
        if (adInfo.getDspWeight() == null) {
            //adInfo.getDspWeight() NULL 不处理
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 115), HexDecryptUtils.decrypt(new byte[]{}, 175));
            return;
        }
        try {
            // The weight is delivered only for listener classes whose name contains the decrypted
            // marker. A one-argument JSONArray method is looked up by name and invoked on the
            // listener. Any exception, including one from a null listener, is logged and
            // swallowed.
            if (listener.getClass().toString().contains(Base64DecryptUtils.decrypt(new byte[]{}, 90))) {
                Class c = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 150));
                String method = Base64DecryptUtils.decrypt(new byte[]{}, 87);
                Method method1 = c.getMethod(method, JSONArray.class);
                method1.setAccessible(true);
                method1.invoke(listener, adInfo.getDspWeight());
            }
        } catch (Exception e) {
            Logger2.logException(Base64DecryptUtils.decrypt(new byte[]{}, 230), HexDecryptUtils.decrypt(new byte[]{}, 116), e);
        }

    }

    /**
     * 数据解析成功  通知广告加载成功
     *
     * @param adInfo
     */
    public final void notifyAdLoaded(BaseAdInfo adInfo) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 186), HexDecryptUtils.decrypt(new byte[]{}, 207));
        // adInfo is stored before the callback, so show can be called from inside onAdLoaded.
        this.adInfo = adInfo;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * 通知广告加载失败
     *
     * @param error
     */
    public final void notifyAdLoadFailed(AdError error) {
        // The logged text joins the error code and message; the listener receives both separately.
        String code = Base64DecryptUtils.decrypt(new byte[]{}, 192) + error.getErrorCode() + Base64DecryptUtils.decrypt(new byte[]{}, 173) + error.getErrorMessage();
        Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 108), code);
        if (listener != null) {
            listener.onAdLoadFailed(error.getErrorCode(), error.getErrorMessage());
        }
    }

    /**
     * 绑定模板广告数据
     *
     * @param adContainer
     * @param listener
     */
    public void show(ViewGroup adContainer, TemplateAd.TemplateAdInteractionListener listener) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 136), Base64DecryptUtils.decrypt(new byte[]{}, 222));
        // Call only after onAdLoaded; otherwise adInfo is null or still holds the previous ad.
        application.load(adInfo, adContainer, listener);
    }

    /**
     * 模板广告回收
     */
    public void destroy() {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 62), Base64DecryptUtils.decrypt(new byte[]{}, 72));
        // The field is initialised at construction, so the check only matters if something later
        // clears it.
        if (application != null) {
            application.destroy();
        }
    }
}
