/*
 * Checks by identity that each static field of ServiceRefs holds the first entry that its registry
 * lists under a given class, and that a field whose type no registry holds stays null.
 */
package app.core.util.runtime.locator;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.util.runtime.common.AdConstants;
import app.core.util.runtime.support.MainHandler;
import app.util.DeviceProbe;
import com.obravex.ProviderRegistry;
import com.services.ServiceLocator;
import com.telvavio.ComponentRegistry;

@RunWith(RobolectricTestRunner.class)
public class ServiceRefsTest {
    @Test
    public void refsHoldTheEntriesTheRegistriesHold() {
        assertNotNull(ServiceRefs.adManager2);
        // The field adManager2 must be the very object listed first under MainHandler.class in
        // ServiceLocator.services, not an equal copy.
        assertSame(ServiceLocator.services.get(MainHandler.class).get(0), ServiceRefs.adManager2);
        assertSame(ProviderRegistry.providers.get(DeviceProbe.class).get(0), ServiceRefs.deviceProbe);
        assertSame(ComponentRegistry.classRegistry.get(AdConstants.class).get(0), ServiceRefs.adConstants);
        // a type that no registry holds stays empty
        assertNull(ServiceRefs.prefsStore);
    }
}
