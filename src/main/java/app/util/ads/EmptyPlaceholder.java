/*
 * Builds analytics actions for ad events and reports them through the Analytics singleton. The
 * event methods pass their values to buildAction, which adds the per-event parameters and then the
 * common app and device parameters. track then hands the action to AdExecutors.executor, where a
 * Tracker is looked up by key and the action is sent with the id type chosen for this device. The
 * static currentInfo flag can turn off all reporting.
 */
package app.util.ads;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.LogEvent;
import com.xiaomi.analytics.Tracker;

import app.util.AdConstants;
import app.util.AdLogger;
import app.util.DeviceProbe;
import app.util.AdExecutors;
import app.util.task.AdTask;

public final class EmptyPlaceholder {
    /**
     * Reporting switch read by track on every call; it defaults to true, so events are sent until
     * setTrackingEnabled(false) is called.
     */
    public static boolean currentInfo = true;
    public static Analytics backStack;

    static {
        // Runs the first time the class is used, so AdConstants must already supply a context and
        // the debug setting by then.
        backStack = Analytics.getInstance(AdConstants.getContext());
        backStack.setDebugOn(AdConstants.isDebugOn());
    }

    /**
     * 开启或关闭埋点上报
     */
    public static void setTrackingEnabled(boolean pause) {
        currentInfo = pause;
    }

    public static void trackEvent(String event, String tagId, String adType, long startTime, String info) {
        // For a plain event, no ad object exists, so the asset URL and asset id are passed as
        // empty strings.
        Action action = buildAction(event, "", startTime, AdConstants.getContext(), tagId, adType, "", info);
        track(HexDecryptUtils.decrypt(new byte[]{}, 187), action);
    }

    public static LogEvent.IdType getIdType() {
        // GUID ids are used only when DeviceProbe reports them available; otherwise the default id
        // type is used.
        if (DeviceProbe.isGuidAvailable()) {
            return LogEvent.IdType.TYPE_GUID;
        }
        return LogEvent.IdType.TYPE_DEFAULT;
    }

    public static void trackAdEvent(String event, BaseAdInfo info, String tagId, String adType, long startTime, String adContent) {
        Context context = AdConstants.getContext();
        // info must not be null, because its asset URL and id are read here; the numeric id is
        // turned into text with String.valueOf.
        Action action = buildAction(event, info.getFirstAssetUrl(), startTime, context, tagId, adType, String.valueOf(info.getId()), adContent);
        String key = Base64DecryptUtils.decrypt(new byte[]{}, 164);
        track(key, action);
    }

    public static Analytics landingPageUrl() {
        return backStack;
    }

    // Reports the action on a background task when tracking is enabled
    public static void track(final String configKey, final Action action) {
        // With reporting off, the event is dropped without any log entry.
        if (!currentInfo) {
            return;
        } else if (action == null || TextUtils.isEmpty(configKey)) {
            AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 213), HexDecryptUtils.decrypt(new byte[]{}, 129));
        } else {
            // The tracker lookup and the send run on the shared executor, so the caller's thread
            // does not wait for them.
            AdExecutors.executor.execute(new AdTask(Base64DecryptUtils.decrypt(new byte[]{}, 112), HexDecryptUtils.decrypt(new byte[]{}, 63)) {
                @Override
                public void execute() throws Exception {
                    final Tracker trackTarget = EmptyPlaceholder.landingPageUrl().getTracker(configKey);
                    // The id type is chosen when the task runs, not when the event was queued.
                    trackTarget.track(Base64DecryptUtils.decrypt(new byte[]{}, 84), action, EmptyPlaceholder.getLogIdType());
                }
            });
        }
    }

    public static LogEvent.IdType getLogIdType() {
        return getIdType();
    }

    public static Action buildAction(String event, String assetUrl, long startTime, Context context, String tagId, String adType, String adAssetId, String adContent) {
        // The duration is measured when the action is built, not when it is sent: a startTime of
        // 1000 and a current time of 1500 give 500 ms.
        long duration = System.currentTimeMillis() - startTime;
        Action action = Actions.newCustomAction();

        action.addParam(HexDecryptUtils.decrypt(new byte[]{}, 196), tagId);
        action.addParam(HexDecryptUtils.decrypt(new byte[]{}, 164), event);
        action.addParam(HexDecryptUtils.decrypt(new byte[]{}, 115), assetUrl);
        action.addParam(HexDecryptUtils.decrypt(new byte[]{}, 71), duration);
        action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 215), adType);
        action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 190), adAssetId);
        action.addParam(HexDecryptUtils.decrypt(new byte[]{}, 146), adContent);

        addCommonParams(context, action);
        return action;
    }

    /**
     * Adds the package name, the app's own version code from DeviceUtils and the device id from
     * AdConstants to every action built here.
     */
    public static void addCommonParams(Context context, Action action) {
        String pkgName = context.getPackageName();
        int versionCode = app.sdk.core.base.internal.util.device.DeviceUtils.getSelfVersionCode(context);
        String deviceId = AdConstants.getDeviceId();
        action.addParam(HexDecryptUtils.decrypt(new byte[]{}, 184), pkgName);
        action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 9), HexDecryptUtils.decrypt(new byte[]{}, 188));
        action.addParam(HexDecryptUtils.decrypt(new byte[]{}, 188), versionCode);
        action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 242), deviceId);
        action.addParam(HexDecryptUtils.decrypt(new byte[]{}, 184), HexDecryptUtils.decrypt(new byte[]{}, 26));
    }
}
