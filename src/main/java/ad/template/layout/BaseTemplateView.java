/*
 * Abstract base for a video ad template whose subclasses supply the child views and bind them in
 * initViews. After inflation the base calls initViews and then, on API 21 and up, rounds the app
 * icon flipper to a 13.1 dp radius. The view returns itself as the ad container and builds one
 * video surface on first request, placing it in the image/video container. Here
 * setScreenOrientation only records the value; DynamicTemplateView calls it first and then adjusts
 * its own children.
 */
package ad.template.layout;

import android.view.Gravity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.miui.zeus.mimo.sdk.ad.reward.view.RewardSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.HandGuideBtn;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import platform.common.core.runtime.support.template.widget.api.EmptyPlaceholder;
import platform.common.core.runtime.support.template.widget.api.VideoTemplateView;
import static app.sdk.core.base.internal.util.device.DeviceUtils.dpToPx;

public abstract class BaseTemplateView extends EventRecordRelativeLayout implements VideoTemplateView {
    /**
     * Last value given to setScreenOrientation; 0 until that call is made.
     */
    public int orientation;
    /**
     * Null until the first getVideoView call; that same instance is returned from then on.
     */
    public VideoSurfaceView videoView;

    @Override
    public abstract RelativeLayout getAnimView();

    @Override
    public abstract ViewFlipper getAppIconView();

    @Override
    public abstract MimoTemplateAppInfoView getAppInfoView();

    @Override
    public abstract ViewGroup getBottomContentView();

    @Override
    public abstract TextView getBrandView();

    @Override
    public abstract TextView getDownloadView();

    @Override
    public abstract TextView getDspView();

    @Override
    public abstract EmptyPlaceholder getEndPageView();

    @Override
    public abstract MimoTemplateFiveElementsView getFiveElementsView();

    @Override
    public abstract HandGuideBtn getHandGuideView();

    @Override
    public abstract FrameLayout getImageVideoContainer();

    @Override
    public abstract ViewGroup getMainPageView();

    @Override
    public abstract MimoTemplateMarkView getMarkView();

    @Override
    public abstract MimoTemplateScoreView getScoreView();

    @Override
    public abstract RewardSkipCountDownView getSkipCountDownView();

    @Override
    public abstract TextView getSummaryView();

    @Override
    public abstract ProgressBar getVideoProgressView();

    @Override
    public abstract ImageView getVolumeBtnView();

    /**
     * Called from onFinishInflate after the children are inflated; child lookups belong here so
     * that the getters return real views.
     */
    public abstract void initViews();

    public BaseTemplateView(Context context) {
        super(context);
    }

    public BaseTemplateView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BaseTemplateView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding the views first lets setupAppIconOutline find the icon flipper; if the order
        // were swapped, getAppIconView could return null and the icon would not be rounded.
        initViews();
        // Outline clipping needs API 21; below that the icon is left square.
        if (Build.VERSION.SDK_INT >= 21) {
            setupAppIconOutline();
        }
    }

    public void setupAppIconOutline() {
        ViewFlipper appIconView = getAppIconView();
        if (appIconView != null) {
            appIconView.setOutlineProvider(new RoundedOutlineProvider(getAppIconRoundingRadius()));
            appIconView.setClipToOutline(true);
        }
    }

    public int getOrientation() {
        return this.orientation;
    }

    @Override
    public EventRecordRelativeLayout getAdContainer() {
        return this;
    }

    @Override
    public int getAppIconRoundingRadius() {
        // Slightly smaller than the 15.3 dp used by BaseTemplateLayout; at a density of 3.0 this
        // comes to about 39 px.
        return dpToPx(getContext(), 13.1f);
    }

    @Override
    public void setScreenOrientation(int i) {
        // Only records the value; no child view is resized here.
        this.orientation = i;
    }

    // Lazily creates the video view and puts it into the image/video container
    @Override
    public VideoSurfaceView getVideoView() {
        // Only the first call builds the surface; later calls skip this block even if the
        // container has changed since.
        if (this.videoView == null) {
            VideoSurfaceView videoSurfaceView = new VideoSurfaceView(getContext());
            this.videoView = videoSurfaceView;
            FrameLayout imageVideoContainer = getImageVideoContainer();
            // If the container is null, the surface is still created and cached but never
            // attached, and later calls return it without trying to attach it again.
            if (imageVideoContainer != null) {
                // Clears any existing children so the video surface becomes the container's only
                // child.
                imageVideoContainer.removeAllViews();
                // Fills the container in both directions and is centred within it.
                imageVideoContainer.addView(this.videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            }
        }
        return this.videoView;
    }
}
