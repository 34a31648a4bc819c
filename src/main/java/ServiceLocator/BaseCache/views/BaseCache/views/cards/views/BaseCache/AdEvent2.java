package ServiceLocator.BaseCache.views.BaseCache.views.cards.views.BaseCache;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ServiceLocator.BaseCache.views.BaseCache.views.cards.events.BaseCache;

/** A card animation on one view: the animators each kind makes, run together with the template's delay and repeat. */
public abstract class AdEvent2 {
    public View currentActivity;
    public BaseCache application;

    public AdEvent2(View view, BaseCache animation) {
        this.currentActivity = view;
        this.application = animation;
    }

    public abstract List<ObjectAnimator> createAnimators();

    /** Gives an animator the template's delay and repeat. */
    public void backStack(ObjectAnimator animator) {
        animator.setStartDelay((long) (application.getDelay() * 1000.0));
        animator.setRepeatCount(application.getRepeatCount());
    }

    /** Runs the card's animators together on its view. */
    public AnimatorSet start() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new ArrayList<>(createAnimators()).toArray(new ObjectAnimator[0]));
        set.start();
        return set;
    }
}
