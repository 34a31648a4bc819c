/*
 * Splits interstitials over two paths. Full-screen ones are handed to
 * FullScreenInterstitialAdapter by loadAd, display and close. Plain ones are loaded by execute
 * into the plain cache under the response's key, shown by retry on the host's activity, and
 * destroyed by process. That cache is all these three share, so retry shows nothing until a load
 * started by execute has succeeded.
 */
package app.ads.core.handler;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.interstitialad.MMAdInterstitial;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;

import ad.core.model.response.AdResponse;
import ad.template.feed.FullScreenInterstitialAdapter;
import ad.template.feed.InterstitialAdCache;
import app.ads.core.base.AdInfo;
import app.ads.mediation.mediation.sdk.FileCacheManager;

/**
 * Runs interstitials. Full-screen ones go through the mediation adapter (loadAd, display,
 * close); plain ones (execute, retry, process) are loaded with the mediation SDK's plain
 * interstitial and kept in InterstitialAdCache until shown.
 */
public class InterstitialAgent extends BaseAgent {
    public final FullScreenInterstitialAdapter adapter = new FullScreenInterstitialAdapter();
    public final InterstitialAdCache plain = new InterstitialAdCache();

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
        // Kept as a final local so the listener can report to this response when the load ends
        // later.
        final AdResponse response = ad.response;
        new MMAdInterstitial(FileCacheManager.getInstance().getApplication(), ad.getUnitId()).load(new MMAdConfig(),
                new MMAdInterstitial.InterstitialAdListener() {
                    @Override
                    public void onInterstitialAdLoadError(MMAdError error) {
                        // The error code goes out as text through String.valueOf, and the message
                        // is passed through; the other two arguments are empty.
                        response.onAdLoadError("", error.errorMessage, String.valueOf(error.errorCode), "");
                    }

                    @Override
                    public void onInterstitialAdLoaded(MMInterstitialAd loaded) {
                        // The ad is stored before onAdLoaded and onAdReady, so a show started from
                        // either callback finds it under the response's key.
                        plain.ads.put(response.getKey(), loaded);
                        response.onAdLoaded();
                        response.onAdReady();
                    }
                });
    }

    public void retry(final AdInfo ad) {
        final AdResponse response = ad.response;
        MMInterstitialAd loaded = plain.ads.get(response.getKey());
        Activity activity = ad.showOn == null ? null : ad.showOn.getActivity();
        // A show needs both a cached ad and an activity from the host; if either is missing, the
        // error is reported and no show is tried.
        if (loaded == null || activity == null) {
            ad.reportError("", "no plain interstitial loaded");
            return;
        }
        loaded.show(activity, new MMInterstitialAd.AdInsertActionListener() {
            @Override
            public void onAdShown() {
                response.onAdShown();
            }

            @Override
            public void onAdClicked() {
                response.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                plain.destroyAd(response);
                // onAdFinished is reported only when the request is marked shown; onAdClosed
                // follows either way, after destroyAd.
                if (ad.shown) {
                    response.onAdFinished();
                }
                response.onAdClosed();
            }

            @Override
            public void onAdRenderFail(int code, String message) {
                // A render failure also calls destroyAd, then reports an ad error with the code as
                // text.
                plain.destroyAd(response);
                response.onAdError("", message, String.valueOf(code), "");
            }
        });
    }

    public void process(AdInfo ad) {
        plain.destroyAd(ad.response);
        ad.onClosed();
    }
}
