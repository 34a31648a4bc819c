/*
 * Maps each top-level key to optString's text of its value, so numbers and nested objects become
 * strings; invalid JSON throws JSONException.
 */
package adsdk.core.base.common.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Reads an order's common parameters, a JSON object, into a map of strings. */
public final class AdFlagReader {
    public static Map<String, String> parse(String common) throws JSONException {
        JSONObject json = new JSONObject(common);
        // HashMap: the keys' order in the JSON is not kept.
        Map<String, String> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.optString(key));
        }
        return map;
    }
}
