// Stand-in for AndroidX AppCompat's AppCompatImageView (an AAR on Google's repository only): a
// plain ImageView with the constructors that layouts and subclasses call.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * No Context-only constructor and no tinting, unlike AndroidX's.
 */
public class AppCompatImageView extends ImageView {
    public AppCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
