package app.core.util.runtime.net;

import static org.junit.Assert.assertEquals;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.util.runtime.common.PrefsStore;
import app.launch.AppGlobals;

@RunWith(RobolectricTestRunner.class)
public class IpCityLocatorTest {

    @Test
    public void theLookupEndsAtItsHiddenUrlAndTheGettersGiveWhatItsAnswerStores() {
        AppGlobals.context = RuntimeEnvironment.getApplication();
        PrefsStore.init(RuntimeEnvironment.getApplication());
        IpCityLocator locator = IpCityLocator.getInstance();

        // the lookup's URL is hidden: here it is no address, so no request leaves and nothing is stored
        locator.load();
        assertEquals("", locator.getIp());
        assertEquals("", locator.getCity());

        // what the answer's handler stores, under its own keys
        PrefsStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 222), "city-value");
        PrefsStore.putString(HexDecryptUtils.decrypt(new byte[]{}, 5), "ip-value");
        assertEquals("ip-value", locator.getIp());
        assertEquals("city-value", locator.getCity());
    }
}
