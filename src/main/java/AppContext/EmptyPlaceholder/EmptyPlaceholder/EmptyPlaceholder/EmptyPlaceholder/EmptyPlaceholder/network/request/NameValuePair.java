/*
 * A request parameter whose name and value are both non-null, which lets RequestSigner build
 * name=value strings without null checks.
 */
package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.network.request;

import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class NameValuePair extends Pair<String, String> {

    public NameValuePair(String first, String second) {
        super(first, second);
        // The checks come after super because super must be first; a null on either side throws
        // before the object can be used.
        if (first == null) {
            throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[]{
            }, 30));
        }
        if (second == null) {
            throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[]{
            }, 113));
        }
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public String getKey() {
        return first;
    }

    public String getValue() {
        return second;
    }
}
