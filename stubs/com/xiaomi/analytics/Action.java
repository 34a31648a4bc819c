// Stand-in for Xiaomi Analytics' action: the parameters of one event.
package com.xiaomi.analytics;

import java.util.LinkedHashMap;

public class Action {
    public final LinkedHashMap<String, Object> params = new LinkedHashMap<>();

    public Action addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public Action addParam(String key, int value) {
        params.put(key, value);
        return this;
    }

    public Action addParam(String key, long value) {
        params.put(key, value);
        return this;
    }
}
