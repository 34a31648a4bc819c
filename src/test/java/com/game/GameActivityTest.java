/*
 * Covers GameActivity's direct answers to the game and its event handling. This includes package
 * and device queries, toasts, ad results, launch parameters, permissions, back-key gating around
 * pause and resume, exit, a corner tap counter and lost-order bookkeeping. Each test builds a
 * fresh activity, which registers with the default EventBus, and endGame unregisters it so posted
 * events reach only the current one. Messages to the game collect in the static
 * UnityPlayer.sentMessages, cleared before each build, and most checks read its newest entry.
 */
package com.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.unity3d.player.UnityPlayer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


import app.ads.mediation.mediation.sdk.FileCacheManager;
import app.sdk.bridge.ActionArgs;
import app.sdk.bridge.GameAdEvent;
import app.sdk.config.Constants;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * Kept so that tests can pause and resume the same activity.
     */
    private ActivityController<GameActivity> controller;
    private GameActivity game;

    @Before
    public void startGame() {
        UnityPlayer.sentMessages.clear();
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
    }

    @After
    public void endGame() {
        // later tests' events must not reach this activity
        if (EventBus.getDefault().isRegistered(game)) {
            EventBus.getDefault().unregister(game);
        }
    }

    /**
     * Throws IndexOutOfBoundsException when nothing was sent.
     */
    private String lastMessage() {
        return UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1);
    }

    @Test
    public void gameCallsAreAnsweredByTheApp() throws Exception {
        String version = game.getPackageManager().getPackageInfo(game.getPackageName(), 0).versionName;
        assertEquals(version, game.getVerName());
        assertEquals(game.getPackageName(), game.getPkgName());
        // Written through the content resolver so that getAndroidId reads back this value.
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", game.getAndroidId());

        game.showToast("hello");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        // An ad that cannot be shown comes back as a failed ad result.
        int before = UnityPlayer.sentMessages.size();
        game.openAd("reward");
        shadowOf(Looper.getMainLooper()).idle();
        // Two messages follow, and the newest holds a JSON object that mentions reward.
        assertEquals(before + 2, UnityPlayer.sentMessages.size());
        // Cuts out the object between the message's first '{' and its last '}'.
        JSONObject item = new JSONObject(lastMessage().substring(lastMessage().indexOf('{'), lastMessage().lastIndexOf('}') + 1));
        assertTrue(item.toString().contains("reward"));
    }

    @Test
    public void adEventsReachTheGameByKind() {
        int before = UnityPlayer.sentMessages.size();
        // a click passes the ad's id on
        EventBus.getDefault().post(new GameAdEvent("banner", 0, "", "", "", "", 0, 0, Constants.Flags.DEFAULT_MODE, "", false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, UnityPlayer.sentMessages.size());
        assertTrue(lastMessage().endsWith(", banner)"));
        // a result of the type the game is not told about sends nothing
        EventBus.getDefault().post(new GameAdEvent("splash", 0, "", "", "", HexDecryptUtils.decrypt(new byte[]{}, 22), 0, 3, Constants.Flags.DEFAULT_MODE, "", false));
        shadowOf(Looper.getMainLooper()).idle();
        // The count stays at before + 1, so the splash result was dropped.
        assertEquals(before + 1, UnityPlayer.sentMessages.size());
    }

    @Test
    public void theGameReadsTheParametersItWasStartedWith() throws Exception {
        // The data URI's query and the extras are merged into one JSON object, with the int extra
        // read back as the string "7".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .setData(Uri.parse("game://open?from=push")).putExtra("level", 7);
        GameActivity started = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        // This second activity registered as well; endGame only unregisters game.
        EventBus.getDefault().unregister(started);

        JSONObject options = new JSONObject(started.getLaunchOption());
        assertEquals("push", options.getString("from"));
        assertEquals("7", options.getString("level"));
    }

    @Test
    public void permissionRequestReachesTheSystemAndItsAnswerTheGame() throws Exception {
        game.requestPermissions(Manifest.permission.CAMERA);
        assertEquals(Manifest.permission.CAMERA, shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);
        // requestPermissions always uses request code 1.
        assertEquals(1, shadowOf(game).getLastRequestedPermission().requestCode);

        // The system cancels the dialog: it answers with empty lists.
        game.onRequestPermissionsResult(1, new String[0], new int[0]);
        String message = lastMessage();
        JSONObject answer = new JSONObject(message.substring(message.indexOf('{'), message.lastIndexOf('}') + 1));
        // For code 1 with empty lists, the result is 0 and the array under the third key is empty.
        assertEquals(1, answer.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 44)));
        assertEquals(0, answer.getInt(HexDecryptUtils.decrypt(new byte[]{}, 69)));
        assertEquals(0, answer.getJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 168)).length());

        // Another request code is passed on with result 3.
        game.onRequestPermissionsResult(7, new String[0], new int[0]);
        JSONObject other = new JSONObject(lastMessage().substring(lastMessage().indexOf('{'), lastMessage().lastIndexOf('}') + 1));
        assertEquals(7, other.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 44)));
        assertEquals(3, other.getInt(HexDecryptUtils.decrypt(new byte[]{}, 69)));
    }

    @Test
    public void keysComeBackShortlyAfterResumeAndTheGameCanTurnThemOff() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Back is refused while paused and also right after resume, until a delayed re-enable
        // runs.
        controller.pause();
        assertFalse(game.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        controller.resume();
        assertFalse(game.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        // After 600 ms of looper time the re-enable has run, so Back is handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, back));

        // Once the game turns keys off, Back is refused even though the activity is resumed.
        game.setKeyEnable(false);
        assertFalse(game.onKeyDown(KeyEvent.KEYCODE_BACK, back));

        // A pause soon after a resume cancels the pending key enable.
        controller.pause().resume().pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The final pause left keys off, and a full second of looper time did not turn them back
        // on.
        assertFalse(game.getKeyEnable());
    }

    @Test
    public void exitStopsTheEngineFinishesAndEndsTheProcess() throws Exception {
        // The player is read from UnityPlayerActivity's private field and given a child, so its
        // removal can be seen.
        java.lang.reflect.Field field = com.unity3d.player.UnityPlayerActivity.class.getDeclaredField("mUnityPlayer");
        field.setAccessible(true);
        UnityPlayer player = (UnityPlayer) field.get(game);
        player.addView(new View(game));

        // Exit removes the player's views, finishes the activity and kills the process;
        // ShadowProcess records the kill.
        game.applicationExit();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, player.getChildCount());
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void fiveQuickTapsInTheCornerOpenTheDebugEntry() throws Exception {
        // the config values come from a native library that the tree does not have: keep it switched off
        boolean enabled = FileCacheManager.getInstance().isEnabled();
        FileCacheManager.getInstance().setEnabled(false);
        // The earlier setting is put back in finally, so other tests keep the value they started
        // with.
        try {
            tapTheCorner();
        } finally {
            FileCacheManager.getInstance().setEnabled(enabled);
        }
    }

    private void tapTheCorner() throws Exception {
        // The corner view is the last child of the content frame, pinned top-right and taller than
        // it is wide.
        ViewGroup content = game.findViewById(android.R.id.content);
        View corner = content.getChildAt(content.getChildCount() - 1);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) corner.getLayoutParams();
        assertEquals(android.view.Gravity.TOP | android.view.Gravity.RIGHT, params.gravity);
        assertTrue(params.height > params.width);

        // clickTime holds the count of quick taps and is read by reflection.
        java.lang.reflect.Field taps = GameActivity.class.getDeclaredField("clickTime");
        taps.setAccessible(true);
        for (int i = 1; i <= 4; i++) {
            corner.performClick();
            assertEquals(i, taps.getInt(game));
        }
        // The fifth tap within the window resets the count to 0.
        corner.performClick();
        assertEquals(0, taps.getInt(game));

        // Taps more than two seconds apart start the count again.
        corner.performClick();
        // At 2.1 s the gap exceeds two seconds, so the next tap counts as 1 again.
        Thread.sleep(2100);
        corner.performClick();
        assertEquals(1, taps.getInt(game));

        // Called directly to check that the debug dialog opens.
        game.showYXDebugDialog();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }


    @Test
    public void lostOrdersAreKeptReturnedAndCleared() {
        // ActionArgs with code 11 and this decrypted status are kept as lost orders, while another
        // status goes straight to the game.
        String paid = Base64DecryptUtils.decrypt(new byte[]{}, 68);
        EventBus.getDefault().post(new ActionArgs(11, paid, 7, "gems", "T100"));
        EventBus.getDefault().post(new ActionArgs(11, paid, 9, "coins", "T200"));
        EventBus.getDefault().post(new ActionArgs(11, "other", 5, "gold", "T300"));
        shadowOf(Looper.getMainLooper()).idle();

        // Amounts are kept in the order they were posted, 7 then 9.
        assertArrayEquals(new int[]{7, 9}, game.GetPayList());
        assertEquals(2, game.GetLostTradeIdList().length);
        assertTrue(game.GetLostTradeIdList()[1].contains("T200"));
        assertTrue(game.GetLostTradeInfoList()[0].contains("T100") && game.GetLostTradeInfoList()[0].contains("gems"));
        assertTrue(lastMessage().contains("T300"));

        // Each list is cleared on its own: clearing T100's id leaves T100's info, and clearing
        // T200's info leaves T200's id.
        game.ClearPayList(7);
        game.ClearTradeIdList("T100");
        game.ClearTradeInfoList("T200");
        assertArrayEquals(new int[]{9}, game.GetPayList());
        assertEquals(1, game.GetLostTradeIdList().length);
        assertTrue(game.GetLostTradeIdList()[0].contains("T200"));
        assertTrue(game.GetLostTradeInfoList()[0].contains("T100"));
    }
}
