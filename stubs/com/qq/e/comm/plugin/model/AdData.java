// Stand-in for the GDT ad SDK's ad request data (outside code), filled by a run or test.
package com.qq.e.comm.plugin.model;

import com.qq.e.comm.plugin.data.AdConfig;

public class AdData {
    public String posId;
    public String appId;
    public String extInfo;
    public String uniqueId;
    public AdPosType adType;
    public AdConfig adConfig;
    public int mediaChannel;

    public String getPosId() {
        return posId;
    }

    public String getAppId() {
        return appId;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setMediaChannel(int mediaChannel) {
        this.mediaChannel = mediaChannel;
    }
}
