/*
 * Each call rounds the view's full current bounds with the fixed radius, so the outline follows
 * size changes whenever it is recomputed.
 */
package ad.template.layout;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

// Clips a view to a rectangle with rounded corners of the given radius.
public class RoundedOutlineProvider extends ViewOutlineProvider {
    private final int radius;

    public RoundedOutlineProvider(int radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
