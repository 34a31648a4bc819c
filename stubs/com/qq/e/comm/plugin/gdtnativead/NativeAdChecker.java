// Stand-in for the GDT ad SDK's native-ad check (outside code): the stand-in SDK has no
// native-ad module, so no position supports it.
package com.qq.e.comm.plugin.gdtnativead;

public class NativeAdChecker {
    public static boolean isSupported(String posId) {
        return false;
    }
}
