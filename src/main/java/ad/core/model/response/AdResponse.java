/*
 * Gives the mediation adapters one wrapper object per request around an AdInfo. Every id getter
 * reads either info.id or the unit id. Every event method forwards to AdInfo, so each event
 * reaches the same place whichever name an adapter calls. The only state kept here besides info is
 * the RefreshListener, which nothing in this class invokes.
 */
package ad.core.model.response;

import app.ads.core.base.AdInfo;
import app.core.util.runtime.support.Logger2;

/**
 * One ad request as the mediation adapters see it: the ids they load it by, and the events they
 * report, handed on to the app's ad handle. The adapters name the same event in several ways
 * (each adapter its own); each group below is one event.
 */
public class AdResponse {
    /**
     * The value getAdType returns for banner requests; all other requests give 0.
     */
    public static final int BANNER = 1;

    /**
     * Only the static report uses this, and only to put it in the log.
     */
    public enum ReportType { SHOW, LOAD, IMPRESSION, EXPOSURE, CLICK }

    public final AdInfo info;
    public RefreshListener refreshListener;

    /** Loads the request's ad again. */
    public interface RefreshListener {
        void onRefresh();
    }

    public AdResponse(AdInfo info) {
        this.info = info;
    }

    /** A report with no request behind it (the splash adapter without a response): only logged. */
    public static void report(String tag, ReportType type, String placeId) {
        // Logs the parts in order; no AdInfo is involved.
        Logger2.log("AdResponse", tag, " ", type, " ", placeId);
    }

    // ids
    public int getId() { return info.id; }
    public int getAdId() { return info.id; }
    public int getKey() { return info.id; }
    public int getPlacementId() { return info.id; }
    public int getPosition() { return info.id; }
    public int getTag() { return info.id; }
    public String getAdUnitId() { return info.getUnitId(); }
    public String getUnitId() { return info.getUnitId(); }
    public String getBannerId() { return info.getUnitId(); }
    public String getPlaceId() { return info.getUnitId(); }
    public String getPlacement() { return info.getUnitId(); }
    /**
     * For example, a banner AdInfo gives 1 and any other gives 0.
     */
    public int getAdType() { return info.isBanner() ? BANNER : 0; }

    // loaded, then ready to show
    public void markLoaded() { info.onLoaded(); }
    public void onLoaded() { info.onLoaded(); }
    public void setRefreshListener(RefreshListener listener) { refreshListener = listener; }
    /** A native ad's material is there: its handle binds it. */
    public void addAd(Object data) { info.handle.load(info); }
    public void onLoadSuccess() { info.onLoaded(); }
    public void onAdLoaded() { info.onLoaded(); }
    public void notifyReady() { info.onReady(); }
    public void onAdReady() { info.onReady(); }

    // on screen
    public void reportShown() { info.shown = true; }
    public void onShow() { info.shown = true; }
    public void onAdShown() { info.shown = true; }
    public void notifyShown() { info.shown = true; }
    public void notifyImpression() { info.shown = true; }

    // clicked
    public void reportClick() { info.post(0, 0, ""); }
    public void onClicked() { info.post(0, 0, ""); }
    public void onAdClicked() { info.post(0, 0, ""); }
    public void notifyClicked() { info.post(0, 0, ""); }

    // the ad did its job: rewarded, or watched to its end
    public void reportRewarded() { info.post(3, 0, ""); }
    public void onAdFinished() { info.post(3, 0, ""); }

    // failed: (tag, message, code, detail)
    public void reportFailure(String tag, String message, String code, String detail) { info.fail(code, message + detail); }
    public void reportLoadFailure(String tag, String message, String code, String detail) { info.fail(code, message + detail); }
    public void report(String tag, String message, String code, String detail) { info.fail(code, message + detail); }
    public void onAdError(String tag, String message, String code, String detail) { info.fail(code, message + detail); }
    public void onAdLoadError(String tag, String message, String code, String detail) { info.fail(code, message + detail); }
    public void reportError(String tag, String message, String code, String detail) { info.fail(code, message + detail); }
    /**
     * The two-argument form passes the message to fail unchanged.
     */
    public void reportErrorMessage(String code, String message) { info.fail(code, message); }

    // gone from the screen
    public void onDismiss() { info.onClosed(); }
    public void onAdClosed() { info.onClosed(); }
    public void notifyClosed() { info.onClosed(); }
    public void reportRemoved() { info.onClosed(); }
    public void release() { info.onClosed(); }
    public void clear() { info.onClosed(); }
    /** The splash step is over (shown and closed, or failed): the launch goes on. */
    public void show() { info.onClosed(); }
}
