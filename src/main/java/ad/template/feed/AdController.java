package ad.template.feed;

import ad.sdk.core.base.AdContainer;
import ad.sdk.core.base.AdResponse;
import ad.sdk.core.base.SdkRoot;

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

    public void showAd(AdResponse adResponse, AdContainer container) {
        AdFacade.getInstance().show(adResponse, container);
    }

    public void destroyAd(AdResponse adResponse) {
        if (adResponse != null) {
            adResponse.release();
            SdkRoot.getRoot().remove(adResponse.getTag());
        }
    }
}
