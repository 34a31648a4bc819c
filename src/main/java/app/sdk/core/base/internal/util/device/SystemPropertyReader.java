/*
 * Reads an Android system property by reflectively calling SystemProperties.get, folding unset,
 * empty and unreadable values into null; call layers a caller-supplied fallback on top of that
 * lookup.
 */
package app.sdk.core.base.internal.util.device;

import java.lang.reflect.Method;

// Reads Android system properties (android.os.SystemProperties through reflection).
public final class SystemPropertyReader {
    // The property's value, or null when it is unset or cannot be read.
    public static String adInfoByPackage(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            // Empty counts as unset, so call also returns its default for an empty value.
            return value == null || value.isEmpty() ? null : value;
        } catch (Exception e) {
            return null;
        }
    }

    public static String call(String key, String defaultValue) {
        String value = adInfoByPackage(key);
        return value == null ? defaultValue : value;
    }
}
