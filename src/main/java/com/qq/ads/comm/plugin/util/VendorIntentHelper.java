package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.GdtContext;
import com.qq.e.comm.plugin.common.CharsetConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Caches one manufacturer-specific config entry and uses it to build an intent aimed at a vendor
 * package. loadVendorConfig reads a JSON array from the GdtContext config, or a Base64-decoded
 * built-in default when that is empty, and stores in vendorConfig the first entry that lists
 * Build.MANUFACTURER. matchesFlag and hasFlag load the config lazily while the cache is null, then
 * test the entry's flags. buildVendorIntent checks hasFlag, then tries each configured package
 * with the URL template and returns the first intent that some activity resolves.
 */
public class VendorIntentHelper {
    public static final String LOG_TAG;
    /**
     * Only ever assigned a matching entry and never reset. It stays null when no entry matches or
     * parsing fails, so every later flag check parses the JSON again.
     */
    public static volatile VendorConfig vendorConfig;

    public static class VendorConfig {
        public long flags;
        public String manufacturers;
        public String[] packages;
        public String urlTemplate;

        public VendorConfig() {
        }
    }

    static {
        LOG_TAG = Base64DecryptUtils.decrypt(new byte[0], 134);
    }

    /**
     * 15 is 1 | 2 | 4 | 8, so all four low flag bits are set.
     */
    public static long getAllFlags() {
        return 15;
    }

    // Picks the first config entry whose manufacturer list contains this device's manufacturer.
    public static void loadVendorConfig() {
        JSONException e;
        String jsonString = GdtContext.getInstance().getConfig().getString(HexDecryptUtils.decrypt(new byte[0], 152));
        if (TextUtils.isEmpty(jsonString)) {
            // Fallback when the config has no value: a built-in Base64 default, decoded and turned
            // into a string with CharsetConstants.CHARSET.
            byte[] defaultBytes = Base64.decode(Base64DecryptUtils.decrypt(new byte[0], 185), 0);
            if (defaultBytes != null) {
                jsonString = new String(defaultBytes, CharsetConstants.CHARSET);
            }
        }
        try {
            // Malformed or empty JSON throws JSONException, which is only logged and leaves
            // vendorConfig as it was.
            JSONArray array = new JSONArray(jsonString);
            int count = array.length();
            for (int i = 0; i < count; i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    VendorConfig config = new VendorConfig();
                    config.manufacturers = object.optString(Base64DecryptUtils.decrypt(new byte[0], 50));
                    String packageOri = object.optString(HexDecryptUtils.decrypt(new byte[0], 248));
                    if (packageOri != null) {
                        config.packages = packageOri.split(HexDecryptUtils.decrypt(new byte[0], 206));
                    }
                    // A missing template key falls back to a default constant.
                    config.urlTemplate = object.optString(Base64DecryptUtils.decrypt(new byte[0], 115), HexDecryptUtils.decrypt(new byte[0], 204));
                    config.flags = object.optLong(HexDecryptUtils.decrypt(new byte[0], 118));
                    // Entries with an empty manufacturer list can never match. Pieces are compared
                    // case-insensitively and empty pieces are skipped; for example, pieces X and Y
                    // match a device whose manufacturer is y.
                    if (!TextUtils.isEmpty(config.manufacturers)) {
                        String[] pieces = config.manufacturers.split(HexDecryptUtils.decrypt(new byte[0], 76));
                        if (pieces.length > 0) {
                            String[] candidates = pieces;
                            int candidateCount = candidates.length;
                            int index = 0;
                            while (index < candidateCount) {
                                String manufacturer = candidates[index];
                                if (TextUtils.isEmpty(manufacturer) || !manufacturer.equalsIgnoreCase(Build.MANUFACTURER)) {
                                    index++;
                                } else {
                                    // The first matching entry wins, and later entries are not
                                    // examined.
                                    vendorConfig = config;
                                    return;
                                }
                            }
                            continue;
                        } else {
                            continue;
                        }
                    }
                }
            }
        } catch (JSONException ex) {
            e = ex;
            Logger2.e(LOG_TAG, e.getMessage());
        }
        return;
    }

    /**
     * Requires exact equality: stored flags 12 match a target of 12 but not 4. A target of zero or
     * less returns false without loading the config.
     */
    public static boolean matchesFlag(long target) {
        if (target > 0) {
            if (vendorConfig == null) {
                loadVendorConfig();
            }
            if (vendorConfig != null && vendorConfig.flags == target) {
                return true;
            }
        }
        return false;
    }

    public static boolean isFlag4() {
        return matchesFlag(4);
    }

    public static boolean isFlag8() {
        return matchesFlag(8);
    }

    /**
     * Bitwise test: stored flags 12 give 12 & 4 = 4, so true, and 12 & 1 = 0, so false. A target
     * of zero or less returns false.
     */
    public static boolean hasFlag(long target) {
        if (target > 0) {
            if (vendorConfig == null) {
                loadVendorConfig();
            }
            if (vendorConfig != null && (vendorConfig.flags & target) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null for an empty URL or when no bit of flags is set in the config. Once hasFlag
     * returns true, vendorConfig is non-null, because it is never cleared.
     */
    public static Intent buildVendorIntent(Context context, String url, long flags) {
        if (TextUtils.isEmpty(url) || !hasFlag(flags)) {
            return null;
        }
        String[] packages = vendorConfig.packages;
        String template = vendorConfig.urlTemplate;
        Logger2.d(Base64DecryptUtils.decrypt(new byte[0], 98), HexDecryptUtils.decrypt(new byte[0], 129), packages, template);
        if (packages != null) {
            for (String aPackage : packages) {
                if (!(TextUtils.isEmpty(aPackage) || TextUtils.isEmpty(template))) {
                    // String.format puts the URL in place of the template's format specifier, and
                    // the result is parsed as the intent's data URI.
                    Intent deeplinkIntent = new Intent(Base64DecryptUtils.decrypt(new byte[0], 117), Uri.parse(String.format(template, new Object[]{url})));
                    deeplinkIntent.setPackage(aPackage);
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000), which is needed
                    // when the intent is started from a context that is not an activity.
                    deeplinkIntent.addFlags(268435456);
                    Intent result = resolveActivityIntent(context, deeplinkIntent);
                    if (result != null) {
                        return result;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the same intent when an activity resolves it with MATCH_DEFAULT_ONLY, and null
     * otherwise.
     */
    public static Intent resolveActivityIntent(Context context, Intent in) {
        if (context.getPackageManager().resolveActivity(in, PackageManager.MATCH_DEFAULT_ONLY) == null) {
            return null;
        }
        return in;
    }
}
