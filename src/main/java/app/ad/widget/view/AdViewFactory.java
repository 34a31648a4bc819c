package app.ad.widget.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.ad.widget.core.AdManager2;
import app.ad.widget.view.banner.AdSource;
import app.ad.widget.view.banner.FileCacheManager;
import app.ad.widget.view.banner.GameSdkBridge;
import app.ad.widget.view.card.AdCardView;
import app.ad.widget.view.feed.FeedAdManager;
import app.ad.widget.view.interstitial.AdRegistry;
import app.ad.widget.view.nativead.AdEvent2;
import app.ad.widget.view.nativead.AdListener;
import app.ad.widget.view.view.EmptyPlaceholder;

/**
 * Where a native ad becomes a shown view: picks the template by the slot's template code and
 * shows it. Codes 16 and 17 are the interstitial's two layouts; the card and dialog styles take
 * the codes of their layouts (1 to 15, 19 to 26), and an unknown code shows the card's default.
 */
public class AdViewFactory {
    public static final int BANNER = 27;
    public static final int BANNER_WITH_BAR = 28;
    public static final int GIF_BANNER = 29;
    public static final int COUNTDOWN = 30;
    public static final int POSITIONED_BOX = 31;
    public static final int LAYOUT_BOX = 32;

    public static EmptyPlaceholder create(Context context, AdData data) {
        switch (data.getIconView().getType()) {
            case 16:
            case 17:
                return new AdRegistry(context, data);
            case BANNER:
                return new AdSource(context, data);
            case BANNER_WITH_BAR:
                return new GameSdkBridge(context, data);
            case GIF_BANNER:
                return new FileCacheManager(context, data);
            case COUNTDOWN:
                return new FeedAdManager(context, data);
            case POSITIONED_BOX:
                return new AdEvent2(context, data);
            case LAYOUT_BOX:
                return new AdListener(context, data);
            default:
                return new AdCardView(context, data);
        }
    }

    // Builds the template and shows it once its image is there (at once when the ad carries a
    // bitmap or a media view), with a banner's bottom bar at the foot of the screen.
    public static EmptyPlaceholder show(Context context, AdData data) {
        EmptyPlaceholder view = create(context, data);
        view.showIfReady(null);
        if (view.shouldShowBottom()) {
            View bottom = view.getBottomView();
            bottom.setLayoutParams(new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
            AdManager2.getInstance().show(bottom, view.getAdUrl());
        }
        return view;
    }
}
