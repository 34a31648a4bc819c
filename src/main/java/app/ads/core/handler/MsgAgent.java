/*
 * Hands native ads to one AdController. loadAd and retry both call its loadAd, execute preloads,
 * and show displays on the request's host. process gives the native proxy the label and then
 * destroys the ad. report sends the game's own click or exposure to the event router.
 */
package app.ads.core.handler;

import ad.template.feed.AdController;
import app.ads.base.core.NativeDispatchProxy;
import app.ads.base.event.AdEventRouter;
import app.ads.core.base.AdInfo;

/**
 * Runs native (message) ads through the feed adapter's controller: a load (shown in its template
 * once loaded when it was opened), a preload, a show, and a close that takes the shown template
 * off the screen through the native proxy.
 */
public class MsgAgent extends BaseAgent {
    public final AdController controller = new AdController();

    public void loadAd(AdInfo ad) {
        controller.loadAd(ad.response);
    }

    public void show(AdInfo ad) {
        controller.showAd(ad.response, ad.showOn);
    }

    public void execute(AdInfo ad) {
        controller.preloadAd(ad.response);
    }

    public void retry(AdInfo ad) {
        controller.loadAd(ad.response);
    }

    public void process(AdInfo ad) {
        // The proxy is called with the label before destroyAd runs on the controller.
        NativeDispatchProxy.getInstance().application(ad.getLabel());
        controller.destroyAd(ad.response);
    }

    /** The game's own click on, or exposure of, the loaded native ad that it draws itself. */
    public void report(AdInfo ad, boolean click) {
        // true reports a click; false reports an exposure as a show.
        if (click) {
            AdEventRouter.getInstance().notifyClick(ad);
        } else {
            AdEventRouter.getInstance().notifyShow(ad);
        }
    }
}
