/*
 * Adapts a feed ad lifecycle onto shared singletons: preload, load and show pass the AdResponse
 * straight to AdFacade, recycle clears it for reuse, and destroy releases it and drops its cache
 * entry.
 */
package ad.template.feed;

import ad.core.model.bean.AdCacheManager;
import ad.core.model.response.AdResponse;
import app.ads.core.base.AdHost;

public class AdController {
    public void recycleAd(AdResponse adResponse) {
        adResponse.clear();
    }

    public boolean isSupported(String... type) {
        return true;
    }

    public void preloadAd(AdResponse adResponse) {
        AdFacade.getInstance().preload(adResponse);
    }

    public void loadAd(AdResponse adResponse) {
        AdFacade.getInstance().load(adResponse);
    }

    public void showAd(AdResponse adResponse, AdHost container) {
        AdFacade.getInstance().show(adResponse, container);
    }

    /**
     * A null response is ignored; otherwise the AdCacheManager entry keyed by its tag is removed
     * after release.
     */
    public void destroyAd(AdResponse adResponse) {
        if (adResponse != null) {
            adResponse.release();
            AdCacheManager.getInstance().remove(adResponse.getTag());
        }
    }
}
