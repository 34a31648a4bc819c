/*
 * Base for view animations built on one shared AnimatorSet. A subclass adds its animators to that
 * set in playAnimation, and animate first resets the target's transform and then calls it. The
 * fluent setters only store duration, repeat count and repeat mode; start applies them, pushing
 * the repeat settings onto every ValueAnimator child and the duration onto the whole set. So
 * animate has to run before start, or start plays a set with no children.
 */
package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.AppContext;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.Collection;
import java.util.Iterator;

public abstract class BaseAnimation {
    /**
     * Duration in milliseconds, applied to the whole set in start; defaults to 1000.
     */
    public long application;
    /**
     * Repeat count copied onto each ValueAnimator child in start; the default 0 plays once.
     */
    public int actionHandler;
    public int repeatMode;
    /**
     * The one set that every playAnimation call adds children to through getAnimatorSet.
     */
    public AnimatorSet backStack;

    public BaseAnimation() {
        this.application = 1000;
        this.actionHandler = 0;
        this.repeatMode = ValueAnimator.RESTART;
        backStack = new AnimatorSet();
    }

    public BaseAnimation setDuration(long duration) {
        this.application = duration;
        return this;
    }

    public BaseAnimation setRepeatCount(int repeatCount) {
        this.actionHandler = repeatCount;
        return this;
    }

    public BaseAnimation setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }

    public AnimatorSet getAnimatorSet() {
        return backStack;
    }

    public BaseAnimation animate(View target) {
        reset(target);
        playAnimation(target);
        return this;
    }

    public abstract void playAnimation(View view);

    public BaseAnimation setInterpolator(Interpolator interpolator) {
        backStack.setInterpolator(interpolator);
        return this;
    }

    public boolean isRunning() {
        return backStack.isRunning();
    }

    /**
     * Repeats are set per child because AnimatorSet has no repeat count of its own; the set's
     * duration then replaces each child's duration.
     */
    public void start() {
        Collection<Animator> animatorList = backStack.getChildAnimations();
        Iterator iterator = animatorList.iterator();

        while(iterator.hasNext()) {
            Animator anim = (Animator)iterator.next();
            if (anim instanceof ValueAnimator) {
                ValueAnimator valueAnim = (ValueAnimator)anim;
                valueAnim.setRepeatCount(actionHandler);
                valueAnim.setRepeatMode(repeatMode);
            }
        }

        backStack.setDuration(application);
        backStack.start();
    }

    public void cancel() {
        backStack.cancel();
    }

    /**
     * Puts alpha, scale, translation and rotation back to their identity values so a run starts
     * from the view's neutral pose, not from where a cancelled run stopped; a null view is
     * ignored.
     */
    public void reset(View view) {
        if (view != null) {
            view.setAlpha(1);
            view.setScaleX(1);
            view.setScaleY(1);
            view.setTranslationX(0);
            view.setTranslationY(0);
            view.setRotation(0);
            view.setRotationY(0);
            view.setRotationX(0);
        }
    }
}
