/*
 * A refresh callback that asks the loader's feed-ad manager to reload the ad for the response that
 * loader was created with.
 */
package ad.template.feed;

import ad.core.model.response.AdResponse;

public class FeedAdRefreshTask implements AdResponse.RefreshListener {
    public final FeedAdLoadListener loader;

    public FeedAdRefreshTask(FeedAdLoadListener loader) {
        this.loader = loader;
    }

    @Override
    public void onRefresh() {
        loader.manager.refreshAd(loader.response);
    }
}
