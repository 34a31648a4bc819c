/*
 * Maps process to a load, execute to a show on the request's host, and close to destroyAd, all on
 * one RewardVideoManager owned by this agent.
 */
package app.ads.core.handler;

import ad.template.feed.RewardVideoManager;
import app.ads.core.base.AdInfo;

/** Runs reward videos through the mediation adapter: load, show, destroy. */
public class RewardVideoAgent extends BaseAgent {
    public final RewardVideoManager manager = new RewardVideoManager();

    public void process(AdInfo ad) {
        manager.loadAd(ad.response);
    }

    public void execute(AdInfo ad) {
        manager.showAd(ad.response, ad.showOn);
    }

    public void close(AdInfo ad) {
        manager.destroyAd(ad.response);
    }
}
