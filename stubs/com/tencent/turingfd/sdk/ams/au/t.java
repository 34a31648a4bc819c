// Stand-in for the Tencent Turing SDK's obfuscated record type (outside code).
package com.tencent.turingfd.sdk.ams.au;

public class t {
}
