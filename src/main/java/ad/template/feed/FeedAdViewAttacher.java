/*
 * Binds a feed ad's views when its assets are ready, using the view from the supplier as the
 * container. It shares FeedAdManager's bound-position guard with FeedAdLayoutListener, so one
 * position is attached once.
 */
package ad.template.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import app.ad.widget.view.AdData;
import app.ad.widget.view.AdViewSupplier;

public class FeedAdViewAttacher implements AdData.AssetCallback {
    public final FeedAdLoadListener loader;
    public final AdData data;

    public FeedAdViewAttacher(FeedAdLoadListener loader, AdData data) {
        this.loader = loader;
        this.data = data;
    }

    @Override
    public void onAsset(final AdViewSupplier viewSupplier, final List<View> clickViews, FrameLayout.LayoutParams params) {
        // 只有位置变化时才重新绑定视图
        if (FeedAdManager.getBoundPosition(loader.manager) != loader.response.getPosition()) {
            // The position is marked before attachViews runs, so a second asset callback for the
            // same position does nothing. The supplier's view is cast to ViewGroup, which throws
            // if it is a plain View.
            FeedAdManager.setBoundPosition(loader.manager, loader.response.getPosition());

            FeedAdManager.attachViews(loader.manager, loader.activity, loader.response, data,
                    (ViewGroup) viewSupplier.getView(), clickViews, params);
        }
    }
}
