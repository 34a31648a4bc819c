/*
 * Reports analytics events through the Umeng SDK. init configures the SDK once per process. The
 * track methods build parameter maps of device fields and timing values, then hand them to
 * sendEvent, which forwards them to MobclickAgent. init records startTime, which every timed event
 * measures its elapsed value from, so init should run before any track call.
 */
package app.core.core.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.sysinfo.AppInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.core.sdk.internal.main.FeedAdManager;
import app.core.util.runtime.support.Logger2;
import app.launch.AppGlobals;

public class AnalyticsReporter {

    public static final String APP_KEY = Base64DecryptUtils.decrypt(new byte[]{}, 32);


    /**
     * Wall-clock milliseconds recorded once by init; buildTimingParams subtracts it from the
     * current time to get the elapsed value.
     */
    private static long startTime;
    private static String currentActivity = "";
    /**
     * Makes init run only once, so later calls return without configuring the SDKs again.
     */
    private static boolean initialized;


    // 初始化sdk
    public static void init(Context context) {
        if (initialized) return;
        initialized = true;
        startTime = System.currentTimeMillis();
        UMGameAgent.init(context);

        // 获取友盟配置
        String appkey = app.core.util.runtime.common.FeedAdManager.getMetaData(context, HexDecryptUtils.decrypt(new byte[]{}, 52));
        String channal = app.core.util.runtime.common.FeedAdManager.getMetaData(context, HexDecryptUtils.decrypt(new byte[]{}, 164));
        String deviceKey = AppInfo.getDeviceId2();
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 23), HexDecryptUtils.decrypt(new byte[]{}, 129) + deviceKey);


        UMConfigure.init(context, appkey, deviceKey, UMConfigure.DEVICE_TYPE_PHONE, channal);

        UMConfigure.setLogEnabled(true);
        UMConfigure.setProcessEvent(true);

        // In manual page mode the SDK does not collect pages by itself, so page views here are
        // reported as ordinary events through trackPage.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
    }



    /**
     * Starts from buildBaseParams(null), then adds the milliseconds since init and a duration in
     * seconds. A duration of 0 means it is measured as the seconds since
     * FeedAdManager.getStartTime(). Durations over 40 are capped: 95 is stored as 40 and "40" plus
     * one extra marker entry, while 12 is stored as 12 and "12" under the else-branch keys.
     */
    private static HashMap<String, Object> buildTimingParams(String pageName, int duration) {
        HashMap<String, Object> pm = buildBaseParams(null);

        // The difference is cast to int. A negative result, for example after the clock moves
        // back, is clamped to 0.
        int useTime = (int) (System.currentTimeMillis() - startTime);
        if (useTime < 0) useTime = 0;
        pm.put(HexDecryptUtils.decrypt(new byte[]{}, 238), useTime);

        if (duration == 0) {
            // The long difference is cast to int before the integer division, so 7500 ms becomes
            // 7.
            duration = (int) (System.currentTimeMillis() - FeedAdManager.getStartTime()) / 1000;
        }
        if (duration > 40) {
            pm.put(HexDecryptUtils.decrypt(new byte[]{}, 92), 40);
            pm.put(HexDecryptUtils.decrypt(new byte[]{}, 23), "40");
            pm.put(HexDecryptUtils.decrypt(new byte[]{}, 152), HexDecryptUtils.decrypt(new byte[]{}, 47));
        } else {
            pm.put(HexDecryptUtils.decrypt(new byte[]{}, 120), duration);
            pm.put(HexDecryptUtils.decrypt(new byte[]{}, 146), String.valueOf(duration));
        }

        return pm;
    }

    /**
     * Builds the same device fields as buildBaseParams but takes Object values. The stored id and
     * SDK version are added only when non-empty. Caller entries are copied last, so a caller key
     * equal to a device-field key replaces that field.
     */
    public static HashMap<String, Object> buildEventParams(Map<String, Object> params) {
        HashMap<String, Object> pm = new HashMap<>();
        pm.put(HexDecryptUtils.decrypt(new byte[]{}, 93), AppInfo.readPrimaryImei());
        if (!TextUtils.isEmpty(AppInfo.getStoredOrFallback())) {
            pm.put(Base64DecryptUtils.decrypt(new byte[]{}, 78), AppInfo.getStoredOrFallback());
        }
        if (!TextUtils.isEmpty(AppInfo.getSdkVersion())) {
            pm.put(HexDecryptUtils.decrypt(new byte[]{}, 196), AppInfo.getSdkVersion());
        }
        pm.put(HexDecryptUtils.decrypt(new byte[]{}, 110), AppInfo.getModel());
        if (params != null) {
            Set<String> set = params.keySet();
            for (String key : set) {
                pm.put(key, params.get(key));
            }
        }

        return pm;
    }

    /**
     * A variant for String values; buildTimingParams calls it with null to get just the device
     * fields.
     */
    public static HashMap<String, Object> buildBaseParams(Map<String, String> params) {
        HashMap<String, Object> pm = new HashMap<>();
        pm.put(Base64DecryptUtils.decrypt(new byte[]{}, 90), AppInfo.readPrimaryImei());
        if (!TextUtils.isEmpty(AppInfo.getStoredOrFallback())) {
            pm.put(HexDecryptUtils.decrypt(new byte[]{}, 126), AppInfo.getStoredOrFallback());
        }
        if (!TextUtils.isEmpty(AppInfo.getSdkVersion())) {
            pm.put(Base64DecryptUtils.decrypt(new byte[]{}, 124), AppInfo.getSdkVersion());
        }
        pm.put(HexDecryptUtils.decrypt(new byte[]{}, 238), AppInfo.getModel());
        if (params != null) {
            Set<String> set = params.keySet();
            for (String key : set) {
                pm.put(key, params.get(key));
            }
        }

        return pm;
    }

    // 内部上报事件
    public static void sendEvent(String eventId, Map<String, Object> params) {
        // Logs the event, then reports it only when AppGlobals has a context. A non-null map goes
        // through buildEventParams again, so device fields are rebuilt and caller values still
        // override them. Null params use the plain onEvent call.
        Log.i(Base64DecryptUtils.decrypt(new byte[]{}, 41), Base64DecryptUtils.decrypt(new byte[]{}, 168) + eventId + Base64DecryptUtils.decrypt(new byte[]{}, 210) + params);

        Context context = AppGlobals.getContext();
        if (context == null) return;

        if (params != null) {
            HashMap<String, Object> map = buildEventParams(params);
            MobclickAgent.onEventObject(context, eventId, map);
        } else {
            MobclickAgent.onEvent(context, eventId);
        }
    }

    // 内部上报事件
    public static void trackPage(String eventId) {
        // For the one event id matched here, currentActivity is first set from
        // AppInfo.getWifiSsid(). Every other id only reports timing.
        if (Base64DecryptUtils.decrypt(new byte[]{}, 135).equals(eventId)) {
            currentActivity = AppInfo.getWifiSsid();
        }
        sendEvent(eventId, buildTimingParams(eventId, 0));
    }

    // 内部上报事件
    public static void trackTimedEvent(String eventId, Map<String, Object> params) {
        // Caller params are merged after the timing fields, so they override any timing entry with
        // the same key.
        HashMap<String, Object> map = buildTimingParams(eventId, 0);
        if (params != null) {
            map.putAll(params);
        }

        sendEvent(eventId, map);
    }

    // 内部上报事件
    public static void trackDuration(String eventId, int duration) {
        Log.i(Base64DecryptUtils.decrypt(new byte[]{}, 175), Base64DecryptUtils.decrypt(new byte[]{}, 247) + eventId);
        // A nonzero duration skips the measured fallback; for example, a duration of 50 is
        // reported capped at 40.
        HashMap<String, Object> map = buildTimingParams(eventId, duration);
        sendEvent(eventId, map);
    }
}
