/*
 * Acts as the abstract base for one ad provider. It holds optional agents, one per ad kind, and
 * routes each request by comparing the ad type from AdInfo against decrypted constant strings,
 * then forwarding the request to the matching agent. A type that matches no branch is reported
 * through adInfo.reportError. A type that matches a branch whose agent is null is dropped
 * silently. loadAD holds back dispatch while an init agent exists but is not yet initialized, or
 * while a delay is configured. Subclasses supply getName and checkAD, and the lifecycle and
 * application hooks are empty by default.
 */
package app.ads.core.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.nav.route.handler.SplashAgent;
import app.ads.core.handler.BannerAgent;
import app.ads.core.handler.BaseAgent;
import app.ads.core.handler.InitAgent;
import app.ads.core.handler.InterstitialAgent;
import app.ads.core.handler.MsgAgent;
import app.ads.core.handler.RewardVideoAgent;
import app.ad.widget.view.AdData;
import sdk.data.core.internal.common.util.DebugLog;
import ad.core.base.util.common.AdManager2;

public abstract class AdSource {
    /**
     * getLogTag() runs here while the superclass is being constructed, so an override runs before
     * the subclass's own fields are set and should return a constant.
     */
    public String TAG = getLogTag();
    /**
     * A null init agent counts as ready in loadAD. When it is non-null, its initialized flag gates
     * dispatch, and openSplash copies this reference into the splash agent.
     */
    public InitAgent baseInitAgent;
    public SplashAgent baseSplashAgent;
    public MsgAgent baseMsgAgent;
    public BannerAgent baseBannerAgent;
    public InterstitialAgent baseIntersitialAgent;
    public RewardVideoAgent baseRewardVideoAgent;
    /**
     * Delay in seconds, which loadAD multiplies by 1000. Zero means dispatch right away when
     * initialization allows it.
     */
    private int delayLoadAdTime = 0;

    public int getDelayLoadAdTime() {
        return delayLoadAdTime;
    }

    public void setDelayLoadAdTime(int delayLoadAdTime) {
        this.delayLoadAdTime = delayLoadAdTime;
    }

    public String getLogTag() {
        return AdSource.class.getSimpleName();
    }

    public abstract String getName();

    public boolean init(final Activity activity) {
        return true;
    }

    /**
     * Trace: with an init agent that is not yet initialized, loadAD re-enters itself after 2000 ms
     * and checks both conditions again. Once initialized with a delay of 3, it posts dispatchAd
     * after 3000 ms, and that runnable does not check again.
     */
    public void loadAD(final AdInfo adInfo) {
        DebugLog.logInfo(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 247) + adInfo.getAdType());

