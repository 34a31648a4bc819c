package app.core.sdk.internal.main;

import static org.junit.Assert.assertEquals;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedAdManagerTest {
    private static long reported(String event) {
        return MobclickAgent.calls.stream().filter(c -> c.startsWith("onEventObject " + event + " ")).count();
    }

    @Test
    public void eachStartStageIsReportedOnce() {
        MobclickAgent.calls.clear();
        FeedAdManager.setLevel(1);
        FeedAdManager.setLevel(1);
        FeedAdManager.setLevel(2);
        FeedAdManager.setLevel(1);
        FeedAdManager.setLevel(3);
        FeedAdManager.setLevel(3);

        assertEquals(1, reported(HexDecryptUtils.decrypt(new byte[]{}, 103)));
        assertEquals(1, reported(HexDecryptUtils.decrypt(new byte[]{}, 10)));
        assertEquals(1, reported(Base64DecryptUtils.decrypt(new byte[]{}, 10)));
    }
}
