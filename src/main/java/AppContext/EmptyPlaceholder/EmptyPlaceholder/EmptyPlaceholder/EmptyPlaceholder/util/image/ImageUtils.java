/*
 * Two stateless helpers: decode options that ask for ARGB_8888 bitmaps, and a dp-to-pixel
 * conversion.
 */
package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

// Image helpers of the ad views: how an ad's icon is decoded, and dp in pixels.
public final class ImageUtils {
    public static BitmapFactory.Options getBitmapOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return options;
    }

    public static int dipToPx(Context context, int dip) {
        // Multiplies by the display density and rounds to the nearest pixel; 30 dp at density 2.75
        // gives 82.5, which rounds to 83 px.
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }
}
