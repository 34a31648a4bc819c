/*
 * Adapts a JD SDK banner (JadBanner) to the mediation layer's MMBannerAd. The SDK banner arrives
 * in the constructor, and the view and container come later through the setters. show then
 * attaches that view to the container. onAdShow, onAdClick and onAdClose turn outside callbacks
 * into the base class's show, click and dismiss notifications. destroy releases the SDK banner and
 * empties the container.
 */
package ServiceLocator.mediation.sdk.dsp.jingdong;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.imp.banner.JadBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.internal.track.DspLoadAction;

/**
 * 京东横幅广告的聚合封装
 */
public class JingdongBannerAd extends MMBannerAd {

    /**
     * View and container are supplied separately; show only attaches when both are set.
     */
    public View view;
    public ViewGroup container;
    public JadBanner jadBanner;

    public JingdongBannerAd(Context context, JadBanner jadBanner, AdInternalConfig config) {
        super(context, config);
        this.jadBanner = jadBanner;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setView(View view) {
        this.view = view;
    }


    @Override
    public void show(AdBannerActionListener listener) {
        // The base show runs first, so its listener handling happens even when no view or
        // container has been set.
        super.show(listener);
        if(container != null && view != null){
            // Clearing first keeps exactly one banner view in the container on repeated show
            // calls.
            container.removeAllViews();
            container.addView(view);
        }
    }

    public void onAdShow() {
        notifyAdShow();
    }

    public void onAdClick() {
        notifyAdClicked();
    }


    public void onAdClose() {
        // Closing only maps to a dismiss notification; the container is emptied in destroy, not
        // here.
        notifyAdDismissed();
    }

    @Override
    public String getDspName() {
        return "jingdong";
    }

    @Override
    public DspLoadAction.DspAd generateTrackAd() {
        // An empty track ad, so no JD-specific fields are added to load tracking.
        return new DspLoadAction.DspAd();
    }

    @Override
    public void destroy() {
        // Releases the SDK banner once; later destroy calls only clear the container.
        if (jadBanner != null) {
            jadBanner.destroy();
            jadBanner = null;
        }

        if(container != null){
            // The container reference is kept, so it is emptied again on each destroy.
            container.removeAllViews();
        }

    }
}
