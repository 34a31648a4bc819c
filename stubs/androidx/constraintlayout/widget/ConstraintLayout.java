// Stand-in for AndroidX ConstraintLayout (an AAR on Google's repository only); the app only
// tests a media view against this type, so it is a plain FrameLayout.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Frame layout; AndroidX's applies constraints.
 */
public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context) {
        super(context);
    }
}
