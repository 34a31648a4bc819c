// Stand-in for the Xiaomi mediation SDK's loaded feed (native) ad (outside code): an ad (the
// material's, or a DSP's) gives its content through the getters; registerView keeps the app's listeners, which the DSP's own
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

    protected MMFeedAd(Context context) {
        this(context, null);
    }

    protected MMFeedAd(Context context, AdInternalConfig config) {
        this.context = context;
        this.config = config;
    }

    public String getDspName() {
        return "mimo";
    }

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getCTAText();

    public int getPatternType() {
        return 0;
    }

    public int getInteractionType() {
        return 0;
    }

    public abstract Bitmap getAdLogo();

    public abstract MMAdImage getIcon();

    public abstract List<MMAdImage> getImageList();

    public String getVideoCoverImage() {
        return "";
    }

    public long getVideoDuration() {
        return 0;
    }

    public abstract View getVideoView(Context context);

    public String getPackageName() {
        return "";
    }

    public void resume() {
    }

    public abstract String getBrand();

    public String getAppVersion() {
        return null;
    }

    public String getDeveloperName() {
        return null;
    }

    public String getPrivacyUrl() {
        return null;
    }

    public String getPermissionUrl() {
        return null;
    }

    public String getAppName() {
        return null;
    }

    /**
     * Keeps only the interaction listener; the container, ad mark view, click and creative views,
     * logo params and video listener are all ignored, so no view is wired to report clicks or
     * exposure, unlike the mediation SDK, whose registerView binds the given click views to the
     * ad. Here clicks and shows reach the listener only through notifyAdClicked and notifyAdShown.
     */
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
