/*
 * Runs upload scheduling on a Handler bound to the given Looper, where each message's what code is
 * an upload type. handleMessage uploads that batch only on an available, Wi-Fi, unmetered network.
 * A failed upload queues message 1000, which keeps retrying type 2 with a delay that doubles in
 * currentDelay until an upload succeeds, and scheduleMessage refuses new requests while that retry
 * is pending. The NetworkChangeReceiver registered in the constructor is dispatched on this
 * handler, so its callbacks and the messages run on one thread.
 */
package com.xiaomi.onetrack.retry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.app.AppContextHolder;
import com.xiaomi.onetrack.policy.NetworkStatus;
import com.xiaomi.onetrack.util.LogUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class RetryScheduler extends Handler {
    private static final String TAG = null;
    private static final int SHORT_DELAY = 5000;
    private static final int MEDIUM_DELAY = 15000;
    private static final int MAX_DELAY_MS = 1200000;
    /**
     * Starting retry delay in milliseconds; scheduleRetry sets currentDelay back to this 10000
     * after a successful upload.
     */
    private final int initialDelay = 10 * 1000; // 10 seconds
    private final int maxDelay = 20 * 60 * 1000; // 20分钟的最大延迟
    /**
     * Message code for the backoff retry; the methods use the literal 1000, distinct from the
     * upload types 0, 1 and 2 posted by StartupTask.
     */
    private final int retryWhat = 1000;
    /**
     * Backoff state read in handleMessage and changed in scheduleRetry, both running on the
     * handler thread.
     */
    private int currentDelay = initialDelay;
    private AtomicBoolean started = new AtomicBoolean(false);
    private BroadcastReceiver receiver;

    public RetryScheduler(Looper looper) {
        super(looper);
        // The receiver is created before registration so registerReceiver never registers a null
        // instance.
        this.receiver = new NetworkChangeReceiver(this);
        registerReceiver(AppContextHolder.getContext());
    }

    public void startAsync() {
        TaskExecutor.execute(new StartRunnable(this));
    }

    private void registerReceiver(Context context) {
        if (context != null) {
            try {
                IntentFilter action = new IntentFilter();
                action.addAction(HexDecryptUtils.decrypt(new byte[]{}, 105));
                // Passing this handler as the scheduler makes onReceive run on this handler's
                // Looper rather than the main thread; a null context skips registration without
                // logging.
                context.registerReceiver(this.receiver, action, null, this);
                return;
            } catch (Exception e) {
                LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 200), HexDecryptUtils.decrypt(new byte[]{}, 188) + e);
                return;
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // If any of these checks fails, the message is consumed with only a log line and nothing
        // is rescheduled, so the upload waits for a later scheduling call.
        if (NetworkStatus.isAvailable() && NetworkStatus.isWifi() && !NetworkStatus.isMetered()) {
            int uploadEventType = msg.what;
            if (uploadEventType == 1000) {
                scheduleRetry();
                return;
            }
            // Any code other than 1000 is treated as an upload type and passed straight to
            // uploadBatch.
            boolean triggerResult = UploadManager.getInstance().uploadBatch(uploadEventType);
            LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 139), Base64DecryptUtils.decrypt(new byte[]{}, 248) + triggerResult + HexDecryptUtils.decrypt(new byte[]{}, 144) + uploadEventType);
            if (!triggerResult) {
                LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 190), HexDecryptUtils.decrypt(new byte[]{}, 192));
                // At most one retry message is kept; an existing one keeps its due time, and
                // currentDelay is reused here without doubling.
                if (!hasMessages(1000)) {
                    sendEmptyMessageDelayed(1000, (long) currentDelay);
                    LogUtil.log(Base64DecryptUtils.decrypt(new byte[]{}, 149), Base64DecryptUtils.decrypt(new byte[]{}, 222) + currentDelay);
                    return;
                }
                return;
            }
            return;
        }
        LogUtil.log(Base64DecryptUtils.decrypt(new byte[]{}, 68), HexDecryptUtils.decrypt(new byte[]{}, 133) + NetworkStatus.isAvailable() + Base64DecryptUtils.decrypt(new byte[]{}, 245) + NetworkStatus.isWifi() + HexDecryptUtils.decrypt(new byte[]{}, 133) + NetworkStatus.isMetered());
    }

    public void scheduleMessage(int what, boolean immediately) {
        // While a retry is pending, requests for every type are dropped rather than deferred.
        if (hasMessages(1000)) {
            // A pending retry takes precedence over regular scheduling
            LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 54), Base64DecryptUtils.decrypt(new byte[]{}, 133) + what);
            return;
        }
        if (immediately) {
            // Removing first lets an immediate request replace a delayed message of the same type,
            // so the hasMessages check below passes.
            removeMessages(what);
        }
        // A non-immediate request whose type is already pending keeps the earlier due time.
        if (!hasMessages(what)) {
            long delayTime;
            if (immediately) {
                delayTime = 0;
            } else {
                delayTime = NetworkStatus.getRetryDelay(what);
            }
            LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 96), Base64DecryptUtils.decrypt(new byte[]{}, 112) + what + HexDecryptUtils.decrypt(new byte[]{}, 119) + delayTime);
            scheduleAfter(what, delayTime);
        }
    }

    // Retries upload type 2, doubling the delay on each failure up to maxDelay
    private void scheduleRetry() {
        // The retry always uploads type 2, whichever type failed originally.
        if (!UploadManager.getInstance().uploadBatch(2)) {
            // Clears any other queued retry so exactly one fresh retry message is posted below.
            removeMessages(1000);
            // Example: 10000 doubles to 20000, 40000 and so on up to 640000; the next doubling
            // gives 1280000, which exceeds maxDelay and is clamped to 1200000, where it then
            // stays.
            currentDelay *= 2;
            if (currentDelay > maxDelay) {
                currentDelay = maxDelay;
            }
            LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 40), HexDecryptUtils.decrypt(new byte[]{}, 19) + currentDelay);
            sendEmptyMessageDelayed(1000, (long) currentDelay);
            return;
        }
        // 重置delay
        currentDelay = 10 * 1000;
        LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 125), HexDecryptUtils.decrypt(new byte[]{}, 224));
    }

    private void scheduleAfter(int what, long delay) {
        // Replaces rather than adds, so this type has exactly one pending message after the call.
        removeMessages(what);
        LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 85), HexDecryptUtils.decrypt(new byte[]{}, 189) + what + Base64DecryptUtils.decrypt(new byte[]{}, 133) + delay);
        sendEmptyMessageDelayed(what, delay);
    }

    /**
     * Exposes the scheduler's started flag to code outside the class; nothing in this class
     * changes it.
     */
    public static AtomicBoolean getStarted(RetryScheduler scheduler) {
        return scheduler.started;
    }

}
