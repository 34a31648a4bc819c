// Stand-in for an obfuscated enum of the Pangle ad SDK (the ad event's placement); only the constant
// the app uses, and a() giving the value that is reported.
package com.bytedance.a.a;

public enum c_2 {
    NO_VALUE;

    public String a() {
        return name();
    }
}
