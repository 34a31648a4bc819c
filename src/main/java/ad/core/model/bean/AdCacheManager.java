/*
 * Keeps loaded ads in a SparseArray keyed by their id. put adds or replaces an ad, remove drops
 * one by id, and find scans for the first ad whose label matches a position.
 */
package ad.core.model.bean;

import android.util.SparseArray;

import app.ads.core.base.AdInfo;

/** The ads loaded and not yet closed, by request id. */
public class AdCacheManager {
    private static final AdCacheManager instance = new AdCacheManager();
    private final SparseArray<AdInfo> ads = new SparseArray<>();

    public static AdCacheManager getInstance() {
        return instance;
    }

    public void put(AdInfo ad) {
        // An ad whose id is already present replaces the earlier entry.
        ads.put(ad.id, ad);
    }

    public void remove(int id) {
        ads.remove(id);
    }

    /** The loaded ad of the position, or null. */
    public AdInfo find(String position) {
        for (int i = 0; i < ads.size(); i++) {
            // A linear scan in ascending key order, so with two ads for the same label the one
            // with the lower id is returned.
            if (ads.valueAt(i).getLabel().equals(position)) {
                return ads.valueAt(i);
            }
        }
        return null;
    }
}
