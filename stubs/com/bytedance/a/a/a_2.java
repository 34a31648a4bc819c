// Stand-in for an obfuscated enum of the Pangle ad SDK (the ad event's action); only the constant
// the app uses, and a() giving the value that is reported.
package com.bytedance.a.a;

public enum a_2 {
    CLICK;

    public String a() {
        return name();
    }
}
