package SdkRoot.core.ad.util.json;

import org.json.JSONObject;

/** Reads a config value from JSON, or the default when the key is missing or of another type. */
public final class CompactionJob {
    private CompactionJob() {
    }

    public static String optString(JSONObject obj, String key, String defValue) {
        return obj.optString(key, defValue);
    }

    public static int optInt(JSONObject obj, String key, int defValue) {
        return obj.optInt(key, defValue);
    }
}
