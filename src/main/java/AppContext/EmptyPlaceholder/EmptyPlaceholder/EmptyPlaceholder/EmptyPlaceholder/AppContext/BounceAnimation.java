/*
 * Runs an endlessly restarting bounce on a view: the constructor sets timing, and playAnimation
 * adds two 0-to-1 float animators on the target to the inherited animator set, shaped by a
 * piecewise interpolator keyed on inverted.
 */
package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.AppContext;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class BounceAnimation extends BaseAnimation {
    public boolean inverted;

    public BounceAnimation(boolean inverted) {
        this.inverted = inverted;
        setDuration(1250);
        setRepeatCount(ValueAnimator.INFINITE);
        setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void playAnimation(View target) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(target, Base64DecryptUtils.decrypt(new byte[]{}, 118), 0, 1),
                ObjectAnimator.ofFloat(target, Base64DecryptUtils.decrypt(new byte[]{}, 185), 0, 1)
        );
        // 分段线性插值，起点由inverted决定，之后来回回弹
        getAnimatorSet().setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float t) {
                // Inverted starts at 0 and climbs to about 1.1 by t=0.48 (4.583*0.24≈1.1);
                // otherwise the value holds near 1, e.g. 1.005 at t=0.36.
                if (t < 0.24) return isInverted(BounceAnimation.this) ? 0 : 1;
                else if (0.24 <= t && t < 0.48) return isInverted(BounceAnimation.this) ? 4.583f * (t - 0.24f) : 1 + 0.042f * (t - 0.24f);
                else if (0.48 <= t && t < 0.664f) return 1.1f + -0.924f * (t - 0.48f);
                else if (0.664f <= t && t < 0.8) return 0.93f + 0.81f * (t - 0.664f);
                else if (0.8 <= t && t < 0.88f) return 1.04f + -1.06f * (t - 0.8f);
                else if (0.85 <= t && t <= 1) return 0.955f + 0.3f * (t - 0.85f);
                else return t;
            }
        });
    }

    public static boolean isInverted(BounceAnimation instance) {
        return instance.inverted;
    }
}
