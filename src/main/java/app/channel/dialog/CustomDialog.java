/*
 * Builds a Dialog with the given theme and layout, then sets its window size from dp values
 * converted to pixels.
 */
package app.channel.dialog;

import android.app.Dialog;
import android.content.Context;

/** A dialog of the given layout and style, sized in dp (a negative size is a layout constant such as WRAP_CONTENT). */
public class CustomDialog extends Dialog {
    public CustomDialog(Context context, float width, float height, int layout, int style) {
        super(context, style);
        setContentView(layout);
        float density = context.getResources().getDisplayMetrics().density;
        getWindow().setLayout(toPixels(width, density), toPixels(height, density));
    }

    private static int toPixels(float size, float density) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 33 dp at density 1.5 gives 49.5,
        // plus 0.5, so 50. A negative size such as -2 passes through unchanged.
        return size < 0 ? (int) size : (int) (size * density + 0.5f);
    }
}
