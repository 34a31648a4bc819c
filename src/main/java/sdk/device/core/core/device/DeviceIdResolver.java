/*
 * Finds one device id and keeps it in PrefsStore. storeDeviceId returns early when a valid id is
 * already stored; otherwise it hashes the given IMEI, or, when allowed or forced, falls to
 * resolveDeviceId, which tries hardware sources in turn. getDeviceIdWithRetry reads the stored id
 * and forces a retry once its first attempt is more than 1500 ms old. idSource records which
 * source produced the id, and loadCachedId returns a hex digest of it.
 */
package sdk.device.core.core.device;

import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.sysinfo.AppInfo;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sdk.device.core.core.common.FileCacheManager;
import app.core.util.runtime.common.PrefsStore;
import app.core.util.runtime.support.Logger2;
import app.util.AdFlagReader;

public class DeviceIdResolver {
    public static DeviceIdResolver instance;
    /**
     * Text tagging the source that produced the id, saved next to it; loadCachedId digests it.
     */
    public String idSource;
    /**
     * The current id. Each method reloads or overwrites it, so it is working state shared between
     * them.
     */
    public String backStack;
    /**
     * The first storeDeviceId call with an empty IMEI only raises this from 0 to 1 and returns;
     * getDeviceIdWithRetry also raises it on every retry.
     */
    public int attemptCount;
    /**
     * Time in ms of the first getDeviceIdWithRetry call that found no id; 0 means there has been
     * none yet.
     */
    public long firstAttemptTime;

    public static DeviceIdResolver getInstance() {
        if (instance == null) {
            instance = new DeviceIdResolver();
        }
        return instance;
    }

    public void storeDeviceId(String myIMEI) {
        storeDeviceId(myIMEI, false);
    }

