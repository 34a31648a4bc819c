/*
 * Robolectric tests, with native graphics, for the custom views in ad templates: a frame that
 * keeps an aspect ratio, a countdown text, an image with rounded corners and a text view that
 * shrinks its font to fit. Each test builds one view on the application context, measures, runs or
 * draws it, and reads back sizes, text, pixels or callbacks.
 */
package com.quavotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.beldania.RatioFrameLayout;
import com.ui.round.RoundedImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import SdkRoot.core.common.common.widget.EmptyPlaceholder;

// The ad templates' custom views.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdCustomViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A measure spec that fixes one side at exactly size pixels.
     */
    private static int exactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    @Test
    public void ratioFrameKeepsItsRatioOnTheFollowingSide() {
        RatioFrameLayout frame = new RatioFrameLayout(context);
        // With ratio 2 and orientation 1, the width 400 is fixed and the height follows as 400 / 2
        // = 200. With orientation 0, the height 100 is fixed and the width follows as 100 × 2 =
        // 200.
        frame.setRatio(2f);
        frame.setScreenOrientation(1);
        frame.measure(exactly(400), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(200, frame.getMeasuredHeight());
        frame.setScreenOrientation(0);
        frame.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), exactly(100));
        assertEquals(200, frame.getMeasuredWidth());
    }

    @Test
    public void countdownResumedWithTimeLeftEndsWhenThatTimeIsUp() {
        CountdownView countdown = new CountdownView(context, null);
        final boolean[] ended = {false};
        countdown.setCountDownTimerListener(new CountdownView.CountdownListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd() {
                ended[0] = true;
            }
        });
        // The full length is 4000 ms, and start2 resumes it with 1000 ms left. At 500 ms the text
        // reads "0", and by 1100 ms onEnd has run.
        countdown.setTimeLength(4000);
        countdown.start2(1000);
        // Idling the main looper runs the countdown's posted callbacks for that much virtual time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("0", countdown.getText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(ended[0]);
    }

    @Test
    public void roundedImageClipsItsCorners() {
        RoundedImageView image = new RoundedImageView(context);
        Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        image.setImageBitmap(red);
        // With radius 30 on a 100 by 100 view, pixel (1,1) lies outside the corner arc and is
        // transparent, while the centre stays red.
        image.setRadius(30);
        image.measure(exactly(100), exactly(100));
        image.layout(0, 0, 100, 100);
        Bitmap shown = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(shown));
        assertEquals(Color.TRANSPARENT, shown.getPixel(1, 1));
        assertEquals(Color.RED, shown.getPixel(50, 50));
    }

    @Test
    public void autoFitTextShrinksALongTextToItsWidth() {
        EmptyPlaceholder text = new EmptyPlaceholder(context);
        text.setText("a rather long line of text for a narrow view");
        text.measure(exactly(120), exactly(40));
        text.layout(0, 0, 120, 40);
        text.draw(new Canvas(Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888)));
        // After layout and drawing at 120 by 40, the long text must end below the view's maximum
        // size and not below its minimum.
        float size = text.getTextSize();
        assertTrue(size < text.getmMaxTextSize());
        assertTrue(size >= text.getmMinTextSize());
    }
}
