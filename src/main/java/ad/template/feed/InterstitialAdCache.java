/*
 * Holds interstitial ads in a SparseArray keyed by the int key of their AdResponse and destroys
 * them on request; isSupported accepts any types.
 */
package ad.template.feed;

import android.util.SparseArray;

import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;

import ad.core.model.response.AdResponse;

public class InterstitialAdCache {

    public SparseArray<MMInterstitialAd> ads;

    public InterstitialAdCache() {
        ads = new SparseArray<>();
    }

    public boolean isSupported(String... types) {
        return true;
    }

    /**
     * Any exception is swallowed: a key with no stored ad has its entry removed and then fails
     * quietly at onDestroy, while a null response fails before any removal.
     */
    public void destroyAd(AdResponse adResponse) {
        try {
            int UUID = adResponse.getKey();
            MMInterstitialAd ad = ads.get(UUID);
            ads.remove(UUID);
            ad.onDestroy();
        } catch (Exception e) {
        }
    }
}
