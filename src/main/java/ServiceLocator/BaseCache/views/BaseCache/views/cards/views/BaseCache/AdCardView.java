/*
 * Builds the card reveal for one view: a fade-in animator and a height animator that works through
 * the inner BlockedPackages wrapper, both with the same duration and both passed to backStack
 * before being returned. createAnimators needs the view already laid out, because a negative
 * layout height falls back to getHeight(). When the fade ends, its listener sets the final height
 * and puts back any original layout constant.
 */
package ServiceLocator.BaseCache.views.BaseCache.views.cards.views.BaseCache;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import core.base.ui.base.ui.render.widget.ImageContainerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片展开动画：
 * 透明度渐显，同时高度从 0 展开到原高度
 */
public class AdCardView extends AdEvent2 {

    /**
     * Full reveal height as a float; in the top direction setHeight offsets by the gap between it
     * and the current animated value.
     */
    public float overlayShown;
    public BlockedPackages blockedPackages;

    public AdCardView(View view, ServiceLocator.BaseCache.views.BaseCache.views.cards.events.BaseCache AdListener) {
        super(view, AdListener);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // 图片放在容器中时，对容器做动画
        if (currentActivity instanceof ImageView && currentActivity.getParent() instanceof ImageContainerView) {
            // From here on the container, not the image, is faded, resized and wrapped.
            currentActivity = (View) currentActivity.getParent();
        }

        // Starts invisible so the view does not show at full opacity before the fade's first
        // frame.
        currentActivity.setAlpha(0.0f);

        // The duration value is multiplied by 1000 and truncated to milliseconds, so 0.35 gives
        // 350 ms.
        final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(currentActivity, "alpha", new float[]{0.0f, 1.0f}).setDuration((int) (application.getDuration() * 1000.0));

        blockedPackages = new BlockedPackages(currentActivity);
        // The layout-param height can be a negative constant such as MATCH_PARENT (-1), so the
        // laid-out pixel height is used in that case and the constant is restored at the end.
        final int layoutHeight = currentActivity.getLayoutParams().height;
        final int originalHeight = layoutHeight >= 0 ? layoutHeight : currentActivity.getHeight();
        overlayShown = originalHeight;

        // ObjectAnimator resolves the "height" property to BlockedPackages.setHeight(int), so each
        // frame calls that method with a value from 0 up to originalHeight.
        final ObjectAnimator hideAnimator = ObjectAnimator.ofInt(blockedPackages, "height", new int[]{0, originalHeight}).setDuration((int) (application.getDuration() * 1000.0));
        List<ObjectAnimator> objectAnimatorList = new ArrayList<>();
        backStack(alphaAnimator);
        objectAnimatorList.add(alphaAnimator);

        backStack(hideAnimator);
        objectAnimatorList.add(hideAnimator);
        // 透明度动画结束后恢复到原高度
        objectAnimatorList.get(0).addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Lands exactly on the full height; in the top direction this brings both
                // translations back to zero.
                blockedPackages.setHeight(originalHeight);
                if (layoutHeight < 0) {
                    ViewGroup.LayoutParams params = blockedPackages.target.getLayoutParams();
                    params.height = layoutHeight;
                    blockedPackages.target.setLayoutParams(params);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {

            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {

            }
        });
        return objectAnimatorList;
    }

    public class BlockedPackages {
        public View target;

        public BlockedPackages(View target) {
            this.target = target;
        }

        /**
         * In the top direction the size is left alone and the reveal is done by translation: with
         * overlayShown 200 and lim 50 the view moves down by 150 while its children move up by
         * 150. Other directions set the layout height to lim and relayout.
         */
        public void setHeight(int lim) {
            if ("top".equals(application.getDirection())) {
                if (currentActivity instanceof ViewGroup) {
                    for (int i = 0; i < ((ViewGroup) currentActivity).getChildCount(); i++) {
                        ((ViewGroup) currentActivity).getChildAt(i).setTranslationY((lim - overlayShown));
                    }
                }
                currentActivity.setTranslationY(overlayShown - lim);
            } else {
                ViewGroup.LayoutParams layout = target.getLayoutParams();
                layout.height = lim;
                target.setLayoutParams(layout);
                target.requestLayout();
            }
        }
    }
}
