// Stand-in for the GDT ad SDK's server config (outside code): the values a run or test puts,
// each for every position or for one position.
package com.qq.e.comm.plugin.core.config;

import java.util.HashMap;
import java.util.Map;

public class ConfigStore {
    private final Map<String, Object> values = new HashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public void put(String key, String posId, Object value) {
        values.put(posId + "/" + key, value);
    }

    public void clear() {
        values.clear();
    }

    public int getInt(String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public int getInt(String key, String posId, int defaultValue) {
        return values.containsKey(posId + "/" + key) ? getInt(posId + "/" + key, defaultValue) : getInt(key, defaultValue);
    }

    public int getInteger(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    public int getPosInteger(String posId, String key, int defaultValue) {
        return getInt(key, posId, defaultValue);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        Object value = values.get(key);
        return value != null ? String.valueOf(value) : defaultValue;
    }
}
