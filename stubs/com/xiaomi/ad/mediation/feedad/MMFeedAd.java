// Stand-in for the Xiaomi mediation SDK's loaded feed (native) ad (outside code): an ad gives
// its content through the getters; registerView keeps the app's listener, which the ad's own
// click and exposure reach through notifyAdClicked/notifyAdShown.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdImage;

import java.util.List;

public abstract class MMFeedAd {
    public interface FeedAdInteractionListener {
        void onAdClicked(MMFeedAd ad);

        void onAdShown(MMFeedAd ad);

        void onAdError(MMFeedAd ad, int code, String message);
    }

    public interface FeedAdVideoListener {
        void onVideoStart(MMFeedAd ad);

        void onVideoCompleted(MMFeedAd ad);
    }

    protected final Context context;
    private FeedAdInteractionListener interactionListener;

    protected MMFeedAd(Context context) {
        this.context = context;
    }

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getCTAText();

    public abstract Bitmap getAdLogo();

    public abstract MMAdImage getIcon();

    public abstract List<MMAdImage> getImageList();

    public abstract View getVideoView(Context context);

    public abstract String getBrand();

    public void registerView(Context context, ViewGroup container, View adMarkView, List<View> clickViews,
                             List<View> creativeViews, FrameLayout.LayoutParams logoParams,
                             FeedAdInteractionListener interactionListener, FeedAdVideoListener videoListener) {
        this.interactionListener = interactionListener;
    }

    public void destroy() {
        interactionListener = null;
    }

    protected void notifyAdClicked() {
        if (interactionListener != null) {
            interactionListener.onAdClicked(this);
        }
    }

    protected void notifyAdShown() {
        if (interactionListener != null) {
            interactionListener.onAdShown(this);
        }
    }
}
