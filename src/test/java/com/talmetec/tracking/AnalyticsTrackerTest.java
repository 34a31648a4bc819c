package com.talmetec.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import app.core.util.runtime.common.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {
    private static long count(String prefix) {
        return MobclickAgent.calls.stream().filter(c -> c.startsWith(prefix)).count();
    }

    @Test
    public void gameCallsReachTheConfiguredPlugInAndTheAgentCountsTheEvent() {
        MobclickAgent.calls.clear();
        String event = HexDecryptUtils.decrypt(new byte[]{}, 110);
        String counter = HexDecryptUtils.decrypt(new byte[]{}, 232) + "shop";
        int counted = PrefsStore.getInt(counter, 0);
        HashMap<String, String> data = new HashMap<>();
        data.put(HexDecryptUtils.decrypt(new byte[]{}, 126), "shop");

        AnalyticsTracker.logEventWithMap(event, data);
        AnalyticsTracker.recordPayment(6.0, "gem", 60, 0.1, 2);
        AnalyticsTracker.recordPaymentSimple(6.0, 60.0, 2);

        assertEquals(1, count("onEventObject " + event + " "));
        assertTrue(MobclickAgent.calls.contains("pay 6.0 gem 60 0.1 2"));
        assertTrue(MobclickAgent.calls.contains("pay 6.0 60.0 2"));
        assertEquals(counted + 1, PrefsStore.getInt(counter, 0));
    }
}
