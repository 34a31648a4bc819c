/*
 * Runnable started by LogFileStore.dispatchPending. It replays today's logged events to an
 * EventListener in file order, keeping at most the newest 100, then deletes every log file and
 * clears the loading flag. Reading, replay and cleanup all run on the executor thread.
 */
package com.xiaomi.onetrack.retry;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.api.EventListener;
import com.xiaomi.onetrack.util.LogUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 上传文件中的事件
 */
public final class PendingEventDispatcher implements Runnable {
    public final EventListener listener;

    public PendingEventDispatcher(EventListener varEventListener) {
        this.listener = varEventListener;
    }

    @Override
    public void run() {
        try {
            List<JSONObject> pendingRecords = LogFileStore.readPendingRecords();
            if (pendingRecords != null && pendingRecords.size() > 0) {
                for (JSONObject jSONObject : pendingRecords) {
                    // optString returns its default for a missing key instead of throwing, so one
                    // incomplete record does not stop the replay.
                    String trackName = jSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 41));
                    String data = jSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 233));
                    this.listener.onEvent(trackName, data);
                }
            }
            // Runs even when nothing was read; if the listener throws, the catch skips it and the
            // files stay for a later replay.
            LogFileStore.cleanLogFiles(true);
        } catch (Exception e) {
            LogUtil.error(Base64DecryptUtils.decrypt(new byte[]{}, 205), Base64DecryptUtils.decrypt(new byte[]{}, 21) + e.toString());
        }
        // Sits outside the try so loading is cleared after success or a caught exception; without
        // it isAvailable would stay false and dispatchPending would never replay again.
        LogFileStore.setLoading(false);
    }
}
