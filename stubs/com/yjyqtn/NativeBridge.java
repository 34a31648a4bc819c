// Stand-in for the Java front of the native config library (its .so is not in the tree):
// initialize() loads nothing, so ConfigManager's native VxlcUA stays without a library.
package com.yjyqtn;

public final class NativeBridge {
    private NativeBridge() {
    }

    public static void initialize() {
    }
}
