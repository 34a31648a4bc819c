/*
 * Performs RSA public-key encryption of short byte arrays, using either a key built from an
 * embedded encoded string or caller-supplied X.509 key bytes. Both entry points log and return
 * null on any failure instead of throwing, so callers must check for null.
 */
package com.xiaomi.onetrack.config;

import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.LogUtil;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaCipher {
    public static final String PUBLIC_KEY = null;
    private static final String TAG = null;
    private static final String ALGORITHM = null;
    private static final String TRANSFORMATION = null;
    private static final String PROVIDER = null;

    public static byte[] encrypt(byte[] data) throws Exception {
        try {
            // The key text is decoded to bytes and parsed as an X.509 public key in
            // publicKeyFromString.
            RSAPublicKey rsaPublicKey = publicKeyFromString(Base64DecryptUtils.decrypt(new byte[]{}, 203));
            // The cipher and provider are both named here, unlike in encryptWithKey, which lets
            // the platform choose the provider.
            Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 3), HexDecryptUtils.decrypt(new byte[]{}, 32));
            cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            LogUtil.error(LogUtil.makeTag(Base64DecryptUtils.decrypt(new byte[]{}, 34)), Base64DecryptUtils.decrypt(new byte[]{}, 173), e);
            return null;
        }
    }

    private static RSAPublicKey publicKeyFromBytes(byte[] keyBytes) throws Exception {
        return (RSAPublicKey) KeyFactory.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 87)).generatePublic(new X509EncodedKeySpec(keyBytes));
    }

    /**
     * keyBytes must be a DER-encoded X.509 public key; the output length equals the key's modulus
     * size, and data too long for the key makes doFinal throw, which ends in null.
     */
    public static byte[] encryptWithKey(byte[] keyBytes, byte[] data) {
        try {
            RSAPublicKey rsaPublicKey = publicKeyFromBytes(keyBytes);
            Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 159));
            cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            LogUtil.error(Base64DecryptUtils.decrypt(new byte[]{}, 14), Base64DecryptUtils.decrypt(new byte[]{}, 73), e);
            return null;
        }
    }

    private static RSAPublicKey publicKeyFromString(String str) throws Exception {
        // From API 28 on, the factory is requested without naming a provider; older releases name
        // one explicitly.
        return (RSAPublicKey) (Build.VERSION.SDK_INT >= 28 ? KeyFactory.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 143)) : KeyFactory.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 252), HexDecryptUtils.decrypt(new byte[]{}, 211))).generatePublic(new X509EncodedKeySpec(ByteStringCodec.decode(str)));
    }
}
