/*
 * Checks two stores started from the test's Application: PrefsStore's string put, read, remove and
 * contains, and AdFlagReader's round trip of a map of string maps. Robolectric makes a new
 * Application for each test, so the global context is reset to it before each one.
 */
package app.core.util.runtime.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import app.launch.AppGlobals;

@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Set before any init call, so code that reads AppGlobals.context sees this test's
        // Application.
        AppGlobals.context = app;
    }

    @Test
    public void valuesPutInTheStoreAreReadBackWhenItIsOpenedAnew() {
        // init must come before the first put.
        PrefsStore.init(app);
        PrefsStore.putString("name", "value");

        // each read opens the store again through MMKV
        assertEquals("value", PrefsStore.getString("name", ""));

        // After remove, contains reports the key as absent.
        PrefsStore.remove("name");
        assertFalse(PrefsStore.contains("name"));
    }

    @Test
    public void nestedMapsRoundTripThroughAdFlagReader() {
        AdFlagReader.init(app);
        HashMap<String, HashMap<String, String>> map = new HashMap<>();
        HashMap<String, String> first = new HashMap<>();
        first.put("url", "http://127.0.0.1/a.apk");
        first.put("id", "42");
        HashMap<String, String> second = new HashMap<>();
        second.put("path", "/data/b");
        map.put("first", first);
        map.put("second", second);

        // The whole two-level map is written under one key.
        AdFlagReader.putMap("downloads", map);

        // HashMap.equals compares contents, so this passes only if every inner key and value comes
        // back unchanged.
        assertEquals(map, AdFlagReader.getNestedMap("downloads"));
        // A key never written gives null rather than an empty map.
        assertNull(AdFlagReader.getNestedMap("nothing"));
    }
}
