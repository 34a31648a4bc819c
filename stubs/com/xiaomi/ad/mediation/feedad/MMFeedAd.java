// Stand-in for the Xiaomi mediation SDK's loaded feed (native) ad (outside code): a DSP's ad gives
// its content through the getters; registerView keeps the app's listeners, which the DSP's own
// click and exposure reach through notifyAdClicked/notifyAdShown; each interaction is tracked.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.internal.track.DspTracker;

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
    protected final AdInternalConfig config;
    private FeedAdInteractionListener interactionListener;

    protected MMFeedAd(Context context, AdInternalConfig config) {
        this.context = context;
        this.config = config;
    }

    public abstract String getDspName();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getCTAText();

    public abstract int getPatternType();

    public abstract int getInteractionType();

    public abstract Bitmap getAdLogo();

    public abstract MMAdImage getIcon();

    public abstract List<MMAdImage> getImageList();

    public abstract String getVideoCoverImage();

    public abstract long getVideoDuration();

    public abstract View getVideoView(Context context);

    public abstract String getPackageName();

    public abstract void resume();

    public abstract String getBrand();

    public abstract String getAppVersion();

    public abstract String getDeveloperName();

    public abstract String getPrivacyUrl();

    public abstract String getPermissionUrl();

    public abstract String getAppName();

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

    protected void trackInteraction(String action) {
        DspTracker.track(getDspName(), action);
    }
}
