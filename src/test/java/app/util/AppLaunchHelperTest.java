/*
 * Checks AppLaunchHelper.stackBlur on a 20x20 image: the left half is half-transparent red (alpha
 * 128) and the right half is opaque blue. Colours blend across the edge at x 9 and 10, while each
 * pixel keeps its own alpha, the far sides stay different, and the source bitmap is unchanged.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLaunchHelperTest {
    @Test
    public void blursColoursAndKeepsAlpha() {
        Bitmap source = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 20; y++) {
                source.setPixel(x, y, x < 10 ? Color.argb(128, 255, 0, 0) : Color.argb(255, 0, 0, 255));
            }
        }
        Bitmap blurred = AppLaunchHelper.stackBlur(source);

        assertEquals(20, blurred.getWidth());
        int left = blurred.getPixel(9, 10);
        int right = blurred.getPixel(10, 10);
        assertEquals(128, Color.alpha(left));
        assertEquals(255, Color.alpha(right));
        // Red strictly between 0 and 255 at the edge means both halves were mixed into these
        // pixels.
        assertTrue(Color.red(left) > 0 && Color.red(left) < 255);
        assertTrue(Color.blue(right) > 0 && Color.blue(right) < 255);
        // Pixels at x 2 and x 17 still differ, so the blur does not flatten the whole row to one
        // colour.
        assertNotEquals(Color.red(blurred.getPixel(2, 10)), Color.red(blurred.getPixel(17, 10)));
        // The source still holds its original pixel, so the blurred result was written elsewhere.
        assertEquals(Color.argb(128, 255, 0, 0), source.getPixel(9, 10));
    }
}
