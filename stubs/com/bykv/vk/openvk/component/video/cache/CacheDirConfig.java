// Stand-in for the Pangle video SDK's cache limits (outside code): how many files each cache folder keeps.
package com.bykv.vk.openvk.component.video.cache;

public final class CacheDirConfig {
    public static int primaryLimit = 30;
    public static int secondaryLimit = 30;
    public static int tertiaryLimit = 20;
    public static int quaternaryLimit = 10;

    private CacheDirConfig() {
    }

    public static int getPrimaryLimit() {
        return primaryLimit;
    }

    public static int getSecondaryLimit() {
        return secondaryLimit;
    }

    public static int getTertiaryLimit() {
        return tertiaryLimit;
    }

    public static int getQuaternaryLimit() {
        return quaternaryLimit;
    }
}
