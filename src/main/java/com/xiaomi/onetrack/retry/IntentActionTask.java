/*
 * Runnable that handles an Intent passed on by an EventReceiver. For either of two recognized
 * actions it logs, asks UploadManager to dispatch with a type chosen from the action, and notifies
 * ScheduleManager. Any other action does nothing.
 */
package com.xiaomi.onetrack.retry;

import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.stats.schedule.ScheduleManager;
import com.xiaomi.onetrack.util.LogUtil;

/**
 * 执行上传动作的任务
 */
public class IntentActionTask implements Runnable {
    public final EventReceiver owner;
    public final Intent intent;

    public IntentActionTask(EventReceiver receiver, Intent intent) {
        this.owner = receiver;
        this.intent = intent;
    }

    @Override
    public void run() {
        String action = intent.getAction();
        if (action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 135))
                || action.equals(HexDecryptUtils.decrypt(new byte[]{}, 129))) {
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 201), Base64DecryptUtils.decrypt(new byte[]{}, 28));
            // The type is 0 when the action matches a third decoded string and 2 otherwise.
            UploadManager.getInstance().dispatch(action.equals(HexDecryptUtils.decrypt(new byte[]{}, 244)) ? 0 : 2, false);
            ScheduleManager.getInstance().onIntentReceived();
        }
    }
}
