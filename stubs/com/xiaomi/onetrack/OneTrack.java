// Stand-in for the OneTrack analytics SDK's front, the part an app calls: init starts the SDK's
// upload worker and its upload-trigger receiver and replays the events kept in files; track
// stores an event for upload (priority 0 is sent at once, 2 is the lowest; a batch of priority n
// takes every event up to n).
package com.xiaomi.onetrack;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.api.EventListener;
import com.xiaomi.onetrack.app.AppContextHolder;
import com.xiaomi.onetrack.base.TrackEvent;
import com.xiaomi.onetrack.retry.EventDatabase;
import com.xiaomi.onetrack.retry.EventReceiver;
import com.xiaomi.onetrack.retry.EventSaveTask;
import com.xiaomi.onetrack.retry.LogFileStore;
import com.xiaomi.onetrack.retry.TaskExecutor;
import com.xiaomi.onetrack.retry.UploadManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class OneTrack implements EventListener {
    private static final OneTrack INSTANCE = new OneTrack();

    public static void init(Context context) {
        AppContextHolder.init(context);
        IntentFilter filter = new IntentFilter();
        // the two actions IntentActionTask uploads on, named through its own calls
        filter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 135));
        filter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 129));
        if (Build.VERSION.SDK_INT >= 33) {
            AppContextHolder.getContext().registerReceiver(new EventReceiver(), filter, Context.RECEIVER_EXPORTED);
        } else {
            AppContextHolder.getContext().registerReceiver(new EventReceiver(), filter);
        }
        UploadManager.getInstance();
        LogFileStore.dispatchPending(INSTANCE);
    }

    public static void track(String name, JSONObject data, int priority) {
        TaskExecutor.execute(new EventSaveTask(EventDatabase.getInstance(), new TrackEvent(name, data, priority)));
    }

    @Override
    public void onEvent(String trackName, String data) {
        try {
            track(trackName, new JSONObject(data), 0);
        } catch (JSONException e) {
            android.util.Log.e("OneTrack", "bad event data", e);
        }
    }
}
