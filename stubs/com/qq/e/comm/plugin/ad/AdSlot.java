// Stand-in for the GDT ad SDK's ad slot (outside code): the position and ad type of a request.
package com.qq.e.comm.plugin.ad;

import com.qq.e.comm.plugin.model.AdPosType;

public class AdSlot {
    private final String posId;
    private final AdPosType adType;

    public AdSlot(String posId, AdPosType adType) {
        this.posId = posId;
        this.adType = adType;
    }

    public String getPosId() {
        return posId;
    }

    public AdPosType getAdType() {
        return adType;
    }
}
