/*
 * Carries an ad's link, title, version and cover, and toString turns title, version and url into
 * JSON text, preferring a stored json object when one is set.
 */
package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.ad.model;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONObject;

import AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.ad.AdCover;
import sdk.data.core.internal.common.util.DebugLog;

public class AdPayload {
    public JSONObject json;
    public String url;
    public String title;
    public int version = 1;
    public AdCover cover;

    @Override
    public String toString() {
        // A set json wins outright, so url, title, version and cover are ignored then.
        if (json != null) return json.toString();
        try {
            JSONObject advJson = new JSONObject();
            String titleKey = HexDecryptUtils.decrypt(new byte[]{}, 22);
            advJson.put(titleKey, title);
            String versionKey = Base64DecryptUtils.decrypt(new byte[]{}, 248);
            advJson.put(versionKey, version);
            advJson.put(Base64DecryptUtils.decrypt(new byte[]{}, 19), url);

            return advJson.toString();
        } catch (Exception e) {
            DebugLog.logError(HexDecryptUtils.decrypt(new byte[]{}, 175), Base64DecryptUtils.decrypt(new byte[]{}, 23), e);
            return null;
        }
    }
}
