/*
 * Checks that FileCacheManager.create reads an XML string into a lookup keyed by the root's direct
 * child elements, and that it gives null rather than a config for empty or malformed XML.
 */
package SdkRoot.core.common.common.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileCacheManagerTest {
    @Test
    public void readsEachChildElementOfTheRootAsAValue() {
        FileCacheManager config = FileCacheManager.create(
                "<config><appId>42</appId><channel>store</channel><empty/><group><inner>x</inner></group></config>");
        assertEquals("42", config.getValue("appId", "none"));
        assertEquals("store", config.getValue("channel", "none"));
        // An element with no text and an element nested one level deeper both fall back to the
        // default, so only text-bearing direct children of the root count as values.
        assertEquals("none", config.getValue("empty", "none"));
        assertEquals("none", config.getValue("inner", "none"));
    }

    @Test
    public void givesNoConfigForEmptyOrMalformedXml() {
        assertNull(FileCacheManager.create(""));
        assertNull(FileCacheManager.create("<config><appId>42</config>"));
    }
}
