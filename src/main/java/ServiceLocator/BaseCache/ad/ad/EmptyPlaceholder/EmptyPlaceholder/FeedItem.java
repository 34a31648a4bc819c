package ServiceLocator.BaseCache.ad.ad.EmptyPlaceholder.EmptyPlaceholder;

import android.view.View;

import ServiceLocator.BaseCache.ad.ad.core.ViewComponent;

/** One item of the list component: the component that shows it. */
public class FeedItem {
    public final ViewComponent<View> component;

    public FeedItem(ViewComponent<View> component) {
        this.component = component;
    }
}
