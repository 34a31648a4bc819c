/*
 * Extracts the host of a URL with java.net.URL, logging parse failures and the result through
 * AdLogger. It then accepts the URL when the host ends with one of three decoded suffixes.
 */
package app.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.URL;

public class FeedAdManager {
    public static String extractHost(String url) {
        String host = "";
        try {
            host = new URL(url).getHost();
        } catch (Exception e) {
            // On a malformed or null URL the host stays empty, so isAllowedHost returns false.
            AdLogger.logError(
                    Base64DecryptUtils.decrypt(/*<BASE64>*/new byte[]{}/*</BASE64>*/, 165),
                    HexDecryptUtils.decrypt(/*<HEX>*/new byte[]{}/*</HEX>*/, 180), e);
        }
        AdLogger.logInfo(HexDecryptUtils.decrypt(/*<HEX>*/new byte[]{}/*</HEX>*/, 198),
                HexDecryptUtils.decrypt(/*<HEX>*/new byte[]{}/*</HEX>*/, 155) + host);
        return host;
    }

    public static boolean isAllowedHost(String url) {
        String host = extractHost(url);
        // An empty host is rejected before any suffix test.
        return !TextUtils.isEmpty(host) && (host.endsWith(Base64DecryptUtils.decrypt(/*<BASE64>*/new byte[]{}/*</BASE64>*/, 175)) ||
                host.endsWith(Base64DecryptUtils.decrypt(/*<BASE64>*/new byte[]{}/*</BASE64>*/, 164)) ||
                host.endsWith(Base64DecryptUtils.decrypt(/*<BASE64>*/new byte[]{}/*</BASE64>*/, 59)));
    }
}
