/*
 * Forwards splash requests to the AdFacade singleton: the ad's response is loaded either where the
 * facade chooses or on a given host, and close asks the same facade to end it.
 */
package app.nav.route.handler;

import ad.template.template.AdFacade;
import app.ads.core.base.AdInfo;
import app.ads.core.base.AdHost;
import app.ads.core.handler.BaseAgent;
import app.ads.core.handler.InitAgent;
import app.core.util.runtime.support.Logger2;

/** Runs splash ads through the mediation splash adapter, which loads and shows in one go. */
public class SplashAgent extends BaseAgent {
    public InitAgent initAgent;

    /** A splash on the current activity's content. */
    public void execute(AdInfo ad) {
        AdFacade.getInstance().loadAd(ad.response);
    }

    /** A splash on the given host. */
    public void loadAd(AdInfo ad, AdHost host) {
        AdFacade.getInstance().loadAd(ad.response, host);
    }

    /** Ends the splash step now. */
    public void close() {
        // closeAd is a static call given the same singleton that loadAd used.
        AdFacade.closeAd(AdFacade.getInstance());
    }

    /** A splash of the app's own (message id, type, url, app name): none is joined; it is logged. */
    public void process(String msgId, String type, String url, String appName) {
        // Nothing is loaded or shown and no callback is called, so a caller waiting on its own
        // splash gets no end signal from this method.
        Logger2.log("AbstractHandler", "own splash ", msgId, " ", type, " not joined");
    }
}
