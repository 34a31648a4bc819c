/*
 * Wraps one BannerAdManager. A load only calls its init, a show schedules the banner into the
 * host, and a close removes the banner and tells the request. The height is read from the first
 * child of the container kept for the request id.
 */
package app.ads.core.handler;

import android.view.View;
import android.widget.FrameLayout;

import ad.template.feed.BannerAdManager;
import app.ads.core.base.AdInfo;
import app.ads.core.base.AdHost;

/** Runs banners through the mediation adapter, which loads and shows in one go. */
public class BannerAgent extends BaseAgent {
    public final BannerAdManager banner = new BannerAdManager();

    /** Banners are loaded when shown: a load only sets the adapter's banner count. */
    public void process(AdInfo ad) {
        banner.init();
    }

    public void execute(AdInfo ad, AdHost host) {
        banner.scheduleShow(ad.response, host);
    }

    public void close(AdInfo ad) {
        // The banner is removed before onClosed runs, so the request hears of the close after the
        // removal call.
        banner.removeBanner(ad.response);
        ad.onClosed();
    }

    /** The height of the banner shown for the request, 0 when none is on screen. */
    public int getHeight(AdInfo ad) {
        // Containers are keyed by the request id; a missing or empty container gives a height of
        // 0.
        FrameLayout container = banner.bannerContainers.get(ad.id);
        View view = container != null && container.getChildCount() > 0 ? container.getChildAt(0) : null;
        return view != null ? view.getLayoutParams().height : 0;
    }
}
