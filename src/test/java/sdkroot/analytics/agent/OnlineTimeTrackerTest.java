/*
 * Tests that the online-time total kept in PrefsStore grows by the time an activity spends
 * resumed, not by time spent paused, with each pause adding the stretch since the last resume to
 * the stored total. The clock is moved with ShadowSystemClock and the activity is driven by
 * Robolectric's controller after startHub() sets the tracking up.
 */
package sdkroot.analytics.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.core.sdk.internal.main.AdEvent2Test.startHub;

import android.app.Activity;

import com.android.lib.string.decrypt.HexDecryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import app.core.util.runtime.common.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class OnlineTimeTrackerTest {
    public static class GameScreen extends Activity {
    }

    @Test
    public void onlineTimeAccumulatesOverAPauseAndAResume() {
        startHub();
        String total = HexDecryptUtils.decrypt(new byte[]{}, 102);
        // setup() brings the activity to the resumed state, which starts the first timed stretch.
        ActivityController<GameScreen> screen = Robolectric.buildActivity(GameScreen.class).setup();

        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        screen.pause();
        long first = PrefsStore.getLong(total, 0L);
        // Only a lower bound is checked, since the first stretch may include time from before the
        // advance.
        assertTrue(first >= 5);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        screen.resume();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        screen.pause();
        // The 60 seconds spent paused add nothing; only the 3 seconds since the resume count.
        assertEquals(first + 3, PrefsStore.getLong(total, 0L));

        // the total that an earlier run of the app stored is added to, not overwritten
        PrefsStore.putLong(total, 1000L);
        screen.resume();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        screen.pause();
        // 1000 stored plus 3 resumed seconds gives 1003.
        assertEquals(1003L, PrefsStore.getLong(total, 0L));
    }
}
