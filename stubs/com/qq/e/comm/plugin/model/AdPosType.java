// Stand-in for the GDT ad SDK's ad position types (outside code), with the constants the
// plug-in utilities name; the values are the stand-in's own.
package com.qq.e.comm.plugin.model;

public enum AdPosType {
    SPLASH(1), UNIFIED_BANNER(2), Banner2(3), UNIFIED_INTERSTITIAL(4), UNIFIED_INTERSTITIAL_FULLSCREEN(5),
    INTERSTITIAL3(6), INTERSTITIAL3_FULL(7), REWARDVIDEOAD(8), REWARDVIDEOAD2(9), NATIVEUNIFIEDAD(10),
    NATIVEEXPRESSAD(11), EXPRESS2(12);

    public final int value;

    AdPosType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
