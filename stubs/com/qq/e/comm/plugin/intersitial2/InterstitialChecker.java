// Stand-in for the GDT ad SDK's interstitial check (outside code): the stand-in SDK has no
// interstitial module, so no position supports it.
package com.qq.e.comm.plugin.intersitial2;

public class InterstitialChecker {
    public static boolean isSupported(String posId) {
        return false;
    }
}
