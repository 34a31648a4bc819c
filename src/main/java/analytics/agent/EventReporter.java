/*
 * Keeps per-event counters in persistent preferences and forwards one kind of event to a
 * registered listener, through a single shared instance. trackEvent is the entry point: for one
 * fixed event name with non-null data, it bumps a general counter via countEvent, bumps a second
 * counter via countIfValid, then notifies the listener if the name is in the allowed list.
 */
package analytics.agent;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.util.runtime.common.PrefsStore;
import app.core.util.runtime.support.Logger2;

public class EventReporter {
    public EventCallbacks.EventListener listener;

    public static EventReporter instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static EventReporter getInstance() {
        if (instance == null) {
            instance = new EventReporter();
        }
        return instance;
    }

    public void setListener(EventCallbacks.EventListener listener) {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 71),Base64DecryptUtils.decrypt(new byte[]{}, 165) + listener);
        // A null argument is ignored, so this method can set a listener but never clear it.
        if (listener != null) {
            this.listener = listener;
        }
    }

    public ArrayList<String> allowedKeys;

    public void setAllowedKeys(ArrayList<String> keys) {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 3),HexDecryptUtils.decrypt(new byte[]{}, 204) + keys);
        // A null or empty list keeps the previous one; until a non-empty list arrives, no event
        // reaches the listener.
        if (keys != null && keys.size() > 0) {
            this.allowedKeys = keys;
        }
    }
    public final void countEvent(HashMap<String, String> data) {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 58), Base64DecryptUtils.decrypt(new byte[]{}, 195) + data);
        String event = data.get(HexDecryptUtils.decrypt(new byte[]{}, 126));
        // The key is a fixed prefix plus the event value, and a missing value joins as the text
        // null; a stored 4 becomes 5, and a first event stores 1.
        int count = PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 232) + event, 0);
        count = count + 1;
        PrefsStore.putInt(HexDecryptUtils.decrypt(new byte[]{}, 232) + event, count);
    }

    public void trackEvent(String name, HashMap<String, String> data) {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 121), Base64DecryptUtils.decrypt(new byte[]{}, 158)+name + Base64DecryptUtils.decrypt(new byte[]{}, 186) + data);
        // Any other name is only logged and dropped.
        if (HexDecryptUtils.decrypt(new byte[]{}, 110).equals(name)) {
            if (data != null) {
                countEvent(data);
                countIfValid(data);
                // Both counters are already updated at this point, even when the name is not
                // allowed or no listener is set.
                if (allowedKeys != null && allowedKeys.contains(name)) {
                    if (listener != null)
                        listener.onResult(name, data);
                }
            }
        }
    }

    // Counts the event only when the response is present and not the excluded value
    public final void countIfValid(HashMap<String, String> data) {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 243), HexDecryptUtils.decrypt(new byte[]{}, 173) + data);
        String event = data.get(HexDecryptUtils.decrypt(new byte[]{}, 246));
        String responJson = data.get(HexDecryptUtils.decrypt(new byte[]{}, 105));
        // A null or empty response skips counting, as does a response equal to the fixed value
        // checked next.
        if (!TextUtils.isEmpty(responJson)) {
            if (!Base64DecryptUtils.decrypt(new byte[]{}, 220).equals(responJson)) {
                // This prefix differs from the one in countEvent, so the two counters for an event
                // are stored apart.
                int count = PrefsStore.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 135) + event, 0);
                count = count + 1;
                PrefsStore.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 135) + event, count);
            }
        }
    }
}
