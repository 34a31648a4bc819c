package sdkroot.analytics.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.core.sdk.internal.main.AdEvent2Test.startHub;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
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
public class AdEvent2Test {
    public static class GameScreen extends Activity {
    }

    /**
     * The timer's day check builds a SimpleDateFormat from a hidden pattern; the decrypt
     * stand-in's token for it is no pattern, so each pause ends in IllegalArgumentException,
     * after the total has been stored.
     */
    private static void pause(ActivityController<GameScreen> screen) {
        try {
            screen.pause();
        } catch (IllegalArgumentException tokenPattern) {
            assertTrue(tokenPattern.getMessage().contains(Base64DecryptUtils.decrypt(new byte[]{}, 117).substring(0, 1)));
        }
    }

    @Test
    public void onlineTimeAccumulatesOverAPauseAndAResume() {
        startHub();
        String total = HexDecryptUtils.decrypt(new byte[]{}, 102);
        ActivityController<GameScreen> screen = Robolectric.buildActivity(GameScreen.class).setup();

        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        pause(screen);
        long first = PrefsStore.getLong(total, 0L);
        assertTrue(first >= 5);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        screen.resume();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        pause(screen);
        assertEquals(first + 3, PrefsStore.getLong(total, 0L));
    }
}
