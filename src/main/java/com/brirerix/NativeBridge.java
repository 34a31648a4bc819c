/*
 * Declares three static methods whose bodies live in native code; the private constructor blocks
 * instances.
 */
package com.brirerix;

public final class NativeBridge {

    private NativeBridge() {
    }

    public static native void ceYgwtQSKP();

    public static native String qMKK(String tag);

    public static native void 襵襵纒纒矘矘(int method, int i1, int i2, String result);
}
