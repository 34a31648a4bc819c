/*
 * Runs HttpClientManager's POST and asynchronous GET calls against a local MockWebServer. It
 * checks that the request bytes arrive and the response code and body come back, and that a
 * dropped connection reaches the listener as a result carrying HttpClientManager.failureCode and
 * no body. A new server is started before each test and shut down after it.
 */
package app.core.util.runtime.SdkRoot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.util.runtime.HttpCallbacks;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class HttpClientManagerTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        // Port 0 lets the system choose a free port on the loopback address; server.url builds
        // URLs for it.
        server.start(java.net.InetAddress.getLoopbackAddress(), 0);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }


    @Test
    public void postSendsTheBytesAndGivesTheAnswerBack() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(201).setBody("stored"));
        byte[] payload = {1, 2, 3, 42};

        // postBytes returns the HttpResult directly, so the response is complete once the call
        // returns.
        HttpResult answer = HttpClientManager.getInstance().postBytes(server.url("/upload").toString(), payload);

        assertEquals(201, answer.getCode());
        assertArrayEquals("stored".getBytes(StandardCharsets.UTF_8), answer.getBytes());
        // takeRequest waits up to five seconds and gives null if no request came.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertArrayEquals(payload, request.getBody().readByteArray());
    }

    @Test
    public void aFailingServerReachesTheListenerWithTheFailureCode() throws Exception {
        // The server drops the connection before sending anything, so the call fails instead of
        // getting an HTTP code.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<HttpResult> answer = new AtomicReference<>();

        // The listener is called on another thread, so the latch and AtomicReference pass its
        // result back to the test thread.
        HttpClientManager.getInstance().getAsync(server.url("/down").toString(), null, new HttpCallbacks.EventListener() {
            @Override
            public void onEvent(HttpResult event) {
                answer.set(event);
                done.countDown();
            }
        }, "tag");

        // The test fails if no result arrives within ten seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(HttpClientManager.failureCode, answer.get().getCode());
        assertEquals(null, answer.get().getBody());
    }
}
