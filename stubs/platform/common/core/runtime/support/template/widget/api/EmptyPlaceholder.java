// Stand-in for the mimo ad SDK's template view contract (outside code, under a scrambled
// package): the child views that the SDK's renderer fills in a non-video template.
package platform.common.core.runtime.support.template.widget.api;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

public interface EmptyPlaceholder {
    ViewFlipper getAppIconView();

    TextView getBrandView();

    ImageView getCloseBtnView();

    ViewGroup getContentInfoView();

    TextView getDownloadView();

    TextView getDspView();

    MimoTemplateMarkView getMarkView();

    MimoTemplatePagerIndicatorView getPagerIndicatorView();

    RecyclerView getRecyclerView();

    MimoTemplateScoreView getScoreView();

    TextView getSummaryView();

    ImageView getVideoBackgroundView();

    EventRecordRelativeLayout getAdContainer();

    int getAppIconRoundingRadius();

    void setScreenOrientation(int orientation);
}
