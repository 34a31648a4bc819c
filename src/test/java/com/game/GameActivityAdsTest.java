/*
 * Before each test, builds GameActivity, idles 3 seconds, clears the sent messages, and writes a
 * temporary folder of ad material files described by a JSON object. Tests call GameActivity's ad
 * methods and idle the main looper for as long as each step takes. They find views by text and
 * type in the shown dialog or activity, and read the result code the game heard for a position
 * from the JSON in UnityPlayer.sentMessages. After each test, the material is reset and the
 * activity is unregistered from EventBus.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.AdMaterial;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.channel.core.AgreementChecker;
import app.sdk.bridge.SplashScreenLauncher;

/** The game's ad calls, from GameActivity's methods to what the game hears, with ad material handed to the SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityAdsTest {
    private GameActivity game;

    @Before
    public void startGame() throws Exception {
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Idled before the messages are cleared, so anything the activity reports at start is
        // dropped.
        idle(3000);
        UnityPlayer.sentMessages.clear();
        File dir = Files.createTempDirectory("ads").toFile();
        // Each file holds one byte; only its presence under the name the JSON refers to matters.
        for (String name : new String[]{"ad.png", "icon.png", "ad.mp4"}) {
            Files.write(new File(dir, name).toPath(), new byte[]{1});
        }
        AdMaterial.set(new JSONObject("{\"title\":\"Play now\",\"description\":\"A game\",\"image\":\"ad.png\","
                + "\"icon\":\"icon.png\",\"cta\":\"Install\",\"video\":\"ad.mp4\"}"), dir);
    }

    @After
    public void endGame() {
        // Null material makes later loads report AdMaterial.NO_FILL, as the video test shows.
        AdMaterial.set(null, null);
        // Unregistered only if still registered, because a test may already have removed it.
        if (EventBus.getDefault().isRegistered(game)) {
            EventBus.getDefault().unregister(game);
        }
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The error code of the last ad result the game heard for the position (0: done), or null. */
    static Integer result(String position) throws Exception {
        Integer code = null;
        for (String line : UnityPlayer.sentMessages) {
            if (line.contains("{")) {
                JSONObject item = new JSONObject(line.substring(line.indexOf('{'), line.lastIndexOf('}') + 1));
                if (position.equals(item.optString(HexDecryptUtils.decrypt(new byte[]{}, 23)))) {
                    code = item.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 219));
                }
            }
        }
        return code;
    }

    /**
     * Depth-first search that returns the first visible view of the type, optionally with exactly
     * the given text. An invisible view hides its whole subtree. The text check casts to TextView,
     * so callers that pass text must also pass a TextView type.
     */
    private static View find(View view, String text, Class<?> type) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Dialog shownAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static void tap(Dialog dialog, String text) {
        // Throws NullPointerException if no visible TextView shows the text; then gives the click
        // one second to take effect.
        find(dialog.getWindow().getDecorView(), text, TextView.class).performClick();
        idle(1000);
    }

    @Test
    public void rewardVideoRewardsOnlyAViewWatchedToItsEnd() throws Exception {
        game.openAd("video");
        idle(3000);
        Dialog ad = shownAd();
        VideoView video = (VideoView) find(ad.getWindow().getDecorView(), null, VideoView.class);
        // Firing the completion listener directly marks the video as watched to its end, which
        // earns code 0 on close.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        tap(ad, "Close");
        assertEquals(Integer.valueOf(0), result("video"));

        game.openAd("video");
        idle(3000);
        // Closing without completion reports code 1.
        tap(shownAd(), "Close");
        assertEquals(Integer.valueOf(1), result("video"));

        AdMaterial.set(null, null);
        game.openAd("video");
        idle(3000);
        // With no material, the result is AdMaterial.NO_FILL.
        assertEquals(Integer.valueOf(AdMaterial.NO_FILL), result("video"));
    }

    @Test
    public void fullScreenInterstitialReportsItsClickAndClose() throws Exception {
        game.openAd("insert");
        idle(3000);
        Dialog ad = shownAd();
        tap(ad, "Install");
        // The click sends a message ending with the position, but it is not a result line, so
        // result still finds nothing.
        assertTrue(UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1).endsWith(", insert)"));
        assertNull(result("insert"));
        tap(ad, "Close");
        assertFalse(ad.isShowing());
        assertEquals(Integer.valueOf(0), result("insert"));
    }

    @Test
    public void bannerShowsAtTheBottomUntilClosed() {
        game.openAd("banner");
        idle(1000);
        View banner = find(game.getWindow().getDecorView(), "Play now", TextView.class);
        assertTrue(banner != null);
        int height = game.getBannerHeight("banner");
        // The banner is 54/360 of the shorter screen side, with integer division; for example 1080
        // gives 1080 * 54 / 360 = 162.
        int width = Math.min(game.getResources().getDisplayMetrics().widthPixels, game.getResources().getDisplayMetrics().heightPixels);
        assertEquals(width * 54 / 360, height);

        game.closeAd("banner");
        idle(1000);
        assertNull(find(game.getWindow().getDecorView(), "Play now", TextView.class));
        // Once closed, the banner's height reads 0.
        assertEquals(0, game.getBannerHeight("banner"));
    }

    @Test
    public void aLoadedAdIsReadyAndAnUnknownPositionFails() throws Exception {
        assertFalse(game.isAdReady("insert"));
        idle(3000);
        assertTrue(game.isAdReady("insert"));
        game.openAd("insert");
        idle(1000);
        tap(shownAd(), "Close");
        assertEquals(Integer.valueOf(0), result("insert"));
        // A shown ad is used up: it is not ready again right after closing.
        assertFalse(game.isAdReady("insert"));

        game.openAd("nowhere");
        idle(1000);
        // A position with no ad reports code 1.
        assertEquals(Integer.valueOf(1), result("nowhere"));
    }

    @Test
    public void hideFlagLevelAndDayLimitStopAds() throws Exception {
        assertEquals(10, game.getVideoLimitOpenNum());
        // Flag 1 makes openAd report code 1; flag 0 lets ads through again.
        game.setHideAdFlag(1);
        game.openAd("insert");
        idle(3000);
        assertEquals(Integer.valueOf(1), result("insert"));
        game.setHideAdFlag(0);

        // For insert, level 2 is refused and level 3 allowed.
        assertFalse(game.isAdBeOpenInLevel("insert", 2));
        assertTrue(game.isAdBeOpenInLevel("insert", 3));

        // After two inserts are shown and closed, a third request reports code 1, and no dialog is
        // showing.
        for (int shown = 0; shown < 2; shown++) {
            game.openAd("insert");
            idle(3000);
            tap(shownAd(), "Close");
            assertEquals(Integer.valueOf(0), result("insert"));
        }
        game.openAd("insert");
        idle(3000);
        assertEquals(Integer.valueOf(1), result("insert"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void launchShowsTheSplashAdThenStartsTheGame() {
        // With the agreement marked as shown, the launcher skips the agreement page and shows the
        // splash ad.
        AgreementChecker.getInstance(game).markShown();
        Activity launcher = Robolectric.buildActivity(SplashScreenLauncher.class).setup().get();
        idle(1000);
        assertTrue(find(launcher.getWindow().getDecorView(), "Play now", TextView.class) != null);
        // While the splash shows, the game has not started yet.
        assertNull(shadowOf(launcher).getNextStartedActivity());

        // After five more seconds the splash ends, GameActivity starts and the launcher finishes.
        idle(5000);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }
}
