/*
 * Stores and reads a boolean flag as a string in an AdConfigReader kept in a static field.
 * Whichever of setFlag or checkFlag runs first creates that reader, and the two pass different
 * decoded arguments, so the call order decides which store is used.
 */
package app.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public final class OrderDataV3 {
    public static AdConfigReader backStack;

    public static void setFlag(boolean value) {
        if (backStack == null) {
            backStack = new AdConfigReader(Base64DecryptUtils.decrypt(/*<BASE64>*/new byte[]{}/*</BASE64>*/, 132));
        }
        backStack.putString(Base64DecryptUtils.decrypt(/*<BASE64>*/new byte[]{}/*</BASE64>*/, 136),
                value ? Base64DecryptUtils.decrypt(/*<BASE64>*/new byte[]{}/*</BASE64>*/, 212):HexDecryptUtils.decrypt(/*<HEX>*/new byte[]{}/*</HEX>*/, 116));
    }

    public static boolean isFlagSet(boolean value) {
        // When value is true the stored flag is never read and backStack is not created.
        return value || checkFlag();
    }

    public static boolean checkFlag() {
        if (backStack == null) {
            backStack = new AdConfigReader(Base64DecryptUtils.decrypt(/*<BASE64>*/new byte[]{}/*</BASE64>*/, 244));
        }
        // Returns true only when the stored string equals the decoded target. The middle argument
        // is the default used when nothing is stored.
        return TextUtils.equals(backStack.getString(
                Base64DecryptUtils.decrypt(/*<BASE64>*/new byte[]{}/*</BASE64>*/, 37),
                Base64DecryptUtils.decrypt(/*<BASE64>*/new byte[]{}/*</BASE64>*/, 221)),
                HexDecryptUtils.decrypt(/*<HEX>*/new byte[]{}/*</HEX>*/, 136));
    }
}
