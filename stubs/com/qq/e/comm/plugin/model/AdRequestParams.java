// Stand-in for the GDT ad SDK's ad request parameters (outside code).
package com.qq.e.comm.plugin.model;

public class AdRequestParams {
    private final String posId;
    private final int adType;
    private final boolean flagged;

    public AdRequestParams(String posId, int adType, boolean flagged) {
        this.posId = posId;
        this.adType = adType;
        this.flagged = flagged;
    }

    public String getPosId() {
        return posId;
    }

    public int getAdType() {
        return adType;
    }

    public boolean isFlagged() {
        return flagged;
    }
}
