package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLaunchHelperTest {
    @Test
    public void blursColoursAndKeepsAlpha() {
        Bitmap source = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 20; y++) {
                source.setPixel(x, y, x < 10 ? Color.argb(255, 255, 0, 0) : Color.argb(255, 0, 0, 255));
            }
        }
        Bitmap blurred = AppLaunchHelper.stackBlur(source);

        assertEquals(20, blurred.getWidth());
        int edge = blurred.getPixel(9, 10);
        assertEquals(255, Color.alpha(edge));
        assertTrue(Color.red(edge) > 0 && Color.red(edge) < 255);
        assertTrue(Color.blue(edge) > 0 && Color.blue(edge) < 255);
        assertNotEquals(Color.red(blurred.getPixel(2, 10)), Color.red(blurred.getPixel(17, 10)));
        assertEquals(Color.argb(255, 255, 0, 0), source.getPixel(9, 10));
    }
}
