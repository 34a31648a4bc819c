/*
 * Drives AdFacade.sync over three URLs: one with an unknown scheme, one answered with 500, and one
 * carrying a Date header. sync finishes in the background, so the test polls the done flag for up
 * to 5 seconds (100 rounds of 50 ms). It then checks that the facade's date comes from that
 * header.
 */
package app.core.util.runtime.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class AdFacadeTest {

    @Test
    public void syncTakesTheTimeOfTheFirstServerThatAnswers() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start(java.net.InetAddress.getLoopbackAddress(), 0);
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().addHeader("Date", "Sun, 01 Jul 2001 12:00:00 GMT"));
        // Replacing the scheme with nohttp makes the first URL fail before any request reaches the
        // server.
        String unreachable = server.url("/missing").toString().replace("http:", "nohttp:");
        AdFacade facade = new AdFacade();
        facade.urls = new String[]{unreachable, server.url("/a").toString(), server.url("/b").toString()};

        facade.sync();
        for (int i = 0; i < 100 && !facade.done; i++) {
            Thread.sleep(50);
        }

        assertTrue(facade.done);
        // Two requests: the 500 on /a does not end the search, but the Date header from /b does,
        // and no URL follows it.
        assertEquals(2, server.getRequestCount());
        // The first recorded request, the one to /a, uses HEAD, so only headers are fetched.
        assertEquals("HEAD", server.takeRequest(1, TimeUnit.SECONDS).getMethod());
        long expected = Date.parse("Sun, 01 Jul 2001 12:00:00 GMT");
        long got = facade.getDate().getTime();
        // On failure, the message shows both millisecond values side by side.
        assertTrue(got + " vs " + expected, Math.abs(got - expected) < 5000);
        server.shutdown();
    }
}
