/*
 * Wraps a JSONObject in a chainable builder that swallows JSON errors. The constructors substitute
 * an empty object for null, blank, sentinel or unparsable input. Each put returns this, skips
 * empty keys and prints failures instead of throwing. putString also skips empty values and
 * putObject skips null values.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonWrapper {
    /**
     * The field is public and can be reassigned from outside, but each constructor leaves it
     * non-null.
     */
    public JSONObject json;

    public JsonWrapper() {
        this.json = new JSONObject();
    }

    public JsonWrapper(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    /**
     * The sentinel comparison lowercases the input first, so it matches in any letter case.
     * Malformed JSON is printed and replaced with an empty object.
     */
    public JsonWrapper(String jsonStr) {
        try {
            this.json = jsonStr == null || jsonStr.trim().isEmpty() ||
                    jsonStr.toLowerCase().equals(HexDecryptUtils.decrypt(new byte[]{}, 217))
                    ? new JSONObject() : new JSONObject(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
            this.json = new JSONObject();
        }
    }

    public JSONObject getJson() {
        return this.json;
    }

    public JsonWrapper putInt(String key, int value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                this.json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

    public JsonWrapper putLong(String key, long value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                this.json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

    /**
     * JSONObject rejects NaN and infinite doubles with JSONException, so such a value is printed
     * and the key is left unset.
     */
    public JsonWrapper putDouble(String key, double value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                this.json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

    /**
     * An empty value is skipped rather than stored, so putting "" leaves any earlier value for
     * that key in place. A non-empty value replaces it.
     */
    public JsonWrapper putString(String key, String value) {
        try {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                this.json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

    /**
     * A null value is skipped, so this cannot clear a key. Other values go to JSONObject.put
     * unchanged.
     */
    public JsonWrapper putObject(String key, Object value) {
        try {
            if (!TextUtils.isEmpty(key) && value != null) {
                this.json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

    @Override
    public String toString() {
        return this.json.toString();
    }
}
