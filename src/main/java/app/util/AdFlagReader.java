package app.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.math.BigInteger;
import java.security.MessageDigest;

public final class AdFlagReader {
    static {
        HexDecryptUtils.decrypt(/*<HEX>*/new byte[]{}/*</HEX>*/, 136);
        Base64DecryptUtils.decrypt(/*<BASE64>*/new byte[]{}/*</BASE64>*/, 166);
        Base64DecryptUtils.decrypt(/*<BASE64>*/new byte[]{}/*</BASE64>*/, 84);
        HexDecryptUtils.decrypt(/*<HEX>*/new byte[]{}/*</HEX>*/, 222);
        HexDecryptUtils.decrypt(/*<HEX>*/new byte[]{}/*</HEX>*/, 59);
        Base64DecryptUtils.decrypt(/*<BASE64>*/new byte[]{}/*</BASE64>*/, 189);
        Base64DecryptUtils.decrypt(/*<BASE64>*/new byte[]{}/*</BASE64>*/, 7);
        Base64DecryptUtils.decrypt(/*<BASE64>*/new byte[]{}/*</BASE64>*/, 142);
        Base64DecryptUtils.decrypt(/*<BASE64>*/new byte[]{}/*</BASE64>*/, 72);
        HexDecryptUtils.decrypt(/*<HEX>*/new byte[]{}/*</HEX>*/, 21);
        HexDecryptUtils.decrypt(/*<HEX>*/new byte[]{}/*</HEX>*/, 168);
        Base64DecryptUtils.decrypt(/*<BASE64>*/new byte[]{}/*</BASE64>*/, 252);
        HexDecryptUtils.decrypt(/*<HEX>*/new byte[]{}/*</HEX>*/, 171);
        Base64DecryptUtils.decrypt(/*<BASE64>*/new byte[]{}/*</BASE64>*/, 98);
        Base64DecryptUtils.decrypt(/*<BASE64>*/new byte[]{}/*</BASE64>*/, 99);
        Base64DecryptUtils.decrypt(/*<BASE64>*/new byte[]{}/*</BASE64>*/, 29);
    }

    // Hashes the bytes and formats the digest as lower-case text; empty on failure.
    public static String digestToHex(byte[] bytes) {
        String digest;
        try {
            MessageDigest md = MessageDigest.getInstance(HexDecryptUtils.decrypt(/*<HEX>*/new byte[]{}/*</HEX>*/, 144));
            md.update(bytes);
            BigInteger hash = new BigInteger(1, md.digest());
            digest = String.format(HexDecryptUtils.decrypt(/*<HEX>*/new byte[]{}/*</HEX>*/, 215), hash);
        } catch (Exception e) {
            digest = "";
        }
        return digest.toLowerCase();
    }

    public static String digestStringToHex(String input) {
        String safe = input != null ? input : "";
        return digestToHex(safe.getBytes());
    }
}
