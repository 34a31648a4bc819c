/*
 * Both directions go through run, which builds the cipher in the chosen mode with the one static
 * key.
 */
package com.qq.ads.comm.plugin.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

// Encrypts and decrypts the plug-in's report payloads with AES. The ad server's own scheme and
// key are not in the tree, so the key is the app's own: what this class writes, it reads back.
public class CryptoUtils {
    /**
     * The key is built once from a fixed string, and every call shares it.
     */
    private static final SecretKeySpec KEY = new SecretKeySpec("GdtPluginPayload".getBytes(StandardCharsets.UTF_8), "AES");

    public static byte[] encrypt(byte[] data) throws CryptoException {
        return run(Cipher.ENCRYPT_MODE, data);
    }

    public static byte[] decrypt(byte[] data) throws CryptoException {
        return run(Cipher.DECRYPT_MODE, data);
    }

    private static byte[] run(int mode, byte[] data) throws CryptoException {
        try {
            // A new Cipher is made on every call, because a Cipher keeps state between init and
            // doFinal. PKCS5 padding grows the output to the next multiple of 16 bytes, so 20
            // bytes in gives 32 out and 16 bytes in also gives 32.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, KEY);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            // Any algorithm, key or padding failure, including a decrypt of corrupt data, is
            // rethrown as the checked CryptoException.
            throw new CryptoException(e);
        }
    }

    public static class CryptoException extends Exception {
        public CryptoException(Throwable cause) {
            // Keeps the cause's message as its own and keeps the cause for the stack trace.
            super(cause.getMessage(), cause);
        }
    }
}
