/*
 * Static helpers that make random numbers, elapsed times, amount strings, MD5-based tokens and
 * IDs, short digests and package signature hashes, and that run environment checks by reading a
 * level value and flags through reflection. Every method first calls PatchProxy.proxy with its own
 * index, and when the returned result is supported, that value is returned instead of running the
 * body. loadLevel keeps the level it reads in cachedLevel. isMidLevel, isHighLevel, hasLevel,
 * checkEnvironment and checkUidAllowed all compare against that one shared value, so the
 * reflective read happens once it has succeeded.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;
import android.util.Base64;

import app.sdk.core.core.config.ConfigStore;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Random;
import java.util.UUID;

public class SocketTouch {
    /**
     * Inclusive lower bound for isMidLevel, compared with >= against the loaded level.
     */
    private static final int LEVEL_THRESHOLD_LOW = 4;
    /**
     * Inclusive lower bound for isHighLevel; checkUidAllowed depends on it as a gate.
     */
    private static final int LEVEL_THRESHOLD_HIGH = 6;
    // Read once via reflection, -1 until loaded
    private static int cachedLevel = -1;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns a value from 1 to bound inclusive, for example 1..20 for bound 20. Random.nextInt
     * throws IllegalArgumentException when bound is zero or negative.
     */
    public static int randomPositive(int bound) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(bound)}, null, changeQuickRedirect,
                true, 1791, new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return new Random().nextInt(bound) + 1;
    }

    /**
     * Gives the current epoch milliseconds minus a start value stored in ConfigStore, or the raw
     * current milliseconds when nothing is stored. With now at 10000 and a stored value of 4000
     * the result is "6000". A stored value that is not numeric makes Long.valueOf throw
     * NumberFormatException.
     */
    public static String getElapsedMillis() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1788,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String startStr = ConfigStore.getInstance()
                .getValue(HexDecryptUtils.decrypt(new byte[]{}, 66));
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        if (!TextUtils.isEmpty(startStr)) {
            return String.valueOf(timeInMillis
                    - Long.valueOf(startStr).longValue());
        } else {
            return String.valueOf(timeInMillis);
        }
    }

    /**
     * Treats money as hundredths. An exact multiple of 100 gives the plain integer quotient, so
     * 1200 gives "12". Otherwise value / 100.0, for example 12.5 for 1250, is passed through the
     * decrypted format pattern.
     */
    public static String formatAmount(long money) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Long.valueOf(money)}, null, changeQuickRedirect,
                true, 1792, new Class[]{long.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String yuan = String.valueOf(money / 100);
        double rest = (double) money % 100.0;
        double value = money;
        if (rest != 0) {
            yuan = String.format(Base64DecryptUtils.decrypt(new byte[]{},
                    241), value / 100.0);
        }
        return yuan;
    }

    /**
     * Null or empty arguments become "". The two values are joined with a separator and
     * MD5-hashed. A random slice of the digest is cut out, and its start and length are appended
     * after a second separator, so the token carries its own slice position.
     */
    public static String buildToken(String appId, String nonce)  {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appId, nonce}, null, changeQuickRedirect, true, 1790,
                new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        appId = TextUtils.isEmpty(appId) ? "" : appId;
        nonce = TextUtils.isEmpty(nonce) ? "" : nonce;

        String cookie = appId + Base64DecryptUtils.decrypt(new byte[]{}, 37)
                + nonce;
        String raw = MD5.digestString(cookie.getBytes());

        // start is 1..20. length is then 1..(raw.length() - start), so start + length never passes
        // the end of raw. For a 32-char digest and start 5, length is 1..27. A digest no longer
        // than start gives randomPositive a bound of zero or less, and it throws.
        int start = randomPositive(20);
        int length = randomPositive(raw.length() - start);

        String trimmed = raw.substring(start, start + length);
        String index = start
                + Base64DecryptUtils.decrypt(new byte[]{}, 212)
                + length;

        return Base64DecryptUtils.decrypt(new byte[]{}, 136)
                + trimmed
                + Base64DecryptUtils.decrypt(new byte[]{}, 6)
                + index;
    }
    /**
     * && short-circuits, so the static flag is read only when the level is at least 4. A failed
     * level read leaves -1 and gives false.
     */
    public static boolean checkEnvironment(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1793,
                new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return isMidLevel(context) && readStaticFlag();
    }
    /**
     * Hashes the key bytes with the algorithm named by the decrypted string, encodes them in
     * URL-safe Base64 and keeps the first 16 characters. A null key, or an encoding shorter than
     * 16 characters, throws inside the try, and the method returns "".
     */
    public static String digestShort(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 1801,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try{
            String digest = Base64.encodeToString(
                    MessageDigest.getInstance(
                            HexDecryptUtils.decrypt(new byte[]{},
                                    255)).digest(key.getBytes()),
                    Base64.URL_SAFE);

            return digest.substring(0, 16);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns {hash of the first signature, versionCode} for the package. It returns null when the
     * package is not found or getPackageInfo returns null. Only signatures[0] is used, so other
     * signers do not change the result.
     */
    public static String[] getPackageSignature(Context context, String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect,
                true, 1786, new Class[]{Context.class, String.class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        String signature = null;
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(
                    packageName, PackageManager.GET_SIGNATURES);
            if (packageInfo == null)
                return null;
            signature = hashSignature(packageInfo.signatures[0]
                    .toByteArray());
            return new String[] {signature, String.valueOf(packageInfo.versionCode)};
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs in this order: HmacSHA1Encryption.encrypt, Base64 NO_WRAP, bytes in the decrypted
     * charset, MD5, encrypt again, Base64 NO_WRAP. A null input or an unsupported charset gives
     * null.
     */
    private static String hashSignature(byte[] signature) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{signature}, null, changeQuickRedirect, true, 1787,
                new Class[]{byte[].class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (signature == null) {
            return null;
        }
        byte[] result1 = HmacSHA1Encryption.encrypt(signature);
        String encryptedStr = Base64.encodeToString(result1, Base64.NO_WRAP);
        try {
            byte[] md5Bytes = MD5.digest(
                    encryptedStr.getBytes(Base64DecryptUtils.decrypt(
                            new byte[]{}, 192)));
            return Base64.encodeToString(HmacSHA1Encryption.encrypt(md5Bytes), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a hex MD5 of a fresh random UUID string, so each call gives a new fixed-length hex
     * ID.
     */
    public static String generateRandomId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1789,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String baseId = UUID.randomUUID().toString();
        return MD5.hexDigest(baseId.getBytes());
    }

    /**
     * Calls a static one-String method found by reflection, passing clazz, and returns the String
     * it gives back. Any failure is printed and gives "".
     */
    private static String reflectInvoke(String clazz) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clazz}, null, changeQuickRedirect, true, 1799,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String name  = "";
        try {
            Class<?> clazzMethod = Class.forName(Base64DecryptUtils.decrypt(
                    new byte[]{}, 214));
            Method method = clazzMethod.getMethod(Base64DecryptUtils
                    .decrypt(new byte[]{}, 49), String.class);
            name = (String) method.invoke(null,
                    new Object[]{
                            clazz
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    private static boolean isMidLevel(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1794,
                new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Because cachedLevel stays -1 after a failed load, a failure reads as below both
        // thresholds.
        return loadLevel() >= LEVEL_THRESHOLD_LOW;
    }
    public static boolean isHighLevel(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1795,
                new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return loadLevel() >= LEVEL_THRESHOLD_HIGH;
    }

    /**
     * The reflective check runs only at high level. It passes the process uid to a static int
     * method, and any result that is not a Boolean, as well as any Throwable, gives false.
     */
    public static boolean checkUidAllowed(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1796,
                new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!isHighLevel(context)) {
            return false;
        }
        try {
            int uid = Process.myUid();
            Class<?> clazz = Class.forName(Base64DecryptUtils.decrypt(
                    new byte[]{}, 135));
            Method method = clazz.getMethod(Base64DecryptUtils.decrypt(
                    new byte[]{}, 179), int.class);
            // The receiver argument is ignored for a static method, so passing clazz works the
            // same as passing null.
            Object value = method.invoke(clazz, uid);
            if (value instanceof Boolean) {
                return (boolean) value;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads a public static field by reflection. Any exception, including a null field value
     * failing to unbox, is swallowed, and b stays false.
     */
    public static boolean readStaticFlag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1800,
                new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean b = false;
        try {
            Class<?> clazz = Class.forName(Base64DecryptUtils.decrypt(
                    new byte[]{}, 143));
            Field field = clazz.getField(Base64DecryptUtils.decrypt(
                    new byte[]{}, 244));
            Object obj = field.get(clazz);
            b = (Boolean) obj;
        } catch (Exception e) {
        }
        return b;
    }

    private static int loadLevel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1798,
                new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The load is attempted only while cachedLevel is negative. A failed call or parse leaves
        // -1, so the next call tries again. A parsed negative level is also retried each time.
        if (cachedLevel < 0) {
            try {
                Class<?> clazz = Class.forName(Base64DecryptUtils.decrypt(
                        new byte[]{}, 173));
                Method method = clazz.getMethod(HexDecryptUtils
                        .decrypt(new byte[]{}, 232), String.class, String.class);
                // Calls a static method that takes two String arguments and parses its String
                // result as the level. A non-numeric result throws NumberFormatException inside
                // the try.
                cachedLevel = Integer.parseInt((String) method
                        .invoke(clazz, HexDecryptUtils.decrypt(
                                        new byte[]{}, 169),
                                Base64DecryptUtils.decrypt(new byte[]{}, 113)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cachedLevel;
    }

    public static boolean hasLevel(Context ctx) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 1797,
                new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Strictly positive, so both an unloaded -1 and a level of 0 give false.
        return loadLevel() > 0;
    }
}
