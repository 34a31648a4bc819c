// Stand-in for the GDT ad SDK's ad part of an event (outside code).
package com.qq.e.comm.plugin.stat;

import com.qq.e.comm.plugin.model.AdPosType;

import org.json.JSONObject;

public class EventAdInfo {
    public String posId;
    public String adId;
    public AdPosType adType;
    public JSONObject adData;

    public EventAdInfo setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdType(AdPosType adType) {
        this.adType = adType;
    }

    public void setAdData(JSONObject adData) {
        this.adData = adData;
    }
}
