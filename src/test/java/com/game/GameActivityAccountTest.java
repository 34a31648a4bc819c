/*
 * Exercises GameActivity's account calls under Robolectric: sign-in, user info, account level, a
 * failed payment, the youth-mode and guard-notice start-up, identity certification and the
 * registration form. Each test launches the activity through launch() and drives it through its
 * public methods. It then flushes the main looper with idle() and reads the newest string in
 * UnityPlayer.sentMessages, usually checking only how it ends. The message list and
 * RealNameAuth.inited are reset before each test, and the SDK account and the EventBus
 * registration after it, because these statics outlive a single test.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.garmelio.RealNameAuth;
import com.jh.wxdj.mi.R;
import com.melvodor.register.RegisterActivity;
import com.unity3d.player.UnityPlayer;
import com.youthmode.YouthModeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import game.sdk.core.api.AdInfo;
import sdk.core.base.feature.config.ModeConfig;
import sdk.core.guard.state.GuardState;
import sdk.game.account.base.FileCacheManager;

@RunWith(RobolectricTestRunner.class)
public class GameActivityAccountTest {
    /**
     * Set by launch() and read by endGame, which unregisters it from EventBus.
     */
    private GameActivity game;

    @Before
    public void startGame() {
        // Cleared so that lastMessage() only sees what this test made the activity send.
        UnityPlayer.sentMessages.clear();
        // Reset so that a flag set by an earlier test's launch does not carry into this one.
        RealNameAuth.inited = false;
    }

    private GameActivity launch() {
        // setup() runs the activity through create, start and resume, so its start-up work is done
        // when this returns.
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        return game;
    }

    @After
    public void endGame() {
        // The account is a static on the SDK object, so clearing it keeps one test's signed-in
        // account out of the next; signInWithoutAnAccountFails relies on there being none.
        AdInfo.getSdk().account = null;
        if (game != null) {
            EventBus.getDefault().unregister(game);
        }
    }

    private String lastMessage() {
        // Throws IndexOutOfBoundsException when nothing has been sent, so a missing answer fails
        // the test instead of yielding null.
        return UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1);
    }

    private void idle() {
        // Runs every task already posted to the main looper; the answers checked after it are the
        // ones that posted work produced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signInWithoutAnAccountFails() {
        // No account is set, because endGame cleared it, so login(0) must end in the failure
        // suffix checked below.
        launch().login(0);
        idle();
        assertTrue(lastMessage().endsWith(", " + Base64DecryptUtils.decrypt(new byte[]{}, 251) + ")"));
    }

    @Test
    public void signInWithTheNamedAccountGivesTheUsersInfo() {
        // The account is named before launch, so the user info that follows carries this same name
        // as its id.
        AdInfo.getSdk().account = "tester";
        launch().loginAndGetUserInfo(0);
        idle();
        String heard = lastMessage();
        // The message must hold the account as "id" and end in the same suffix that
        // aFailedPayLeavesTheAccountSignedIn expects for a signed-in user.
        assertTrue(heard, heard.contains("\"id\":\"tester\"") && heard.endsWith(HexDecryptUtils.decrypt(new byte[]{}, 98) + ")"));
        // Signing in again while already signed in is checked against its own expected ending.
        game.login(0);
        idle();
        assertTrue(lastMessage().endsWith(", " + Base64DecryptUtils.decrypt(new byte[]{}, 51) + ")"));
        game.getAccountLevel();
        idle();
        // The level is the last argument: 1 for this account.
        assertTrue(lastMessage().endsWith(", 1)"));
    }

    @Test
    public void aFailedPayLeavesTheAccountSignedIn() {
        AdInfo.getSdk().account = "tester";
        launch().login(0);
        game.orderPay(3);
        idle();
        // Clicking pay_secondary on the pay dialog opened by orderPay(3) makes the payment fail.
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_secondary).performClick();
        idle();
        // Cleared so that lastMessage() reads the getUserInfo answer and not a message from the
        // payment.
        UnityPlayer.sentMessages.clear();
        game.getUserInfo(0);
        idle();
        assertTrue(lastMessage().endsWith(HexDecryptUtils.decrypt(new byte[]{}, 98) + ")"));
    }

    @Test
    public void youthModeShowsItsScreenAtStartElseTheGuardNoticeWhenDue() {
        // The flag is read during launch, so it is set before launch() and cleared in finally,
        // which keeps it out of the second half and out of later tests.
        System.setProperty(ModeConfig.YOUTH_MODE, "true");
        try {
            Intent next = shadowOf(launch()).getNextStartedActivity();
            assertEquals(YouthModeActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            System.clearProperty(ModeConfig.YOUTH_MODE);
        }

        // The second launch happens in the same test and overwrites game, so the first activity is
        // unregistered and the auth flag reset here by hand.
        EventBus.getDefault().unregister(game);
        RealNameAuth.inited = false;
        System.setProperty(ModeConfig.NEED_SHOW, "true");
        try {
            launch();
            // Advancing one second of looper time runs tasks posted with delays up to that point,
            // and that is enough for the notice to show.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertTrue(GuardState.isActive());
            // While the notice is up, GuardState reports active and no other activity has been
            // started; dismissing the notice clears the state.
            assertEquals(null, shadowOf(game).getNextStartedActivity());
            ShadowDialog.getLatestDialog().dismiss();
            idle();
            assertFalse(GuardState.isActive());
        } finally {
            System.clearProperty(ModeConfig.NEED_SHOW);
        }
    }

    @Test
    public void certificationRefusesAnIdNumberTheCheckRefuses() {
        launch().certification("Name", "12345");
        idle();
        // not JSON: the game hears code 1 with the check's message
        assertEquals("1" + Base64DecryptUtils.decrypt(new byte[]{}, 227) + HexDecryptUtils.decrypt(new byte[]{}, 131)
                + Base64DecryptUtils.decrypt(new byte[]{}, 76) + "0)", lastMessage().substring(lastMessage().lastIndexOf(", ") + 2));
        // Calling the check directly gives the same refusal for the five-digit number.
        assertFalse(game.identityCardVerification("12345"));

        // a well-formed number stops at the check's hidden format rule
        game.certification("Name", "11010519491231002X");
        idle();
        // Only part of the message is checked, through contains.
        assertTrue(lastMessage().contains(Base64DecryptUtils.decrypt(new byte[]{}, 231)));
    }

    @Test
    public void registrationChecksItsFieldsBeforeSubmitting() {
        launch().openAuth();
        Intent page = shadowOf(game).getNextStartedActivity();
        // Robolectric records started activities without launching them, so the recorded intent is
        // built into a RegisterActivity by hand.
        RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class, page).setup().get();
        // submitted before agreeing: the dialog's agree checks the box and the form stays to check its fields
        form.submitButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.agreeCheckBox.isChecked());
        assertFalse(form.isFinishing());
        // The toast must be the text for key 145, which shows that the field check ran after
        // agreeing.
        assertEquals(HexDecryptUtils.decrypt(new byte[0], 145), ShadowToast.getTextOfLatestToast());

        String name = "Ann" + Base64DecryptUtils.decrypt(new byte[0], 158);
        fill(form, R.id.r_1, name);
        fill(form, R.id.iv1, "secret");
        fill(form, R.id.ps6, "secret");
        fill(form, R.id.dyj, "5550100");
        fill(form, R.id.thk, "12345");
        // ps6 is overwritten with "other", so it no longer matches iv1's "secret"; the submit
        // below stops on the toast for key 106.
        fill(form, R.id.ps6, "other");
        form.submitButton.performClick();
        assertEquals(Base64DecryptUtils.decrypt(new byte[0], 106), ShadowToast.getTextOfLatestToast());

        fill(form, R.id.ps6, "secret");
        form.submitButton.performClick();
        // With ps6 matching again, the submit stops on the same text that certification gave for
        // "12345" (key 131), which is thk's value, and FileCacheManager's forms stay empty.
        assertEquals(HexDecryptUtils.decrypt(new byte[0], 131), ShadowToast.getTextOfLatestToast());
        assertTrue(FileCacheManager.instance().forms.isEmpty());
    }

    private static void fill(RegisterActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }
}
