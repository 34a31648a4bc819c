// Stand-in for the GDT ad SDK's third interstitial kind (outside code): not in the stand-in SDK.
package com.qq.e.comm.plugin.intersitial3;

public class Interstitial3Util {
    public static boolean isEnabled(String posId) {
        return false;
    }
}
