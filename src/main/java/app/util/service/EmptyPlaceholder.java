/*
 * Saves and loads a single string through one static AdConfigReader that every caller shares.
 */
package app.util.service;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.util.AdConfigReader;

public class EmptyPlaceholder {
    public static AdConfigReader reader = new AdConfigReader(HexDecryptUtils.decrypt(new byte[]{}, 160));

    public static void setValue(String value) {
        reader.putString(Base64DecryptUtils.decrypt(new byte[]{}, 21), value);
    }

    public static String getValue() {
        // Returns an empty string when nothing has been stored.
        return reader.getString(HexDecryptUtils.decrypt(new byte[]{}, 148), "");
    }
}