    /**
     * forceIt makes the fallback sources run even when FileCacheManager has no cached id.
     */
    public void storeDeviceId(String myIMEI, boolean forceIt) {
        backStack = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 57), "");
        // A valid stored id ends the call, so a stored id is never replaced here.
        if (isValidId(backStack)) {
            return;
        }
        // Example: with attemptCount 0 and an empty IMEI, the count becomes 1 and nothing else
        // happens; later empty IMEIs fail isValidId and reach the fallback check.
        if (attemptCount <= 0 && TextUtils.isEmpty(myIMEI)) {
            attemptCount++;
            return;
        }
        String logstr = Base64DecryptUtils.decrypt(new byte[]{}, 117) + myIMEI;
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 149), logstr);
        if (isValidId(myIMEI)) {
            idSource = HexDecryptUtils.decrypt(new byte[]{}, 242);
            // nameUUIDFromBytes builds an MD5-based type 3 UUID, so the same IMEI always gives the
            // same id.
            backStack = UUID.nameUUIDFromBytes(myIMEI.getBytes()).toString();
            PrefsStore.getMMKV().putString(HexDecryptUtils.decrypt(new byte[]{}, 47), backStack);
            PrefsStore.getMMKV().putString(HexDecryptUtils.decrypt(new byte[]{}, 123), idSource);
            return;
        }
        // The fallbacks run only when FileCacheManager has a cached id or the caller forces them.
        if (FileCacheManager.getInstance().getCachedId() != null || forceIt) {
            resolveDeviceId();
        }
    }

    public String getDeviceIdWithRetry() {
        backStack = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 57), "");
        // Returns at once when an id is stored or FileCacheManager disallows; otherwise the result
        // can be an empty string.
        if (!TextUtils.isEmpty(backStack) || !FileCacheManager.getInstance().isAllowed()) {
            return backStack;
        }
        // The first call only records the time; a retry happens once 1500 ms have passed since then.
        long stime = this.firstAttemptTime;
        long etime = System.currentTimeMillis();
        // Example: a first call at 1000 stores 1000 and returns; a call at 2000 (1000 ms later)
        // does nothing; a call at 2600 (1600 ms later) retries.
        if (stime == 0) {
            this.firstAttemptTime = etime;
        } else if (etime - stime > 1500) {
            attemptCount++;
            storeDeviceId(AppInfo.getImei(), true);
        }
        return backStack;
    }

    /**
     * When idSource is empty, loads it from prefs, falling back to a fixed text; it then returns
     * AdFlagReader.digestToHex over its bytes, logging the result.
     */
    public String loadCachedId() {
        if (TextUtils.isEmpty(idSource)) {
            idSource = PrefsStore.getMMKV().getString(Base64DecryptUtils.decrypt(new byte[]{}, 201), "");
            if (TextUtils.isEmpty(idSource)) {
                idSource = Base64DecryptUtils.decrypt(new byte[]{}, 134);
            }
        }
        String digest = AdFlagReader.digestToHex(idSource.getBytes());
        String logstr = Base64DecryptUtils.decrypt(new byte[]{}, 74) + digest;
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 43), logstr);
        return digest;
    }

    // An id is valid when it is non-empty and does not match the rejection pattern.
    public boolean isValidId(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        // The pattern is compiled on every call, and matches() needs the whole id to fit it, not
        // just a part.
        final Pattern COMPILE = Pattern.compile(HexDecryptUtils.decrypt(new byte[]{}, 57));
        final Matcher matcher = COMPILE.matcher(id);
        boolean matches = matcher.matches();
        return !matches;
    }

    // Tries each source in turn until a valid id is derived, then stores it.
    public final void resolveDeviceId() {
        String logstr;
        // Source order: below API 26, the android id plus the hardware name; then the fingerprint,
        // the device key, a brand-specific property, serial plus build id (API 26 and up only),
        // boot time plus the hardware name, and last a fixed id.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 26) {
            String source = AppInfo.getAndroidId() + AppInfo.getHardware();
            // String concatenation turns a null part into the text "null", so this sum is rarely
            // empty and the branch usually sets an id.
            if (!TextUtils.isEmpty(source)) {
                idSource = AppInfo.getHardware() + HexDecryptUtils.decrypt(new byte[]{}, 40);
                backStack = UUID.nameUUIDFromBytes(source.getBytes()).toString();
            }

            logstr = HexDecryptUtils.decrypt(new byte[]{}, 91) + source;
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 198), logstr);
        }

        // Each later step runs only while the id is still invalid, so the first valid source wins
        // and later steps leave it alone.
        if (!isValidId(backStack)) {
            String source = AppInfo.getFingerprint();
            if (!TextUtils.isEmpty(source)) {
                idSource = source + Base64DecryptUtils.decrypt(new byte[]{}, 23);
                backStack = UUID.nameUUIDFromBytes(source.getBytes()).toString();
            }

            logstr = HexDecryptUtils.decrypt(new byte[]{}, 139) + source;
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 88), logstr);
        }

        if (!isValidId(backStack)) {
            String source = AppInfo.getDeviceKey();
            if (!TextUtils.isEmpty(source)) {
                idSource = source + Base64DecryptUtils.decrypt(new byte[]{}, 46);
                backStack = UUID.nameUUIDFromBytes(source.getBytes()).toString();
            }

            logstr = Base64DecryptUtils.decrypt(new byte[]{}, 125) + source;
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 20), logstr);
        }

        String part;
        if (!isValidId(backStack)) {
            String source = AppInfo.getBrand();
            // Applies only to brands whose lower-cased name equals one of two fixed texts.
            if (!TextUtils.isEmpty(source) && (source.toLowerCase().equals(Base64DecryptUtils.decrypt(new byte[]{}, 130)) || source.toLowerCase().equals(HexDecryptUtils.decrypt(new byte[]{}, 236)))) {
                part = AppInfo.getSystemProperty("");
                String combined = part + AppInfo.getHardware();
                if (!TextUtils.isEmpty(combined)) {
                    idSource = AppInfo.getHardware() + HexDecryptUtils.decrypt(new byte[]{}, 239);
                    backStack = UUID.nameUUIDFromBytes(combined.getBytes()).toString();
                }

                String brandLogStr = HexDecryptUtils.decrypt(new byte[]{}, 180) + combined;
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 149), brandLogStr);
            }
        }

        if (!isValidId(backStack) && sdkInt >= 26) {
            String source = AppInfo.getSerialNumber();
            // A serial equal to one fixed rejected text is skipped.
            if (!TextUtils.isEmpty(source) && !source.equals(Base64DecryptUtils.decrypt(new byte[]{}, 99))) {
                part = AppInfo.getSerialNumber() + AppInfo.getBuildId();
                if (!TextUtils.isEmpty(part)) {
                    idSource = AppInfo.getBuildId() + Base64DecryptUtils.decrypt(new byte[]{}, 244);
                    backStack = UUID.nameUUIDFromBytes(part.getBytes()).toString();
                }

                String serialLogStr = Base64DecryptUtils.decrypt(new byte[]{}, 146) + part;
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 133), serialLogStr);
            }
        }

        if (!isValidId(backStack)) {
            String source = AppInfo.getBootTime() + AppInfo.getHardware();
            if (!TextUtils.isEmpty(source)) {
                idSource = AppInfo.getHardware() + HexDecryptUtils.decrypt(new byte[]{}, 112);
                backStack = UUID.nameUUIDFromBytes(source.getBytes()).toString();
            }

            logstr = Base64DecryptUtils.decrypt(new byte[]{}, 156) + source;
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 207), logstr);
        }

        if (!isValidId(backStack)) {
            // When every source has failed validation, a fixed id is used.
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 109), HexDecryptUtils.decrypt(new byte[]{}, 112));
            backStack = HexDecryptUtils.decrypt(new byte[]{}, 165);
        }
        // Saving is skipped when the id equals one fixed text; otherwise the id is written under
        // the same key that storeDeviceId and getDeviceIdWithRetry read, along with its source.
        if (!backStack.equals(Base64DecryptUtils.decrypt(new byte[]{}, 12))) {
            PrefsStore.getMMKV().putString(HexDecryptUtils.decrypt(new byte[]{}, 57), backStack);
            PrefsStore.getMMKV().putString(Base64DecryptUtils.decrypt(new byte[]{}, 171), idSource);
        }
    }
}
