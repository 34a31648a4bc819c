// Stand-in for AndroidX RecyclerView (an AAR on Google's repository only): the type that the
// template layouts return; a plain FrameLayout.
package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * No adapter, scrolling or recycling, unlike AndroidX.
 */
public class RecyclerView extends FrameLayout {
    public RecyclerView(Context context) {
        super(context);
    }
}
