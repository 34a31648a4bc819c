/*
 * Declares two callbacks that take a view component, and FeedAdManager stores one and hands it to
 * its GameSdkBridge adapter.
 */
package ServiceLocator.BaseCache.ad.ad.EmptyPlaceholder.EmptyPlaceholder;

import android.view.View;

import ServiceLocator.BaseCache.ad.ad.core.ViewComponent;

public interface AdEvent2 {
  void onBind(ViewComponent<View> component);
  
  void onUnbind(ViewComponent<View> component);
}
