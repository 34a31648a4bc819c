/*
 * Abstract video template that changes its layout for each orientation. setScreenOrientation first
 * stores the value through the parent class, then resizes and restyles the bottom content panel,
 * sizes the parent of the five-elements view, and sets the top margin of the volume button and the
 * skip countdown. Value 1 takes the portrait measurements and every other value takes the
 * alternate set. No hand-guide view is supplied.
 */
package ad.template.layout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.HandGuideBtn;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import java.util.Arrays;

import platform.common.core.runtime.support.template.widget.api.EmptyPlaceholder;
import app.util.AdDelegate;
import static app.sdk.core.base.internal.util.device.DeviceUtils.dpToPx;
import static app.sdk.core.base.internal.util.device.DeviceUtils.getScreenWidth;

public abstract class DynamicTemplateView extends BaseTemplateView {
    public DynamicTemplateView(Context context) {
        super(context);
    }

    public DynamicTemplateView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public DynamicTemplateView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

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
    public HandGuideBtn getHandGuideView() {
        // Always null here, so callers that check for null skip the hand guide; a subclass can
        // override this to provide one.
        return null;
    }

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

    @Override
    public void setScreenOrientation(int i) {
        // The parent class stores the orientation before any children are resized.
        super.setScreenOrientation(i);
        ViewGroup bottomContentView = getBottomContentView();
        if (bottomContentView != null) {
            // The cast requires the panel to sit directly inside a RelativeLayout; other parameter
            // types would throw ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomContentView.getLayoutParams();
            if (layoutParams == null) {
                // Fallback params fill the width and wrap the height; only width and bottomMargin
                // are set on them below.
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            Resources resources;
            String drawableName;
            // 1 is portrait
            if (i == 1) {
                // Screen width minus a 14.5 dp inset on each side; for example, on a 1080 px
                // screen at a density of 3.0 each inset is about 43.5 px, so the width is roughly
                // 993 px.
                layoutParams.width = getScreenWidth(getContext()) - (dpToPx(getContext(), 14.5f) * 2);
                layoutParams.bottomMargin = dpToPx(getContext(), 50.9f);
                resources = getResources();
                drawableName = HexDecryptUtils.decrypt(new byte[]{}, 65);
            } else {
                // A fixed 436.4 dp width that does not depend on the screen width, with a smaller
                // bottom margin than in portrait.
                layoutParams.width = dpToPx(getContext(), 436.4f);
                layoutParams.bottomMargin = dpToPx(getContext(), 16.7f);
                resources = getResources();
                drawableName = HexDecryptUtils.decrypt(new byte[]{}, 119);
            }
            // Both branches take Resources from getResources, so only the drawable name differs;
            // AdDelegate.getDrawableId maps that name to a resource id.
            Drawable drawable = resources.getDrawable(AdDelegate.getDrawableId(drawableName));
            // The new width and margin are applied before the background, and both follow the same
            // orientation branch.
            bottomContentView.setLayoutParams(layoutParams);
            bottomContentView.setBackground(drawable);
        }
        // The five-elements view is used as a LinearLayout, but the code sizes its parent
        // container rather than the view itself.
        LinearLayout viewGroup = getFiveElementsView();
        if (viewGroup != null) {
            ViewGroup viewGroup2 = (ViewGroup) viewGroup.getParent();
            // The parent must itself sit inside a RelativeLayout for this cast to succeed.
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) viewGroup2.getLayoutParams();
            if (layoutParams2 == null) {
                layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (i == 1) {
                // In portrait the row is 41.45 dp tall with 14.5 dp side margins, the same inset
                // as the bottom panel; in the other orientation it is 29.1 dp tall with 21.8 dp
                // margins.
                layoutParams2.height = dpToPx(getContext(), 41.45f);
                layoutParams2.leftMargin = dpToPx(getContext(), 14.5f);
                layoutParams2.rightMargin = dpToPx(getContext(), 14.5f);
            } else {
                layoutParams2.height = dpToPx(getContext(), 29.1f);
                layoutParams2.leftMargin = dpToPx(getContext(), 21.8f);
                layoutParams2.rightMargin = dpToPx(getContext(), 21.8f);
            }
            viewGroup2.setLayoutParams(layoutParams2);
        }
        // Arrays.asList accepts null entries, so either view may be missing; the null check skips
        // it while the other is still adjusted.
        for (View view : Arrays.asList(getVolumeBtnView(), getSkipCountDownView())) {
            if (view != null) {
                RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) view.getLayoutParams();
                if (layoutParams3 == null) {
                    layoutParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // Both views get the same top margin: 29.8 dp when the value is 1, otherwise 21.8
                // dp.
                layoutParams3.topMargin = i == 1 ? dpToPx(getContext(), 29.8f) : dpToPx(getContext(), 21.8f);
                view.setLayoutParams(layoutParams3);
            }
        }
    }
}
