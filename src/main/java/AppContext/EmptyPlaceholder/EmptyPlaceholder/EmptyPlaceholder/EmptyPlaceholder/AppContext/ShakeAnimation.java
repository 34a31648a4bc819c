/*
 * Shakes a view by animating one float property, named by a decrypted string, through the damped
 * sequence 0, 10, -10, 6, -6, 3, -3, 0, so it always ends at rest.
 */
package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.AppContext;

import android.animation.ObjectAnimator;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class ShakeAnimation extends BaseAnimation {

    @Override
    public void playAnimation(View target) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(target, Base64DecryptUtils.decrypt(new byte[]{}, 112), 0, 10, -10, 6, -6, 3, -3, 0)
        );
    }
}
