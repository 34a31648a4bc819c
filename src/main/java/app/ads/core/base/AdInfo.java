package app.ads.core.base;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Consumer;

import ad.core.model.bean.AdCacheManager;
import ad.core.model.response.AdResponse;
import app.sdk.bridge.GameAdEvent;
import app.sdk.config.Constants;

/**
 * The app's handle of one ad request at one of the game's ad positions. Its type names the step
 * the ad source runs next (load, open, close: the position's type names in the ad config); what
 * the adapters report comes back here and goes on to the game as a GameAdEvent (event 0 clicked,
 * 3 result with error code 0 for done).
 */
public class AdInfo {
    private static int lastId;
    public final int id = ++lastId;
    public final JSONObject position;
    public final AdResponse response = new AdResponse(this);
    private String adType;
    /** Set when the ad is to be shown once loaded: the host it shows on. */
    public AdHost showOn;
    public boolean loaded;
    public boolean shown;
    public boolean closed;
    /** Told once, when the ad's step is over, whether the ad was shown. */
    public Consumer<Boolean> onEnd;
    /** A native ad's handle, its native token, tag and state (1 bound, 0 free). */
    public app.ads.base.core.NativeAdHandle handle;
    public String token;
    public String callbackTag;
    public int state;
    /** A native ad's template code and slot settings: the position's "template" and "settings", or an embedded box. */
    public int template;
    public app.ads.base.nativead.EmbeddedAdBox box;
    public final Map<String, String> settings = new HashMap<>();

    public AdInfo(JSONObject position, String adType) {
        this.position = position;
        this.adType = adType;
        template = position.optInt("template", 3);
        JSONObject values = position.optJSONObject("settings");
        for (Iterator<String> keys = values != null ? values.keys() : null; keys != null && keys.hasNext(); ) {
            String key = keys.next();
            settings.put(key, values.optString(key));
        }
    }

    public int getId() {
        return id;
    }

    public String getSlotId() {
        return getLabel();
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCallbackTag(String callbackTag) {
        this.callbackTag = callbackTag;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** A native (message) ad: its steps all run through the ad source's load dispatch. */
    public boolean isNative() {
        return "msg".equals(position.optString("type"));
    }

    /** The native template's slot for this request. */
    public app.ad.widget.data.AdInfo slot(android.content.Context context) {
        return new app.ad.widget.data.AdInfo(context, getLabel(), template, settings);
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    /** The game's name of the position. */
    public String getLabel() {
        return position.optString("name");
    }

    public String getUnitId() {
        return position.optString("unit");
    }

    public boolean isBanner() {
        return "banner".equals(position.optString("type"));
    }

    public int getTimeout() {
        return position.optInt("timeout", 10);
    }

    public void reportError(String code, String message) {
        fail(code, message);
    }

    /** Tells the game; a splash's end goes to the launch instead (AdPositions.open's onEnd). */
    public void post(int eventType, int errorCode, String message) {
        if ("splash".equals(position.optString("type"))) {
            return;
        }
        EventBus.getDefault().post(new GameAdEvent(getLabel(), 0, getLabel(), "mimo", getUnitId(),
                position.optString("type"), errorCode, eventType, Constants.Flags.DEFAULT_MODE, message, false));
    }

    public void fail(String code, String message) {
        int value = 1;
        try {
            value = Integer.parseInt(code);
        } catch (NumberFormatException ignored) {
        }
        post(3, value != 0 ? value : 1, message);
        onClosed();
    }

    public void onLoaded() {
        loaded = true;
        AdCacheManager.getInstance().put(this);
    }

    public void onReady() {
        if (showOn != null) {
            AdPositions.getInstance().show(this, showOn);
        }
    }

    public void onClosed() {
        AdCacheManager.getInstance().remove(id);
        if (!closed) {
            closed = true;
            if (onEnd != null) {
                onEnd.accept(shown);
            }
        }
    }
}