        String adType = adInfo.getAdType();
        if ((baseInitAgent == null || //内部初始化器为空
                baseInitAgent.initialized) && //已初始化
                delayLoadAdTime == 0 //无延时
        ) {
            dispatchAd(adType, adInfo);
        } else {
            // 未初始化或延时调用
            DebugLog.logInfo(TAG, adInfo.getLabel() + HexDecryptUtils.decrypt(new byte[]{}, 197) + adInfo.getAdType());

            // The same condition picks both the runnable and the delay. An unfinished init polls
            // loadAD every 2 s, and otherwise the configured delay applies once before dispatch.
            AdManager2.postDelayed(
                    baseInitAgent != null && !baseInitAgent.initialized ? new Runnable() {
                        @Override
                        public void run() {
                            loadAD(adInfo);
                        }
                    } : new Runnable() {
                        @Override
                        public void run() {
                            dispatchAd(adType, adInfo);
                        }
                    },
                    //初始化未完成 等2秒
                    baseInitAgent != null && !baseInitAgent.initialized ? 2000 : (delayLoadAdTime * 1000)
            );
        }

    }

    /**
     * adType must be non-null because equals is called on it. Several types go to the message
     * agent, each to a different method: loadAd, show, execute, retry or process.
     */
    private void dispatchAd(String adType, AdInfo adInfo) {
        if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 107))) {
            if (null != baseMsgAgent)
                baseMsgAgent.loadAd(adInfo);
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 137))) {
            if (null != baseBannerAgent)
                baseBannerAgent.process(adInfo);
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 136))) {
            if (null != baseMsgAgent)
                baseMsgAgent.show(adInfo);
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 0))) {
            if (null != baseSplashAgent)
                baseSplashAgent.execute(adInfo);
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 174))) {
            if (null != baseIntersitialAgent)
                baseIntersitialAgent.execute(adInfo);
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 83))) {
            if (null != baseMsgAgent)
                baseMsgAgent.execute(adInfo);
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 139))) {
            if (null != baseMsgAgent)
                baseMsgAgent.retry(adInfo);
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 88))
                || adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 7))) {
            // This branch is reached by either of two distinct type strings, and both go to
            // process.
            if (null != baseMsgAgent)
                baseMsgAgent.process(adInfo);
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 141))) {
            if (null != baseIntersitialAgent)
                baseIntersitialAgent.loadAd(adInfo);
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 15))) {
            if (null != baseRewardVideoAgent)
                baseRewardVideoAgent.process(adInfo);
        } else {
            // Only reached when no branch matched. A matched type with a null agent never reaches
            // this error.
            adInfo.reportError("", Base64DecryptUtils.decrypt(new byte[]{}, 253));
        }
    }

    /**
     * 加载某一家广告商
     */
    public void loadAdSource(final AdSourceConfig adCardView) {
        // The provider is loaded only while an init agent exists and is not initialized, so calls
        // after initialization do nothing. The callback overrides nothing.
        if (baseInitAgent != null && !baseInitAgent.initialized) {
            baseInitAgent.loadSource(adCardView, new InitAgent.InitCallback() {
            });
        }
    }

    /**
     * 关闭广告
     */
    public void closeAD(AdInfo adInfo) {
        // Routes by type in the same way as dispatchAd, but with its own set of strings. The
        // splash close takes no AdInfo, and one interstitial branch calls process rather than
        // close.
        DebugLog.logInfo(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 171) + adInfo.getAdType());

        String adType = adInfo.getAdType();
        if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 216))) {
            if (null != baseBannerAgent)
                baseBannerAgent.close(adInfo);
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 39))) {
            if (null != baseSplashAgent)
                baseSplashAgent.close();
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 20))) {
            if (null != baseIntersitialAgent)
                baseIntersitialAgent.close(adInfo);
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 20))) {
            if (null != baseIntersitialAgent)
                baseIntersitialAgent.process(adInfo);
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 78))) {
            if (null != baseRewardVideoAgent)
                baseRewardVideoAgent.close(adInfo);
        } else {
            adInfo.reportError("", HexDecryptUtils.decrypt(new byte[]{}, 1));
        }
    }

    /**
     * The listener reaches only the splash and banner agents. The first branch matches a type on
     * purpose and then does nothing, so that type is not reported as an error.
     */
    public void openAD(AdInfo adInfo, AdHost adListener2) {
        DebugLog.logInfo(TAG, HexDecryptUtils.decrypt(new byte[]{}, 77) + adInfo.getAdType());

        String adType = adInfo.getAdType();
        if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 30))) {
            // 此类型不做处理
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 183))) {
            if (null != baseSplashAgent)
                baseSplashAgent.loadAd(adInfo, adListener2);
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 215))) {
            if (null != baseBannerAgent)
                baseBannerAgent.execute(adInfo, adListener2);
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 151))) {
            if (null != baseIntersitialAgent)
                baseIntersitialAgent.retry(adInfo);
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 4))) {
            if (null != baseIntersitialAgent)
                baseIntersitialAgent.display(adInfo);
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 234))) {
            if (null != baseRewardVideoAgent)
                baseRewardVideoAgent.execute(adInfo);
        } else {
            adInfo.reportError("", HexDecryptUtils.decrypt(new byte[]{}, 74));
        }
    }

    /**
     * Empty by default. A subclass that does not override it ignores the request.
     */
    public void loadAndShowAD(AdInfo adInfo) {
    }

    public void clearTimeOutAd(AdInfo adInfo) {
        // Picks one agent for the type, then tells it to clear the timeout carried by adInfo.
        DebugLog.logInfo(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 51) + adInfo.getAdType());

        String adType = adInfo.getAdType();
        BaseAgent agent;
        if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 105))
                || adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 105))
                || adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 217))
                || adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 72))
                || adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 174))
                || adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 56))
                || adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 189))
                || adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 176))) {
            // Eight different type strings all map to the message agent.
            agent = baseMsgAgent;
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 124))) {
            agent = baseBannerAgent;
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 52))
                || adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 138))) {
            agent = baseIntersitialAgent;
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 102))) {
            agent = baseSplashAgent;
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 86))) {
            agent = baseRewardVideoAgent;
        } else {
            adInfo.reportError("", HexDecryptUtils.decrypt(new byte[]{}, 9));
            // Returns here so that clearTimeout is not called on an unassigned agent after the
            // error is reported.
            return;
        }
        // A known type whose agent was never assigned ends quietly, without an error report.
        if (null == agent)
            return;
        agent.clearTimeout(adInfo.getTimeout());
    }

    public void onDestroy() {
    }

    public void onResume() {
    }

    public void onPause() {
    }


    /**
     * Returns null unless a subclass provides native ad data, so callers must handle null.
     */
    public AdData getNativeAd(AdInfo adInfo) {
        return null;
    }

    public boolean onBackPressed() {
        return false;
    }

    public void applicationAttachBaseContext(Application mAppContext, Context context) {
    }

    public void applicationOnCreate(Application mAppContext) {

    }


    /**
     * Each subclass must implement this check for its own provider.
     */
    public abstract void checkAD(AdInfo adInfo);

    public void openSplash(String msgId, String type, String url, String app_name) {
        if (baseSplashAgent != null) {
            // Links the current init agent, which may be null, to the splash agent before
            // processing so that the splash agent works with this source's initializer.
            baseSplashAgent.initAgent = baseInitAgent;
            baseSplashAgent.process(msgId, type, url, app_name);
        } else {
            // Without a splash agent the request is only logged as a warning and then dropped.
            DebugLog.logWarn(TAG, HexDecryptUtils.decrypt(new byte[]{}, 97));
        }
    }
}
