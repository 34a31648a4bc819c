/*
 * Ad-list reply. On top of the base code, message and status, parseExtra keeps the whole JSON
 * object, an item array and a cover object, each read under a decrypted key. The reply counts as
 * valid only when the array has at least one element. getValidItems returns the array only when
 * the code is 0 and the reply is valid, and null in every other case.
 */
package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.ad.model;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.network.request.ApiResponse;
import sdk.data.core.internal.common.util.DebugLog;

public class AdListResponse extends ApiResponse {

    public JSONObject errorHandler;
    public JSONArray items;
    public JSONObject coverBitmap;

    /**
     * A malformed body throws JSONException from the superclass; callers have to handle it.
     */
    public AdListResponse(String ad) throws JSONException {
        super(ad);
    }

    public static AdListResponse create(String adId) throws JSONException {
        return new AdListResponse(adId);
    }

    public JSONArray getValidItems() {
        return isSuccess() && isValid() ? items : null;
    }

    @Override
    public boolean isValid() {
        // A missing key leaves items null, and an empty array also counts as invalid.
        return items != null && items.length() > 0;
    }

    public JSONObject getCoverBitmap() {
        return coverBitmap;
    }

    @Override
    public void parseExtra(JSONObject json) {
        try {
            this.errorHandler = json;
            // The opt readers return empty or null for missing keys instead of throwing, so a
            // reply with no payload leaves items and coverBitmap null.
            String errCode = json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 127));
            items = errorHandler.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 148));
            coverBitmap = errorHandler.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 88));
            JSONArray items = errorHandler.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 148));
        } catch (Exception e) {
            DebugLog.logError(HexDecryptUtils.decrypt(new byte[]{}, 130), Base64DecryptUtils.decrypt(new byte[]{}, 238), e);
        }
    }

}
