/*
 * Adapts a JD interstitial (JadInterstitial) to MMFullScreenInterstitialAd. The SDK object comes
 * in the constructor, and showAd displays it over the given Activity. The onAd* methods relay
 * show, click and close to the mediation layer along with tracking events. onDestroy releases the
 * SDK object and clears the field, which turns later showAd and onDestroy calls into no-ops.
 */
package ServiceLocator.mediation.sdk.dsp.jingdong;

import android.app.Activity;
import android.content.Context;

import com.jd.ad.sdk.imp.interstitial.JadInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.internal.track.DspLoadAction;

/**
 * 京东插屏广告的聚合封装
 */
public class JingdongInterstitialAd extends MMFullScreenInterstitialAd {

    /**
     * Held until onDestroy; set to null there so showAd after destroy does nothing.
     */
    public JadInterstitial interstitial;

    public JingdongInterstitialAd(Context context, JadInterstitial interstitial, AdInternalConfig config) {
        super(context, config);
        this.interstitial = interstitial;
    }


    /**
     * Callbacks from the interstitial listener: each notifies the mediation layer first, then
     * records the matching tracking event.
     */
    public void onAdShow() {
        notifyAdShown();
        trackInteraction("VIEW");
    }

    public void onAdClick() {
        notifyAdClicked();
        trackInteraction("CLICK");
    }

    public void onAdClose() {
        notifyAdClosed();
        trackInteraction("CLOSE");
    }

    @Override
    public String getDspName() {
        return "jingdong";
    }

    @Override
    public int getInteractionType() {
        // A fixed interaction type reported to the mediation layer for every ad of this adapter.
        return 0;
    }

    @Override
    public DspLoadAction.DspAd generateTrackAd() {
        // An empty track ad, so no JD-specific fields go into load tracking.
        return new DspLoadAction.DspAd();
    }

    @Override
    public void onDestroy() {
        // Null check plus reset makes repeated onDestroy calls harmless.
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }
    }

    @Override
    public void showAd(Activity activity) {
        // Shows nothing once destroyed or if constructed with a null interstitial.
        if (interstitial != null) {
            // The activity is passed straight to the SDK; this class does not check it.
            interstitial.showInterstitialAd(activity);
        }
    }


}
