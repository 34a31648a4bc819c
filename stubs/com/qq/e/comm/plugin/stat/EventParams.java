// Stand-in for the GDT ad SDK's event parameters (outside code), kept as a JSON object.
package com.qq.e.comm.plugin.stat;

import org.json.JSONException;
import org.json.JSONObject;

public class EventParams {
    public final JSONObject json = new JSONObject();

    public EventParams put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
