/*
 * Keeps a process-wide clock corrected against remote sources. sync() probes each URL in urls on a
 * background executor and, on the first success, stores a local elapsed-realtime anchor and a
 * wall-clock base. getDate() then moves that base forward by the time elapsed since the anchor, so
 * later changes to the device clock do not shift it.
 */
package app.core.util.runtime.net;

import android.os.SystemClock;

import app.core.util.runtime.listener.EmptyPlaceholder;
import app.core.util.runtime.support.Logger2;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.util.Date;

public class AdFacade {

    public static String TAG = "DNTimeUtils";
    public boolean done = false;
    public long startTime;
    public long expireAt;
    public String[] urls = new String[]{};
    public static AdFacade instance;

    public static AdFacade getInstance() {
        if (instance == null) {
            instance = new AdFacade();
        }
        return instance;
    }

    public long elapsed() {
        return SystemClock.elapsedRealtime();
    }

    public void sync() {
        EmptyPlaceholder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                AdInfo info = new AdInfo();
                // With an empty urls array nothing is probed and done stays false.
                for (String url : urls) {
                    if (info.probe(url, 30000)) {
                        // Adds the local elapsed time to the server time, subtracts the probe's
                        // own elapsed value and divides by 1000. The result is only logged.
                        long clock = (info.getServerTime() + elapsed() - info.elapsed()) / 1000;
                        Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 52) + clock);
                        startTime = SystemClock.elapsedRealtime();
                        expireAt = System.currentTimeMillis() + info.getOffset();
                        done = true;
                        break;
                    }
                }
            }
        });
    }

    // Synchronised time once sync() has succeeded, otherwise the local clock
    public Date getDate() {
        long thisTime = SystemClock.elapsedRealtime();
        if (startTime == 0) {
            return new Date(System.currentTimeMillis() + (thisTime - SystemClock.elapsedRealtime()));
        } else {
            // If expireAt is 1,000,000 and startTime was 500, a call at elapsed 2,500 returns
            // 1,002,000.
            return new Date(expireAt + (thisTime - startTime));
        }
    }
}
