/*
 * Checks orderPay with its chooser. The call opens a dialog, and picking R.id.pay_primary closes
 * it and sends the game a message with 7 followed by fixed decrypted text. That message is kept,
 * so getLostOrderData sends the identical text again, while the paid list stays empty.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.jh.wxdj.mi.R;
import com.unity3d.player.UnityPlayer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityPayTest {
    private GameActivity game;

    @Before
    public void startGame() {
        UnityPlayer.sentMessages.clear();
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    @After
    public void endGame() {
        EventBus.getDefault().unregister(game);
    }

    private String lastMessage() {
        return UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1);
    }

    @Test
    public void aChosenChannelAnswersUnpaidAndTheOrderIsKeptAsLost() {
        // The chooser is shown through the main looper, so the looper is idled before the dialog
        // is looked up.
        game.orderPay(7);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        assertTrue(game.isPayReady());

        chooser.findViewById(R.id.pay_primary).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(chooser.isShowing());
        String heard = lastMessage();
        assertTrue(heard, heard.contains(", 7" + Base64DecryptUtils.decrypt(new byte[]{}, 239) + HexDecryptUtils.decrypt(new byte[]{}, 166)));
        // Choosing a channel adds nothing to the paid list.
        assertEquals(0, game.GetPayList().length);

        // Cleared so the replay is the only message; it must equal the one sent when the channel
        // was chosen.
        UnityPlayer.sentMessages.clear();
        game.getLostOrderData();
        assertEquals(heard, lastMessage());
    }
}
