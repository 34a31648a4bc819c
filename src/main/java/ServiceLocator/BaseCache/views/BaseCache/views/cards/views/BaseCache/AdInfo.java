/*
 * Builds one animator that moves the view's "rippleValue" property from 0 to 1 over the configured
 * duration in milliseconds. Before that, it stores application's ripple background on the view
 * under the tag id looked up by the name "tt_id_ripple_bg". The view class needs a
 * setRippleValue(float) setter for ObjectAnimator to call.
 */
package ServiceLocator.BaseCache.views.BaseCache.views.cards.views.BaseCache;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ServiceLocator.BaseCache.views.BaseCache.utils.AppLaunchHelper;

/**
 * 波纹背景动画：rippleValue 从 0 到 1
 */

public class AdInfo extends AdEvent2 {

    public AdInfo(View view, ServiceLocator.BaseCache.views.BaseCache.views.cards.events.BaseCache AdListener) {
        super(view, AdListener);
    }

    @SuppressLint("ObjectAnimatorBinding")
    @Override
    public List<ObjectAnimator> createAnimators() {
        //波纹动画：0.0-1.0，背景通过 tag 传给视图
        final ObjectAnimator rippleAnimator = ObjectAnimator.ofFloat(currentActivity, "rippleValue", new float[]{0.0f, 1.0f}).setDuration((int) (application.getDuration() * 1000.0));
        currentActivity.setTag(AppLaunchHelper.getResourceId(currentActivity.getContext(), "tt_id_ripple_bg"), application.getRippleBackground());
        List<ObjectAnimator> objectAnimatorList = new ArrayList<>();
        backStack(rippleAnimator);
        objectAnimatorList.add(rippleAnimator);
        return objectAnimatorList;
    }
}
