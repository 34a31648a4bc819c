// Stand-in for the GDT ad SDK's event request (outside code).
package com.qq.e.comm.plugin.stat;

import com.qq.e.comm.plugin.model.AdInfo;

public class EventRequest {
    public final int id;
    public long time;
    public int actionType;
    public AdInfo adInfo;
    public EventParams params;

    public EventRequest(int id) {
        this.id = id;
    }

    public EventRequest setTime(long time) {
        this.time = time;
        return this;
    }

    public EventRequest setActionType(int actionType) {
        this.actionType = actionType;
        return this;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setParams(EventParams params) {
        this.params = params;
    }
}
