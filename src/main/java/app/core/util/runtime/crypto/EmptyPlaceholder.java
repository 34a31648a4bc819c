/*
 * Encrypts strings into Base64 text and decrypts them back with a symmetric Cipher keyed by a
 * 16-byte key derived from a caller's string. The Base64 wrappers call the byte-level methods,
 * which pass the key string through toKeyBytes and use those bytes for both the key spec and the
 * IV. Failures come back as null from the byte methods and as an empty string from the Base64
 * methods, not as exceptions.
 */
package app.core.util.runtime.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EmptyPlaceholder {

    /**
     * Used by toKeyBytes and encryptBytes to turn strings into bytes. It is resolved once, when
     * the class loads.
     */
    public static Charset charset = Charset.forName(Base64DecryptUtils.decrypt(new byte[]{}, 63));

    static {
        HexDecryptUtils.decrypt(new byte[]{}, 211);
        HexDecryptUtils.decrypt(new byte[]{}, 35);
    }

    public static byte[] decryptBytes(byte[] bArr, String str) {
        try {
            byte[] bArrKeyBytes = toKeyBytes(str);
            // The key bytes double as the IV
            SecretKeySpec secretKeySpec = new SecretKeySpec(bArrKeyBytes, Base64DecryptUtils.decrypt(new byte[]{}, 28));
            Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 185));
            // Mode 2 is Cipher.DECRYPT_MODE. A wrong key or bad padding throws, and the catch
            // below turns that into null.
            cipher.init(2, secretKeySpec, new IvParameterSpec(bArrKeyBytes));
            return cipher.doFinal(bArr);
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    public static byte[] encryptBytes(String str, String str2) {
        try {
            byte[] bArrKeyBytes = toKeyBytes(str2);
            // The key bytes double as the IV
            SecretKeySpec secretKeySpec = new SecretKeySpec(bArrKeyBytes, HexDecryptUtils.decrypt(new byte[]{}, 155));
            Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 4));
            // Mode 1 is Cipher.ENCRYPT_MODE. The plaintext is encoded with the shared charset
            // before it is encrypted.
            cipher.init(1, secretKeySpec, new IvParameterSpec(bArrKeyBytes));
            return cipher.doFinal(str.getBytes(charset));
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    // Truncates or pads the key to 16 bytes, padding with '0'
    public static byte[] toKeyBytes(String str) {
        byte[] bytes = str.getBytes(charset);
        int i = 0;
        // For example, "abc" gives its three bytes followed by thirteen '0' bytes. Bytes past the
        // sixteenth are dropped, so two keys with the same first 16 bytes give the same result.
        byte[] bArr = new byte[16];
        while (i < 16) {
            if (bytes.length > i) {
                bArr[i] = bytes[i];
            } else {
                bArr[i] = 48;
            }
            i++;
        }
        return bArr;
    }

    public static String decryptFromBase64(String str, String str2) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String str3 = "";
        try {
            // Flag 2 is Base64.NO_WRAP. Malformed input throws here, and the exception is
            // swallowed so the method returns "".
            byte[] bArrDecode = Base64.decode(str.getBytes(), 2);
            if (bArrDecode == null) {
                return "";
            }
            byte[] bArrDecryptBytes = decryptBytes(bArrDecode, str2);
            if (bArrDecryptBytes != null) {
                str3 = new String(bArrDecryptBytes);
            }
        } catch (Exception unused) {
        }
        return str3;
    }

    public static String encryptToBase64(String str, String str2) {
        byte[] bArrEncryptBytes = encryptBytes(str, str2);
        if (bArrEncryptBytes != null) {
            // The same NO_WRAP flag means the output has no line breaks.
            return new String(Base64.encode(bArrEncryptBytes, 2));
        }
        return "";
    }
}
