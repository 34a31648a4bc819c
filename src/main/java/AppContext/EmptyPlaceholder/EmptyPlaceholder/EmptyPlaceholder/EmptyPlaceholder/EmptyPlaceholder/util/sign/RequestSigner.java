/*
 * Stateless static helper, called from SignedApiRequest.addHeaders after the app-id header is in
 * place.
 */
package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.util.sign;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.network.request.NameValuePair;

// Signs an API request with the app's token: an HMAC-SHA256 (lower-case hex) of the method, the URL
// and the parameters sorted by name.
public final class RequestSigner {
    /**
     * For example, params b=2 and a=1 become a=1&b=2, and the signed text is the method, a
     * newline, the URL, a newline, then a=1&b=2. Whole name=value strings are sorted, so entries
     * with the same name are ordered by value. Any exception returns null.
     */
    public static String sign(String method, String url, List<NameValuePair> params, String token) {
        List<String> pairs = new ArrayList<>();
        for (NameValuePair pair : params) {
            pairs.add(pair.getKey() + "=" + pair.getValue());
        }
        Collections.sort(pairs);
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(token.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal((method + "\n" + url + "\n" + String.join("&", pairs)).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Each byte is written as two lower-case hex digits (a negative byte such as -1
                // gives ff), so the 32-byte digest becomes 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
