// Stand-in for OneTrack's switch check: a named switch is on when its setting (system property) is "true".
package com.xiaomi.onetrack.util;

public final class CheckUtils {
    public static boolean check(String name) {
        return Boolean.parseBoolean(System.getProperty(name));
    }
}
