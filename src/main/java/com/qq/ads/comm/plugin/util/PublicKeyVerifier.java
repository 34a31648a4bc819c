/*
 * Checks that a Base64 string, decrypted with a built-in public key, equals an expected text. A
 * lazily created singleton parses the key once. If parsing throws, available stays false and every
 * verify returns false. verify runs decryptWithPublicKey and compares the result, and verifyDigest
 * first turns its second argument into a digest.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.util.GDTLogger;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class PublicKeyVerifier {
    public PublicKey publicKey;
    public final boolean available;
    public static final byte[] emptyBytes = new byte[0];

    /**
     * Any Throwable from parsing leaves publicKey unset and available false, so construction
     * itself never fails.
     */
    private PublicKeyVerifier() {
        boolean _available = false;
        try {
            publicKey = parsePublicKey(Base64DecryptUtils.decrypt(new byte[0], 8));
            _available = true;
        }catch (Throwable t) {
        }
        available = _available;
    }



    public static PublicKeyVerifier getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns the trimmed plaintext, or null when there is no key or when any decoding, cipher or
     * charset step throws. Mode 2 is Cipher.DECRYPT_MODE.
     */
    private String decryptWithPublicKey(String str) {
        String data = null;
        if (publicKey != null) {
            byte[] encode = Base64.decode(str, 0);
            try {
                Cipher instance = Cipher.getInstance(new String(emptyBytes, Base64DecryptUtils.decrypt(new byte[0], 129)));
                instance.init(2, publicKey);
                data = new String(instance.doFinal(encode), Base64DecryptUtils.decrypt(new byte[0], 218)).trim();
            }catch (Throwable t) {
                GDTLogger.d(HexDecryptUtils.decrypt(new byte[0], 174));
            }
        }
        return data;
    }

    /**
     * The key text is Base64-decoded into an X.509 spec. Each expected failure is rethrown as a
     * plain Exception with its own message.
     */
    private PublicKey parsePublicKey(String str) throws Exception {
        try {
            return KeyFactory.getInstance(HexDecryptUtils.decrypt(new byte[0], 231)).generatePublic(new X509EncodedKeySpec(Base64.decode(str, 0)));
        } catch (NoSuchAlgorithmException e) {
            throw new Exception(HexDecryptUtils.decrypt(new byte[0], 11));
        } catch (InvalidKeySpecException e2) {
            throw new Exception(Base64DecryptUtils.decrypt(new byte[0], 190));
        } catch (NullPointerException e3) {
            throw new Exception(Base64DecryptUtils.decrypt(new byte[0], 136));
        }
    }

    /**
     * A null decryption never equals a non-empty expected value, so a failed decryption makes the
     * check return false.
     */
    public boolean verify(String str, String str2) {
        if (TextUtils.isEmpty(str2)) {
            return false;
        }
        boolean z = true;
        if (!available) {
            return false;
        }
        str = decryptWithPublicKey(str);
        if (!str2.equals(str)) {
            z = false;
        }
        GDTLogger.d(HexDecryptUtils.decrypt(new byte[0], 174) + z + HexDecryptUtils.decrypt(new byte[0], 34) + str2 + Base64DecryptUtils.decrypt(new byte[0], 64) + str);
        return z;
    }

    /**
     * Compares the decrypted first argument with StringDigestUtils.stringDigest of the second.
     */
    public boolean verifyDigest(String str, String str2) {
        return verify(str, StringDigestUtils.stringDigest(str2));
    }

    /**
     * The holder class makes the JVM create the single instance on the first getInstance call.
     */
    private static final class InstanceHolder {
        static final PublicKeyVerifier INSTANCE = new PublicKeyVerifier();

    }
}
