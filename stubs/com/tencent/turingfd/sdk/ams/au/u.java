// Stand-in for the Tencent Turing SDK's obfuscated device-id provider interface (outside code).
package com.tencent.turingfd.sdk.ams.au;

public interface u {
    String a();

    String b();

    String c();

    String d();
}
