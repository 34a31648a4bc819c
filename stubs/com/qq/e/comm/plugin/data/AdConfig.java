// Stand-in for the GDT ad SDK's per-ad config (outside code), filled by a run or test.
package com.qq.e.comm.plugin.data;

public class AdConfig {
    public String marker;
    public int minVersion;
    public int maxVersion;
    public boolean checkEnabled;

    public String getMarker() {
        return marker;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public int getMaxVersion() {
        return maxVersion;
    }

    public boolean isCheckEnabled() {
        return checkEnabled;
    }
}
