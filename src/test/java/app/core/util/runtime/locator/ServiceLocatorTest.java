package app.core.util.runtime.locator;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.util.runtime.common.AdConstants;
import app.core.util.runtime.common.PrefsStore;
import app.core.util.runtime.support.AdManager2;
import com.services.ServiceLocator;
import com.telvavio.ComponentRegistry;

@RunWith(RobolectricTestRunner.class)
public class ServiceLocatorTest {
    @Test
    public void lookupsReturnTheEntriesTheRegistriesHold() {
        app.core.util.runtime.locator.ServiceLocator locator = app.core.util.runtime.locator.ServiceLocator.INSTANCE;

        AdManager2 poster = locator.get(AdManager2.class);
        assertNotNull(poster);
        assertSame(ServiceLocator.services.get(AdManager2.class).get(0), poster);
        assertSame(ComponentRegistry.classRegistry.get(AdConstants.class).get(0), locator.get(AdConstants.class));
        assertNull(locator.get(PrefsStore.class));
    }
}
