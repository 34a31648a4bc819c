/*
 * Follows one record from the log store to a failing, retried upload on a Robolectric device
 * reporting Wi-Fi. LogFileStore holds the record; after OneTrack.init it must be in EventDatabase,
 * with the log folder empty. The scheduler's logged delays are then collected from ShadowLog. The
 * test advances the shadow clock by each delay in turn and expects the next delay to double, up to
 * a cap, while the event stays stored.
 */
package com.xiaomi.onetrack.retry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.app.AppContextHolder;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The upload ends before the HTTP layer: its gzip step names a hidden charset, so every upload
 * fails there and is retried; the retry delays are read from the scheduler's own log lines.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadManagerTest {
    /**
     * Log tag of the first retry's line; NEXT_RETRY_TAG covers every later one.
     */
    private static final String FIRST_RETRY_TAG = Base64DecryptUtils.decrypt(new byte[]{}, 149);
    private static final String NEXT_RETRY_TAG = HexDecryptUtils.decrypt(new byte[]{}, 40);

    @Test
    public void eventFromTheLogStoreIsStoredAndItsFailedUploadRetriedWithDoublingDelay() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports an active, connected Wi-Fi network to the code under test.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppContextHolder.init(context);
        // Saved before init, so the record is already waiting when init runs.
        LogFileStore.saveRecord("level_up", "{\"level\":3}");

        OneTrack.init(context);

        // The first retry is scheduled 10000 ms ahead.
        assertEquals(List.of("10000"), awaitDelays(FIRST_RETRY_TAG, 1));
        assertEquals(1, EventDatabase.getInstance().getEventCount());
        // The log folder holds no files any more once the record is in the database.
        assertFalse(new File(context.getFilesDir(), Base64DecryptUtils.decrypt(new byte[]{}, 129)).list().length > 0);
        List<String> expected = new ArrayList<>();
        // Each pass advances by the current delay, then expects one more logged delay, doubled and
        // capped at 1200000 ms: 20000, 40000, 80000, 160000, 320000, 640000, then 1200000 three
        // times.
        for (int delay = 10000; expected.size() < 9; ) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(delay));
            delay = Math.min(delay * 2, 1200000);
            expected.add(String.valueOf(delay));
            // The whole list is compared on every pass, so an extra or early retry fails too.
            assertEquals(expected, awaitDelays(NEXT_RETRY_TAG, expected.size()));
        }
        // After nine failed retries the event is still stored.
        assertEquals(1, EventDatabase.getInstance().getEventCount());
    }

    /** The delays (the digits that end each line) the scheduler logged under a tag, once there are enough. */
    private static List<String> awaitDelays(String tag, int count) throws InterruptedException {
        // Polls up to 200 times at 50 ms (about 10 s), rebuilding the list from the full log on
        // each pass. Fewer than count may come back, and the caller's assertEquals then shows the
        // shortfall.
        List<String> delays = new ArrayList<>();
        for (int i = 0; i < 200 && delays.size() < count; i++) {
            Thread.sleep(50);
            delays.clear();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                // Removes everything up to the last '#' and the six digits after it. What remains
                // must be the delay alone to match.
                delays.add(item.msg.replaceAll(".*#\\d{6}", ""));
            }
        }
        return delays;
    }
}
