package ServiceLocator.BaseCache.ad.ad.core;

import android.view.View;

import ServiceLocator.BaseCache.ad.ad.data.ComponentData;

/** A component of a dynamic template, with its key, its data and its view. */
public interface ViewComponent<T extends View> {
    String getKey();

    ComponentData.Entry getData();

    T getView();
}
