/*
 * Turns an AdData into a shown template. create maps the slot's type code to one template class.
 * show builds that template, starts its display and, when the template asks for one, hands its
 * bottom bar to AdManager2 separately from the main view. The view is returned so the caller can
 * release it later.
 */
package app.ad.widget.view;

import android.view.ViewGroup;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.ad.widget.core.AdManager2;
import app.ad.widget.view.banner.BannerAdView;
import app.ad.widget.view.banner.GifBannerAdView;
import app.ad.widget.view.banner.BannerWithBarAdView;
import app.ad.widget.view.card.AdCardView;
import app.ad.widget.view.feed.CountdownAdView;
import app.ad.widget.view.interstitial.InterstitialAdView;
import app.ad.widget.view.nativead.PositionedBoxAdView;
import app.ad.widget.view.nativead.LayoutBoxAdView;
import app.ad.widget.view.view.AdTemplateView;

/**
 * Where a native ad becomes a shown view: picks the template by the slot's template code and
 * shows it. Codes 16 and 17 are the interstitial's two layouts; the card and dialog styles take
 * the codes of their layouts (1 to 15, 19 to 26), and an unknown code shows the card's default.
 */
public class AdViewFactory {
    /**
     * Codes 27 to 32 pick the banner, countdown and box templates; a code listed in the switch
     * never reaches the default card.
     */
    public static final int BANNER = 27;
    public static final int BANNER_WITH_BAR = 28;
    public static final int GIF_BANNER = 29;
    public static final int COUNTDOWN = 30;
    public static final int POSITIONED_BOX = 31;
    public static final int LAYOUT_BOX = 32;

    public static AdTemplateView create(Context context, AdData data) {
        // The slot must be non-null, so an AdData built with a null AdInfo throws here. For
        // example, type 28 gives BannerWithBarAdView, while type 18, which no case lists, falls to
        // AdCardView.
        switch (data.getIconView().getType()) {
            case 16:
            case 17:
                return new InterstitialAdView(context, data);
            case BANNER:
                return new BannerAdView(context, data);
            case BANNER_WITH_BAR:
                return new BannerWithBarAdView(context, data);
            case GIF_BANNER:
                return new GifBannerAdView(context, data);
            case COUNTDOWN:
                return new CountdownAdView(context, data);
            case POSITIONED_BOX:
                return new PositionedBoxAdView(context, data);
            case LAYOUT_BOX:
                return new LayoutBoxAdView(context, data);
            default:
                return new AdCardView(context, data);
        }
    }

    // Builds the template and shows it once its image is there (at once when the ad carries a
    // bitmap or a media view), with a banner's bottom bar at the foot of the screen.
    public static AdTemplateView show(Context context, AdData data) {
        AdTemplateView view = create(context, data);
        // Display of the main template starts before the bottom bar is handed over.
        view.showIfReady(null);
        if (view.shouldShowBottom()) {
            // getBottomView is only called when shouldShowBottom is true; BannerWithBarAdView
            // returns true and supplies the bar it inflated.
            View bottom = view.getBottomView();
            // Full width, height wrapping its content, pinned with Gravity.BOTTOM; the gravity
            // only applies if the container the bar lands in is a FrameLayout.
            bottom.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            // The bar goes to the container named by the template's getAdUrl, the same kind of
            // name that AdData.show takes.
            AdManager2.getInstance().show(bottom, view.getAdUrl());
        }
        return view;
    }
}
