/*
 * Builds one translationX animator that shakes the view right, back, left and back to its start
 * over the configured duration, and passes it to backStack before returning it.
 */
package ServiceLocator.BaseCache.views.BaseCache.views.cards.views.BaseCache;

import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ServiceLocator.BaseCache.views.BaseCache.views.ScreenUtil;
import ServiceLocator.BaseCache.views.BaseCache.views.display.DimensionUtils;

/**
 * 抖动动画：左右平移抖动 20dp
 */
public class CompactionJob extends AdEvent2 {

    public CompactionJob(View view, ServiceLocator.BaseCache.views.BaseCache.views.cards.events.BaseCache AdListener) {
        super(view, AdListener);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // Keyframes 0, +d, 0, -d, 0 are spread evenly over the duration, so the view ends where it
        // began; d is 20 dp converted by DimensionUtils from the screen width.
        final ObjectAnimator shakeAnimator = ObjectAnimator.ofFloat(currentActivity, "translationX", new float[]{0f, DimensionUtils.dpToPx(ScreenUtil.getScreenWidth(), 20.0f), 0f, -DimensionUtils.dpToPx(ScreenUtil.getScreenWidth(), 20.0f), 0f}).setDuration((int) (application.getDuration() * 1000.0));
        List<ObjectAnimator> objectAnimatorList = new ArrayList<>();
        backStack(shakeAnimator);
        objectAnimatorList.add(shakeAnimator);
        return objectAnimatorList;
    }
}
