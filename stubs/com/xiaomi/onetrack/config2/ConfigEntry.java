// Stand-in for OneTrack's per-app config record: name, update time, config JSON, raw value, sample rate.
package com.xiaomi.onetrack.config2;

import org.json.JSONObject;

public class ConfigEntry {
    public String name;
    public long updateTime;
    public JSONObject configJson;
    public String rawValue;
    public int uploadRate = 100;

    @Override
    public String toString() {
        return name + " " + updateTime + " " + configJson + " " + rawValue + " " + uploadRate;
    }
}
