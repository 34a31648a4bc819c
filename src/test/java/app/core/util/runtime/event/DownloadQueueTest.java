/*
 * Drives DownloadQueue against a MockWebServer: one download runs to completion and reports
 * progress, and a second, throttled download is removed partway. The test waits on events that
 * arrive on the queue's own threads and on the main looper, so it polls while idling the looper.
 * The second part also listens on EventBus to see the report posted after removal, and drains the
 * main looper before it ends so that report does not reach the next test.
 */
package app.core.util.runtime.event;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.core.util.runtime.model.DownloadEvent;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class DownloadQueueTest {
    /**
     * One server serves both downloads in the order their responses are queued.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void downloadsAddedUrlWithProgressAndRemoveCancels() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // 40 KiB whose bytes cycle through 0 to 255, since the byte cast wraps, so a file written
        // with a shifted or missing chunk would not compare equal.
        byte[] body = new byte[40 * 1024];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        server.enqueue(new MockResponse().setBody(new Buffer().write(body)));
        // The second response is sent 1024 bytes every 100 ms, so its 40 KiB take about four
        // seconds, which leaves time to remove it while it runs.
        server.enqueue(new MockResponse().setBody(new Buffer().write(body)).throttleBody(1024, 100, TimeUnit.MILLISECONDS));
        DownloadQueue queue = DownloadQueue.getInstance(context);
        // the queue names the file after the part of the URL that follows these markers
        String marker = Base64DecryptUtils.decrypt(new byte[]{}, 51) + Base64DecryptUtils.decrypt(new byte[]{}, 189);

        String url = server.url("/" + marker + "first.bin").toString();
        // addDownload returns the id under which the listener is registered.
        List<DownloadEvent> events = listen(queue, queue.addDownload(new DownloadQueue.EmptyPlaceholder(url)));
        // Status 2 is the one this test treats as completion; the wait ends when the latest event
        // has it.
        waitUntil(() -> !events.isEmpty() && events.get(events.size() - 1).getStatus() == 2);
        DownloadEvent done = events.get(events.size() - 1);
        assertEquals(100, done.getPercent());
        // At least one status-5 event came with a percent strictly between 0 and 100.
        assertTrue(events.stream().anyMatch(e -> e.getStatus() == 5 && e.getPercent() > 0 && e.getPercent() < 100));
        File file = new File(done.getPath());
        // The file sits directly in the queue's cache directory.
        assertEquals(new File(queue.getCachePath(context)), file.getParentFile());
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));

        String slowUrl = server.url("/" + marker + "second.bin").toString();
        List<DownloadEvent> slowEvents = listen(queue, queue.addDownload(new DownloadQueue.EmptyPlaceholder(slowUrl)));
        // The first status-5 event shows the slow download is underway, and its path names the
        // partial file.
        waitUntil(() -> slowEvents.stream().anyMatch(e -> e.getStatus() == 5));
        File partial = new File(slowEvents.get(0).getPath());
        // Registered only now, so it collects the events the queue posts on EventBus around the
        // removal.
        Posted posted = new Posted();
        EventBus.getDefault().register(posted);
        // Removing by URL stops the download and deletes the partial file.
        queue.removeDownload(slowUrl);
        waitUntil(() -> !partial.exists());
        // the stopped download reports its end; the main thread takes that report before the next test
        waitUntil(() -> posted.events.stream().anyMatch(e -> e.getStatus() == -8));
        // Idling after unregistering runs any delivery still queued on the main thread within this
        // test.
        EventBus.getDefault().unregister(posted);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The removed download never reported status 2.
        assertTrue(slowEvents.stream().noneMatch(e -> e.getStatus() == 2));
    }

    /** Hears each download event on the thread that posts it. */
    public static class Posted {
        /**
         * Events are added from the posting thread and read from the test thread, so a
         * copy-on-write list avoids concurrent-modification errors.
         */
        final List<DownloadEvent> events = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(DownloadEvent event) {
            events.add(event);
        }
    }

    /**
     * Registers a listener that appends each event, then idles the main looper once so work posted
     * there so far runs before the caller starts waiting.
     */
    private static List<DownloadEvent> listen(DownloadQueue queue, long id) {
        List<DownloadEvent> events = new CopyOnWriteArrayList<>();
        queue.putListener(id, events::add);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return events;
    }

    /**
     * Polls for up to ten seconds, idling the main looper every 10 ms because deliveries posted to
     * it run only when the test idles it; the final assertion fails if the condition is still
     * false at the deadline.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
