package app.ads.core.handler;

import app.ads.core.base.AdInfo;

/** Native (message) ads need the native templates, which are not joined: each step answers that no view is there. */
public class MsgAgent extends BaseAgent {
    private void noView(AdInfo ad) {
        ad.reportError("", "no native ad template");
    }

    public void loadAd(AdInfo ad) {
        noView(ad);
    }

    public void show(AdInfo ad) {
        noView(ad);
    }

    public void execute(AdInfo ad) {
        noView(ad);
    }

    public void retry(AdInfo ad) {
        noView(ad);
    }

    public void process(AdInfo ad) {
        noView(ad);
    }
}
