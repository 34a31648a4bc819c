/*
 * Checks that logging an event with a map bumps a per-value counter in PrefsStore: the counter key
 * is a decrypted prefix plus the value stored under the map's decrypted key, here "shop".
 */
package com.talmetec.tracking;

import static org.junit.Assert.assertEquals;

import com.android.lib.string.decrypt.HexDecryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import app.core.util.runtime.common.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {
    @Test
    public void gameEventsAreCountedByTheAgent() {
        String event = HexDecryptUtils.decrypt(new byte[]{}, 110);
        String counter = HexDecryptUtils.decrypt(new byte[]{}, 232) + "shop";
        // Read before logging, so the check holds even when an earlier run already left a count.
        int counted = PrefsStore.getInt(counter, 0);
        HashMap<String, String> data = new HashMap<>();
        data.put(HexDecryptUtils.decrypt(new byte[]{}, 126), "shop");

        AnalyticsTracker.logEventWithMap(event, data);

        assertEquals(counted + 1, PrefsStore.getInt(counter, 0));
    }
}
