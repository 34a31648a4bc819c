package analytics.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.util.runtime.common.PrefsStore;
import app.launch.AppGlobals;

@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {

    @Test
    public void theTrackedEventIsCountedOnEachCallAndForwardedWhenAllowed() {
        AppGlobals.context = RuntimeEnvironment.getApplication();
        PrefsStore.init(RuntimeEnvironment.getApplication());
        String name = HexDecryptUtils.decrypt(new byte[]{}, 110);
        HashMap<String, String> data = new HashMap<>();
        data.put(HexDecryptUtils.decrypt(new byte[]{}, 126), "login");
        data.put(HexDecryptUtils.decrypt(new byte[]{}, 246), "pay");
        data.put(HexDecryptUtils.decrypt(new byte[]{}, 105), "{\"ok\":1}");
        final List<String> forwarded = new ArrayList<>();
        EventReporter reporter = new EventReporter();
        reporter.setListener(new EventCallbacks.EventListener() {
            @Override
            public void onResult(String event, HashMap<String, String> values) {
                forwarded.add(event);
            }
        });

        reporter.trackEvent(name, data);
        ArrayList<String> allowed = new ArrayList<>();
        allowed.add(name);
        reporter.setAllowedKeys(allowed);
        reporter.trackEvent(name, data);
        reporter.trackEvent("other", data);

        assertEquals(2, PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 232) + "login", 0));
        assertEquals(2, PrefsStore.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 135) + "pay", 0));
        assertEquals(1, forwarded.size());
        assertSame(name, forwarded.get(0));
    }
}
