/*
 * URL-encodes a value as UTF-8 form data, so spaces become plus signs; the catch returns an empty
 * string.
 */
package sdk.core.base.common.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Encodes a query's value for an address. */
public final class GameSdkBridge {
    public static String containers(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
