/*
 * Abstract base for an ad layout: each subclass supplies its child views through the abstract
 * getters and binds them in initViews. After inflation the base calls initViews and then, on API
 * 21 and up, rounds the corners of the app icon flipper by clipping it to an outline. The layout
 * returns itself as the ad container. setScreenOrientation stores the orientation and swaps the
 * width and height modes of the video background view.
 */
package ad.template.layout;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import platform.common.core.runtime.support.template.widget.api.EmptyPlaceholder;
import static app.sdk.core.base.internal.util.device.DeviceUtils.dpToPx;

public abstract class BaseTemplateLayout extends EventRecordRelativeLayout implements EmptyPlaceholder {
    /**
     * Holds the last value passed to setScreenOrientation and stays 0 until that method is first
     * called; getOrientation reads it.
     */
    public int orientation;

    @Override
    public abstract ViewFlipper getAppIconView();

    @Override
    public abstract TextView getBrandView();

    @Override
    public abstract ImageView getCloseBtnView();

    @Override
    public abstract ViewGroup getContentInfoView();

    @Override
    public abstract TextView getDownloadView();

    @Override
    public abstract TextView getDspView();

    @Override
    public abstract MimoTemplateMarkView getMarkView();

    @Override
    public abstract MimoTemplatePagerIndicatorView getPagerIndicatorView();

    @Override
    public abstract RecyclerView getRecyclerView();

    @Override
    public abstract MimoTemplateScoreView getScoreView();

    @Override
    public abstract TextView getSummaryView();

    @Override
    public abstract ImageView getVideoBackgroundView();

    /**
     * Runs from onFinishInflate once the children exist, so subclasses can look up their child
     * views here; the getters used afterwards depend on this having run.
     */
    public abstract void initViews();

    public BaseTemplateLayout(Context context) {
        super(context);
    }

    public BaseTemplateLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BaseTemplateLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // initViews must run before setupAppIconOutline, or getAppIconView could still return null
        // and the icon would be left unrounded.
        initViews();
        // Outline providers and setClipToOutline exist only from API 21, so older devices keep
        // square icon corners.
        if (Build.VERSION.SDK_INT >= 21) {
            setupAppIconOutline();
        }
    }

    public void setupAppIconOutline() {
        ViewFlipper appIconView = getAppIconView();
        if (appIconView != null) {
            // The radius comes from getAppIconRoundingRadius, which is 15.3 dp in pixels here;
            // clip-to-outline then limits the flipper's drawing to that outline.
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
        return dpToPx(getContext(), 15.3f);
    }

    @Override
    public void setScreenOrientation(int i) {
        this.orientation = i;
        ImageView videoBackgroundView = getVideoBackgroundView();
        if (videoBackgroundView != null) {
            ViewGroup.LayoutParams layoutParams = videoBackgroundView.getLayoutParams();
            // -2 is WRAP_CONTENT and -1 is MATCH_PARENT, so value 2 makes the view wrap its width
            // and fill its height, and any other value, such as 1, makes it fill the width and
            // wrap its height.
            if (i == 2) {
                layoutParams.width = -2;
                layoutParams.height = -1;
            } else {
                layoutParams.width = -1;
                layoutParams.height = -2;
            }
            // Setting the params back is what requests a new layout; changing the fields alone
            // would not resize the view.
            videoBackgroundView.setLayoutParams(layoutParams);
        }
    }
}
