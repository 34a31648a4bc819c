// Stand-in for the GDT ad SDK's charset constants (outside code).
package com.qq.e.comm.plugin.common;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class CharsetConstants {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
    public static final Charset DEFAULT = CHARSET;
}
