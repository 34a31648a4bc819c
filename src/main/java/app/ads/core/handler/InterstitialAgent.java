package app.ads.core.handler;

import ad.template.feed.FullScreenInterstitialAdapter;
import app.ads.core.base.AdInfo;

/**
 * Runs interstitials. Full-screen ones go through the mediation adapter (loadAd, display,
 * close). The plain interstitial (execute, retry, process) has no adapter joined: it answers
 * the failure of a missing ad.
 */
public class InterstitialAgent extends BaseAgent {
    public final FullScreenInterstitialAdapter adapter = new FullScreenInterstitialAdapter();

    public void loadAd(AdInfo ad) {
        adapter.loadAd(ad.response);
    }

    public void display(AdInfo ad) {
        adapter.showAd(ad.response, ad.showOn);
    }

    public void close(AdInfo ad) {
        adapter.destroyAd(ad.response);
        ad.onClosed();
    }

    public void execute(AdInfo ad) {
        ad.reportError("", "no plain interstitial adapter");
    }

    public void retry(AdInfo ad) {
        ad.reportError("", "no plain interstitial adapter");
    }

    public void process(AdInfo ad) {
        ad.onClosed();
    }
}
