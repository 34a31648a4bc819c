/*
 * Static wrappers that send analytics events through EventDispatcher or EventReporter, each fixing
 * an event code and shaping its arguments. Callers pass an AdInfo directly, or an AdData that is
 * converted with AdInfo.from. Some wrappers use reportNow instead of report. A few choose the code
 * from their arguments, and createErrorParams builds the parameter object that
 * reportInterstitialError attaches.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.model.AdPosType;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.model.AdInfo;
import com.qq.e.comm.plugin.stat.EventDispatcher;
import com.qq.e.comm.plugin.stat.EventParams;

public class ReportUtil {
    public static void reportEvent1030013(AdInfo adInfo) {
        EventDispatcher.report(1030013, adInfo);
    }

    /**
     * A null exception or a null extra leaves its key out, so passing both as null yields an empty
     * EventParams.
     */
    public static EventParams createErrorParams(Exception exc, String extra) {
        EventParams params = new EventParams();
        if (exc != null) {
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 189), exc.getMessage());
        }
        if (extra != null) {
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 80), extra);
        }
        return params;
    }

    /**
     * The code comes from position type and click flag. A fullscreen interstitial gives 1030009
     * when clicked and 1030007 when not, and a plain interstitial gives 1031007 and 1031008. Any
     * other type reports nothing. Only the non-click codes carry the exception's params, and i
     * goes as the boxed value.
     */
    public static void reportInterstitialError(AdPosType adType, boolean clickBtn, AdInfo adInfo, int i, Exception exc) {
        EventParams params;
        int eventCode;
        if (adType == AdPosType.UNIFIED_INTERSTITIAL_FULLSCREEN) {
            if (clickBtn) {
                eventCode = 1030009;
            } else {
                eventCode = 1030007;
            }
        } else if (adType != AdPosType.UNIFIED_INTERSTITIAL) {
            return;
        } else {
            if (clickBtn) {
                eventCode = 1031007;
            } else {
                eventCode = 1031008;
            }
        }
        if (!clickBtn) {
            params = createErrorParams(exc, null);
        } else {
            params = null;
        }
        EventDispatcher.reportNow(eventCode, adInfo, Integer.valueOf(i), params);
    }

    /**
     * A true flag sends 1030023 and a false flag sends 1030022.
     */
    public static void reportStateEvent(boolean flag, AdInfo adInfo) {
        EventDispatcher.report(flag ? 1030023 : 1030022, adInfo);
    }

    public static void reportAdEvent(AdData adData) {
        EventDispatcher.report(1130103, AdInfo.from(adData));
    }


    /**
     * An Imax report is sent as 1030020 and any other as 1030017, with only params filled after
     * the AdInfo.
     */
    public static void reportAdEventParams(boolean isImax, AdInfo adInfo, EventParams params) {
        EventDispatcher.report(isImax ? 1030020 : 1030017, adInfo, null, null, params);
    }

    /**
     * Sends three values under three keys as 1130105. reportTimedEventB has the same shape but
     * uses 1130104 and its own keys.
     */
    public static void reportTimedEvent(AdData adData, int adClickPh, long lastChangeLine, long currentSpentTime) {
        EventDispatcher.report(1130105, AdInfo.from(adData), null, null, new EventParams().put(Base64DecryptUtils.decrypt(new byte[]{}, 186), Integer.valueOf(adClickPh)).put(HexDecryptUtils.decrypt(new byte[]{}, 235), Long.valueOf(lastChangeLine)).put(HexDecryptUtils.decrypt(new byte[]{}, 219), Long.valueOf(currentSpentTime)));

    }

    public static void reportTimedEventB(AdData adData, int adClickPh, long lastChangeLine, long currentSpentTime) {
        EventDispatcher.report(1130104, AdInfo.from(adData), null, null, new EventParams().put(Base64DecryptUtils.decrypt(new byte[]{}, 64), Integer.valueOf(adClickPh)).put(Base64DecryptUtils.decrypt(new byte[]{}, 34), Long.valueOf(lastChangeLine)).put(HexDecryptUtils.decrypt(new byte[]{}, 177), Long.valueOf(currentSpentTime)));
    }

    /**
     * reportEvent1001 and reportEvent1002 both send 1401007 and differ only in the value argument,
     * 1001 or 1002.
     */
    public static void reportEvent1001(AdInfo adInfo) {
        EventDispatcher.reportNow(1401007, adInfo, 1001);
    }

    public static void reportEvent1002(AdInfo adInfo) {
        EventDispatcher.reportNow(1401007, adInfo, 1002);
    }

    public static void reportEvent1401005(AdInfo adInfo) {
        EventDispatcher.report(1401005, adInfo);
    }

    public static void reportEvent9411000(AdInfo adInfo, int value) {
        EventDispatcher.report(9411000, adInfo, value);
    }

    public static void reportEvent9411001(AdInfo adInfo, int value) {
        EventDispatcher.report(9411001, adInfo, value);
    }

    public static void reportEvent9411002(AdInfo adInfo, int value) {
        EventDispatcher.report(9411002, adInfo, value);
    }

    public static void reportEvent9411003(AdInfo adInfo, int value) {
        EventDispatcher.report(9411003, adInfo, value);
    }

    public static void reportEvent9411004(AdInfo adInfo, int value) {
        EventDispatcher.report(9411004, adInfo, value);
    }

    /**
     * Both this and reportEvent9411009 send a fixed value of 3, and this one also attaches params.
     */
    public static void reportEvent9411005(AdInfo adInfo, EventParams params) {
        EventDispatcher.report(9411005, adInfo, 3, params);
    }

    public static void reportEvent9411006(AdInfo adInfo, int value) {
        EventDispatcher.report(9411006, adInfo, value);
    }

    public static void reportEvent9411007(AdInfo adInfo, int value) {
        EventDispatcher.report(9411007, adInfo, value);
    }

    public static void reportEvent9411008(AdInfo adInfo, int value) {
        EventDispatcher.report(9411008, adInfo, value);
    }

    public static void reportEvent9411009(AdInfo adInfo) {
        EventDispatcher.report(9411009, adInfo, 3);
    }


    public static void reportEvent1401000(AdInfo adInfo) {
        EventDispatcher.report(1401000, adInfo);
    }


    /**
     * Unlike the three-argument wrappers, the value goes in the fourth argument, with null third
     * and fifth arguments.
     */
    public static void reportEvent1401001(AdInfo adInfo, int value) {
        EventDispatcher.report(1401001, adInfo, null, Integer.valueOf(value), null);
    }

    public static void reportEvent1401002(AdInfo adInfo) {
        EventDispatcher.report(1401002, adInfo);
    }

    /**
     * The duration wrappers pass their arguments unchanged to EventReporter.
     */
    public static void reportDuration(AdInfo adInfo, long duration) {
        EventReporter.reportDuration(adInfo, duration);
    }

    public static void reportDuration(AdInfo adInfo, long duration, long cate) {
        EventReporter.reportDuration(adInfo, duration, cate);
    }

    public static void reportActionDuration(AdInfo adInfo, long duration) {
        EventReporter.reportActionDuration(adInfo, duration);
    }

    public static void reportClickDuration(AdInfo adInfo, long duration) {
        EventReporter.reportClickDuration(adInfo, duration);
    }

    public static void reportCacheDuration(AdInfo adInfo, long duration) {
        EventReporter.reportCacheDuration(adInfo, duration);
    }
}
