/*
 * Has only the code-built constructor, so it can be created in code but not inflated from an XML
 * layout.
 */
package core.base.ui.base.ui.render.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** The frame a dynamic card puts its image in; card animations move the frame, not the image. */
public class ImageContainerView extends FrameLayout {
    public ImageContainerView(Context context) {
        super(context);
    }
}
