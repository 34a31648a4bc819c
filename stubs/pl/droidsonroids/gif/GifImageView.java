// Stand-in for android-gif-drawable's GifImageView (an AAR): an ImageView that would play an
// animated GIF; here it shows what it is given like a plain ImageView.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }

    /**
     * Unlike the library, attrs skip GIF loading.
     */
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
