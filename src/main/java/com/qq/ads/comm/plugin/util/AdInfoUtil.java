/*
 * Picks a display color for an ad from a JSON style list held in the SDK settings, builds an ad
 * extension record from a JSON object, and checks that an ad carries a usable extension. loadColor
 * reads the settings string and falls back to a built-in config when it is empty, then scans the
 * array for the ad's style tag. parseAdInfo and isValid apply the same rule: an extension without
 * both id and name is rejected.
 */
package com.qq.ads.comm.plugin.util;

import android.graphics.Color;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.GdtContext;
import com.qq.e.comm.plugin.model.AdExtInfo;
import com.qq.e.comm.plugin.model.AdInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdInfoUtil {

    /**
     * Starts from a default color, which is returned unchanged for a null ad, an unparsable config
     * or a tag with no entry. A bad entry or color string throws inside the loop and ends the
     * scan, but a color set before the failure is kept.
     */
    public static int loadColor(AdInfo adInfo) {
        int color = Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 2));

        if (adInfo != null) {
            String adStyleConfig = GdtContext.getInstance().getSettings().getString(HexDecryptUtils.decrypt(new byte[]{}, 212));
            String lastAdStyle = Base64DecryptUtils.decrypt(new byte[]{}, 194) + adStyleConfig;
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 153), lastAdStyle);

            // An empty or missing setting is replaced by a fixed config string, so the scan still
            // runs.
            if (TextUtils.isEmpty(adStyleConfig)) {
                adStyleConfig = HexDecryptUtils.decrypt(new byte[]{}, 66);
            }

            // Ads whose type is 25 are looked up under a fixed tag instead of their own style tag.
            String adStyleTag = adInfo.getType() != 25 ? adInfo.getStyleTag() : Base64DecryptUtils.decrypt(new byte[]{}, 138);

            try {
                JSONArray styleSet = new JSONArray(adStyleConfig);

                // The last entry that has a non-empty color for the tag wins
                for (int i = 0, c = styleSet.length(); i < c; i++) {
                    JSONObject styleItem = styleSet.getJSONObject(i);
                    String styleColor = styleItem.optString(adStyleTag);
                    if (!TextUtils.isEmpty(styleColor)) {
                        color = Color.parseColor(styleColor);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return color;
    }

    /**
     * Returns null instead of a partial record when id or name is empty, so callers must
     * null-check the result. optString gives an empty string for an absent key, so missing text
     * fields end up empty rather than null.
     */
    public static AdExtInfo parseAdInfo(JSONObject extInfoJSON) {
        AdExtInfo extInfo = new AdExtInfo();
        extInfo.id = extInfoJSON.optString(HexDecryptUtils.decrypt(new byte[]{}, 144));
        extInfo.name = extInfoJSON.optString(HexDecryptUtils.decrypt(new byte[]{}, 52));
        if (TextUtils.isEmpty(extInfo.id) || TextUtils.isEmpty(extInfo.name)) {
            return null;
        }
        JSONArray monitorArr = extInfoJSON.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 10));
        // monitorUrls stays unset when the array is absent or empty; otherwise each entry fills
        // one slot in order, so a 3-item array yields a 3-element array.
        if (monitorArr != null && monitorArr.length() > 0) {
            extInfo.monitorUrls = new String[monitorArr.length()];
            int monitorURLCount = monitorArr.length();

            for (int i = 0; i < monitorURLCount; i++) {
                extInfo.monitorUrls[i] = monitorArr.optString(i);
            }

        }

        extInfo.title = extInfoJSON.optString(HexDecryptUtils.decrypt(new byte[]{}, 142));
        extInfo.description = extInfoJSON.optString(HexDecryptUtils.decrypt(new byte[]{}, 154));
        extInfo.style = extInfoJSON.optString(Base64DecryptUtils.decrypt(new byte[]{}, 24));
        // A missing style is filled with one of two fixed defaults, chosen by
        // JsonAdUtil.isAlternateStyle on the same JSON object.
        if (TextUtils.isEmpty(extInfo.style)) {
            extInfo.style = JsonAdUtil.isAlternateStyle(extInfoJSON) ? Base64DecryptUtils.decrypt(new byte[]{}, 237) : HexDecryptUtils.decrypt(new byte[]{}, 148);
        }

        String extInfoOut = Base64DecryptUtils.decrypt(new byte[]{}, 60) + extInfo.toString();
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 119), extInfoOut);
        return extInfo;
    }

    /**
     * Applies the id/name rule of parseAdInfo after null checks on the ad and on its extension.
     */
    public static boolean isValid(AdInfo adInfo) {
        if (adInfo == null || adInfo.getExtInfo() == null || TextUtils.isEmpty(adInfo.getExtInfo().id) || TextUtils.isEmpty(adInfo.getExtInfo().name)) {
            return false;
        }

        return true;
    }
}
