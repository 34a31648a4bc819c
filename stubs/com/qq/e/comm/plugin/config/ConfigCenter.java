// Stand-in for the GDT ad SDK's remote config centre (outside code): the values a run or test
// puts for an app id and key (a value put with a null app id serves every app).
package com.qq.e.comm.plugin.config;

import java.util.HashMap;
import java.util.Map;

public class ConfigCenter {
    private static final ConfigCenter INSTANCE = new ConfigCenter();
    private final Map<String, Integer> values = new HashMap<>();

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    public void put(String appId, String key, int value) {
        values.put(appId + "/" + key, value);
    }

    public int getInt(String appId, String key, int defaultValue) {
        Integer value = values.get(appId + "/" + key);
        return value != null ? value : appId != null ? getInt(null, key, defaultValue) : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        return getInt(null, key, defaultValue);
    }

    public int getInteger(String appId, String key, int defaultValue) {
        return getInt(appId, key, defaultValue);
    }
}
