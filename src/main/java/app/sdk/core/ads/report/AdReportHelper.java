/*
 * Static helpers for ad reporting. reportAdInfo copies fields of an AdInfo into the static map
 * BaseAdInfo.adInfoMap and sends that map through AdDelegate, using the cache path from the
 * API-side FileCacheManager. checkDailyLimit zeroes two counters kept in PrefsStore whenever the
 * stored date string is not today's. Map keys, preference keys and log tags are produced at run
 * time by the decrypt utilities.
 */
package app.sdk.core.ads.report;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import app.sdk.api.internal.cache.FileCacheManager;
import app.sdk.api.service.util.AdDelegate;
import app.core.util.runtime.common.PrefsStore;
import app.core.util.runtime.support.Logger2;
import app.sdk.core.bridge.AdInfo;

public class AdReportHelper {

    // Adds the ad's id, show count and source to the shared ad info map and reports it.
    public static void reportAdInfo(AdInfo adBean) {
        HashMap adInfoMap = BaseAdInfo.adInfoMap;
        // When the static map is null, nothing is added, logged or reported.
        if (adInfoMap != null) {
            // The entries are put into the shared map instance itself, so the map that gets
            // reported is that same instance, with any earlier values under these keys
            // overwritten.
            adInfoMap.put(HexDecryptUtils.decrypt(new byte[]{}, 179), adBean.getAdId());
            // The show count is stored in the map as a String rather than a number.
            adInfoMap.put(HexDecryptUtils.decrypt(new byte[]{}, 231), String.valueOf(adBean.getShowCount()));
            adInfoMap.put(HexDecryptUtils.decrypt(new byte[]{}, 229), adBean.getAdSource());
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 20), HexDecryptUtils.decrypt(new byte[]{}, 231) + adInfoMap);
            AdDelegate.report(FileCacheManager.getInstance().getCachePath(), Base64DecryptUtils.decrypt(new byte[]{}, 249), adInfoMap);
        }
    }

    // Resets the stored daily counters once the saved date differs from today.
    public static void checkDailyLimit() {
        // Today's date and the stored date use the same pattern, so a plain string comparison
        // decides whether the day has changed.
        SimpleDateFormat format = new SimpleDateFormat(Base64DecryptUtils.decrypt(new byte[]{}, 228));
        String today = format.format(new Date());
        String lastDate = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 10), "");
        if (!today.equals(lastDate)) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 172), Base64DecryptUtils.decrypt(new byte[]{}, 103) + PrefsStore.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 179), 0) + HexDecryptUtils.decrypt(new byte[]{}, 247) + PrefsStore.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 194), 0));
            // Both counters are set to zero before the new date is saved.
            PrefsStore.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 101), 0);
            PrefsStore.putInt(HexDecryptUtils.decrypt(new byte[]{}, 81), 0);
            // Once today's date is saved, later calls on the same day take no branch and leave the
            // counters alone.
            PrefsStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 64), format.format(new Date()));
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 143), HexDecryptUtils.decrypt(new byte[]{}, 54));
        }
    }
}
