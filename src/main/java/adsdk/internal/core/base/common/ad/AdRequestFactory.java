/*
 * Builds a FileCacheManager from one of two fixed strings, picking which by whether AdConstants
 * reports debug mode on.
 */
package adsdk.internal.core.base.common.ad;

import com.android.lib.string.decrypt.HexDecryptUtils;

import app.util.AdConstants;

public class AdRequestFactory {
    public static FileCacheManager create() {
        String value;
        // Only this flag picks the string; each call builds a new manager.
        if (AdConstants.isDebugOn()) {
            value = HexDecryptUtils.decrypt(new byte[]{}, 151);
        } else {
            value = HexDecryptUtils.decrypt(new byte[]{}, 186);
        }
        return new FileCacheManager(value);
    }
}
