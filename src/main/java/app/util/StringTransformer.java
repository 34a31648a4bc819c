/*
 * transform maps null to an empty string, and isNotEmpty treats both null and zero-length strings
 * as empty.
 */
package app.util;

// Null-safe string helpers for the ad runtime's task names and device values.
public final class StringTransformer {
    public static String transform(String value) {
        return value == null ? "" : value;
    }

    public static boolean isNotEmpty(String value) {
        return value != null && value.length() > 0;
    }
}
