/*
 * Builds one animator that drives the view's "marqueeValue" from 0 to 1 over the configured
 * duration in milliseconds, and passes it to backStack before returning it.
 */
package ServiceLocator.BaseCache.views.BaseCache.views.cards.views.BaseCache;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ServiceLocator.BaseCache.views.BaseCache.utils.AppLaunchHelper;

/**
 * 跑马灯动画：宽度通过 tag 传给视图，marqueeValue 从 0 到 1
 */
public class FeedAdManager extends AdEvent2 {

    public FeedAdManager(View view, ServiceLocator.BaseCache.views.BaseCache.views.cards.events.BaseCache AdListener) {
        super(view, AdListener);
    }

    @SuppressLint("ObjectAnimatorBinding")
    @Override
    public List<ObjectAnimator> createAnimators() {
        // The width is attached as a tag before the animator exists, so it is already on the view
        // when ObjectAnimator first calls the view's setMarqueeValue(float) setter.
        currentActivity.setTag(AppLaunchHelper.getResourceId(currentActivity.getContext(), "tt_id_width"), Integer.valueOf(application.getWidth()));
        final ObjectAnimator marqueeAnimator = ObjectAnimator.ofFloat(currentActivity, "marqueeValue", new float[]{0.0f, 1.0f}).setDuration((int) (application.getDuration() * 1000.0));
        List<ObjectAnimator> objectAnimatorList = new ArrayList<>();
        backStack(marqueeAnimator);
        objectAnimatorList.add(marqueeAnimator);
        return objectAnimatorList;
    }

}
