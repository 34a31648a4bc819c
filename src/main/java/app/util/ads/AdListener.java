/*
 * Broadcasts an intent through the Application from AdConstants, choosing one of two intent
 * actions from a boolean flag; the state and refresh methods each have their own pair of actions,
 * decoded when each call is made.
 */
package app.util.ads;

import android.app.Application;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.util.AdConstants;

public class AdListener {
    /**
     * A true flag sends the first action, decoded with HexDecryptUtils; a false flag sends the
     * second, decoded with Base64DecryptUtils.
     */
    public static void sendStateBroadcast(boolean isPause) {
        if (isPause) {
            AdConstants.getApplication().sendBroadcast(new Intent(HexDecryptUtils.decrypt(new byte[]{}, 87)));
        } else {
            AdConstants.getApplication().sendBroadcast(new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 83)));
        }
    }

    /**
     * Has the same two-way choice as sendStateBroadcast, but with a separate pair of intent
     * actions.
     */
    public static void sendRefreshBroadcast(boolean pause) {
        if (pause) {
            AdConstants.getApplication().sendBroadcast(new Intent(HexDecryptUtils.decrypt(new byte[]{}, 143)));
        } else {
            AdConstants.getApplication().sendBroadcast(new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 84)));
        }
    }
}
