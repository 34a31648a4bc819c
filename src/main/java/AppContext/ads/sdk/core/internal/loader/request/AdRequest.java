/*
 * resolve() folds the aliases into key, group and callback, taking the first non-null value of
 * each list in a fixed order. A slot whose aliases are all null stays null.
 */
package AppContext.ads.sdk.core.internal.loader.request;

import adsdk.internal.core.base.common.ad.AdRequestCallback;

// One ad request of a loader: its kind, count, placement and group, and the callback for the answer.
// The loaders fill it under their own names; resolve() gathers them before it is queued.
public class AdRequest {
    public int adType;
    public int adCount = 1;
    public String key;
    public String placementId;
    public String positionId;
    public String tagId;
    public String token;
    public String group;
    public String code;
    public String flag;
    public String requestIndex;
    public AdRequestCallback callback;
    public AdRequestCallback loadListener;
    public AdRequestCallback listener;

    public void resolve() {
        // Example: with only placementId "p1" and tagId "t1" set, key becomes "p1". A key that is
        // already set always wins.
        key = first(key, placementId, positionId, tagId, token);
        group = first(group, code, flag, requestIndex);
        // An explicitly set callback is kept; otherwise loadListener is preferred over listener.
        if (callback == null) {
            callback = loadListener != null ? loadListener : listener;
        }
    }

    private static <T> T first(T... values) {
        for (T value : values) {
            if (value != null) {
                return value;
            }
        }
        return null;
    }
}
