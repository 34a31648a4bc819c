/*
 * Builds an ad source whose inherited agent slots get one agent per ad kind: init, splash, native
 * message, banner, interstitial and reward video. checkAD skips a load while the ad cache holds an
 * entry for the handle's label.
 */
package app.ads.core.base;

import app.ads.core.handler.BannerAgent;
import app.ads.core.handler.InitAgent;
import app.ads.core.handler.InterstitialAgent;
import app.ads.core.handler.MsgAgent;
import app.ads.core.handler.RewardVideoAgent;
import app.nav.route.handler.SplashAgent;

/** The ad source of the Xiaomi mediation SDK: its agents run the adapters of ad/template. */
public class MediationAdSource extends AdSource {
    /**
     * Each slot gets a new agent, so every instance of this source has its own agents and the
     * adapters those agents create.
     */
    public MediationAdSource() {
        baseInitAgent = new InitAgent();
        baseSplashAgent = new SplashAgent();
        baseMsgAgent = new MsgAgent();
        baseBannerAgent = new BannerAgent();
        baseIntersitialAgent = new InterstitialAgent();
        baseRewardVideoAgent = new RewardVideoAgent();
    }

    @Override
    public String getName() {
        return "mimo";
    }

    /** Loads the ad of the handle unless one is loaded for its position already. */
    @Override
    public void checkAD(AdInfo adInfo) {
        // The cache is looked up by label; any non-null entry makes the check do nothing, and only
        // a miss calls loadAD.
        if (ad.core.model.bean.AdCacheManager.getInstance().find(adInfo.getLabel()) == null) {
            loadAD(adInfo);
        }
    }
}
