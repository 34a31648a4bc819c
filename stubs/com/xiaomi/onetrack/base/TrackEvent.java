// Stand-in for OneTrack's tracked event: name, JSON data and upload priority.
package com.xiaomi.onetrack.base;

import org.json.JSONObject;

public class TrackEvent {
    private final String name;
    private final JSONObject data;
    private final int netType;

    public TrackEvent(String name, JSONObject data, int netType) {
        this.name = name;
        this.data = data;
        this.netType = netType;
    }

    public String getName() {
        return name;
    }

    public JSONObject getData() {
        return data;
    }

    public int getNetType() {
        return netType;
    }
}
