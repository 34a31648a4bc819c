/*
 * Runs for a NetworkChangeReceiver: it starts the scheduler asynchronously, then, if EncodingUtil
 * reports ready, posts the first delayed message for each upload type 0, 1 and 2.
 */
package com.xiaomi.onetrack.retry;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.net.EncodingUtil;
import com.xiaomi.onetrack.policy.NetworkStatus;
import com.xiaomi.onetrack.util.LogUtil;

public class StartupTask implements Runnable {
    public final NetworkChangeReceiver owner;

    public StartupTask(NetworkChangeReceiver receiver) {
        this.owner = receiver;
    }

    @Override
    public void run() {
        this.owner.scheduler.startAsync();
        try {
            boolean checkResult = EncodingUtil.isReady();
            LogUtil.log(HexDecryptUtils.decrypt(new byte[]{-25, -105, -5, -108, -11, -111, -59, -84, -63, -92, -42}, 178), Base64DecryptUtils.decrypt(new byte[]{}, 244) + checkResult);
            if (checkResult) {
                for (int eventType : new int[]{0, 1, 2}) {
                    int triggerTime = NetworkStatus.getRetryDelay(eventType);
                    // Types already pending are skipped, so repeated runs do not stack duplicate
                    // messages.
                    if (!this.owner.scheduler.hasMessages(eventType)) {
                        this.owner.scheduler.sendEmptyMessageDelayed(eventType, triggerTime);
                    }
                }
            }
        } catch (Exception e) {
            // An exception is only logged, so any type not yet posted stays unscheduled until
            // another trigger.
            LogUtil.log(Base64DecryptUtils.decrypt(new byte[]{}, 221), HexDecryptUtils.decrypt(new byte[]{}, 138) + e);
        }
    }
}
