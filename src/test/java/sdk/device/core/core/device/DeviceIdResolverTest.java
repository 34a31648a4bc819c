/*
 * Checks DeviceIdResolver.getDeviceIdWithRetry across time and instances: empty at first, an id
 * once the wait has passed, then the same id from the same resolver and from a fresh one reading
 * PrefsStore.
 */
package sdk.device.core.core.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.util.runtime.common.PrefsStore;
import app.launch.AppGlobals;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdResolverTest {
    @Test
    public void resolvesStoresAndKeepsTheDeviceId() throws Exception {
        AppGlobals.context = RuntimeEnvironment.getApplication();
        PrefsStore.init(AppGlobals.context);
        // Cleared so that no id left by an earlier run is read back as already stored.
        PrefsStore.clear();
        DeviceIdResolver resolver = new DeviceIdResolver();

        // the first call only starts the clock; the retry after 1.5 s resolves the id
        assertTrue(TextUtils.isEmpty(resolver.getDeviceIdWithRetry()));
        // Real time, 100 ms past the 1.5 s wait, so the next call is the retry.
        Thread.sleep(1600);
        String id = resolver.getDeviceIdWithRetry();
        assertFalse(TextUtils.isEmpty(id));

        // a new resolver (as after a restart) reads the stored id
        assertEquals(id, new DeviceIdResolver().getDeviceIdWithRetry());
        // The first resolver also keeps returning the same id.
        assertEquals(id, resolver.getDeviceIdWithRetry());
    }
}
