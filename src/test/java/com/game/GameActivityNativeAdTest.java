/*
 * Exercises GameActivity.showMsgAD against a template filled from material set through AdMaterial,
 * which the ad code reads statically. startGame builds the activity, gives the SDKs three seconds
 * to start, clears the message log and installs the title, description, image, icon and button
 * text with a base folder. endGame clears that material and unregisters the activity from the
 * default EventBus, so a later test inherits neither. find walks the decor view tree to tell
 * whether the template is on screen.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.wxdj.mi.R;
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

import java.io.File;
import java.time.Duration;

/** The game's native (message) ads, from GameActivity's methods to the template shown and what the game hears. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityNativeAdTest {
    private GameActivity game;

    @Before
    public void startGame() throws Exception {
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        idle(3000);
        UnityPlayer.sentMessages.clear();
        AdMaterial.set(new JSONObject("{\"title\":\"Play now\",\"description\":\"A game\",\"image\":\"ad.png\","
                + "\"icon\":\"icon.png\",\"cta\":\"Install\"}"), new File("examples/ads"));
    }

    @After
    public void endGame() {
        AdMaterial.set(null, null);
        if (EventBus.getDefault().isRegistered(game)) {
            EventBus.getDefault().unregister(game);
        }
    }

    /**
     * Advances the main looper's clock by ms and runs every task due by then, delayed ones
     * included.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text exactly, or null.
     * The loop condition is false for views that are not groups, so a non-matching leaf ends its
     * branch at once.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void nativeAdShowsInItsTemplateAndItsCloseReachesTheGame() throws Exception {
        // Showing is asynchronous, so the view tree is inspected only after three seconds of
        // looper time.
        game.showMsgAD("msg", "");
        idle(3000);
        View decor = game.getWindow().getDecorView();
        assertNotNull(find(decor, "Play now"));
        assertNotNull(find(decor, "Install"));
        // While the ad is visible, no result for "msg" has been sent yet.
        assertNull(GameActivityAdsTest.result("msg"));

        // R.id.d0s is the template's close control; clicking it removes the ad, and the game then
        // hears 0.
        decor.findViewById(R.id.d0s).performClick();
        idle(1000);
        assertNull(find(decor, "Play now"));
        assertEquals(Integer.valueOf(0), GameActivityAdsTest.result("msg"));
    }

    @Test
    public void nativeAdWithoutMaterialFailsToTheGame() throws Exception {
        // Without material the ad cannot be filled, so nothing appears and the game hears 1
        // instead of 0.
        AdMaterial.set(null, null);
        game.showMsgAD("msg", "");
        idle(3000);
        assertNull(find(game.getWindow().getDecorView(), "Play now"));
        assertEquals(Integer.valueOf(1), GameActivityAdsTest.result("msg"));
    }
}
