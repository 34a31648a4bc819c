package app.ad.widget.data;

import android.content.Context;
import android.os.Build;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import app.core.util.runtime.common.FeedAdManager;
import app.core.util.runtime.support.Logger2;
import app.sdk.bridge.GameAdEvent;
import app.sdk.config.Constants;

/**
 * One ad slot as the ad layer opens it: the ad's name, its template code (which picks the
 * template and its layout), the slot's settings, and the reports that go to the game (an
 * {@link GameAdEvent} on the event bus, as GameActivity hears ad results: event 0 a click,
 * event 3 a result, error code 0 for success).
 */
public class AdInfo {
    // The settings key of the GIF banner's size (7 or 8).
    public static final String SCREEN_TYPE = "screenType";

    public enum ErrorCode { NO_AD, SHOW }

    private final Context context;
    private final String name;
    private final int type;
    private final Map<String, String> values;
    private final Map<String, String> extras = new HashMap<>();
    private boolean video;
    private boolean shown;

    public AdInfo(Context context, String name, int type, Map<String, String> values) {
        this.context = context;
        this.name = name;
        this.type = type;
        this.values = values;
    }

    public int getType() {
        return type;
    }

    public int getScreenType() {
        return getInt(SCREEN_TYPE);
    }

    public String getAdId() {
        return name;
    }

    public String getString(String key) {
        return values.get(key);
    }

    // The setting as a number, -1 when it is not set or no number.
    public int getInt(String key) {
        try {
            return Integer.parseInt(values.get(key));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getMetaData(String key) {
        return FeedAdManager.getMetaData(context, key);
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    public void markShown() {
        shown = true;
    }

    public void reset() {
        shown = false;
    }

    public void clear() {
        extras.clear();
    }

    public void reportError() {
        Logger2.logWarn(name, type);
    }

    public void reportError(String code, String message) {
        Logger2.logWarn(name, code, message);
    }

    // The ad could not be shown: the game gets a failed result.
    public void reportFailure(String code, String message, String detail, String extra) {
        Logger2.logError(name, code, message, detail, extra);
        fail(name, ErrorCode.NO_AD, getEventBus());
    }

    public EventBus getEventBus() {
        return EventBus.getDefault();
    }

    public void reportClick() {
        post(getEventBus(), name, 0, 0);
    }

    public void reportClose() {
        post(getEventBus(), name, 0, 3);
    }

    public static void fail(String name, ErrorCode code, EventBus listener) {
        post(listener, name, code.ordinal() + 1, 3);
    }

    private static void post(EventBus bus, String name, int errorCode, int eventType) {
        bus.post(new GameAdEvent(name, 0, "", "", "", "", errorCode, eventType, Constants.Flags.DEFAULT_MODE, "", false));
    }
}
