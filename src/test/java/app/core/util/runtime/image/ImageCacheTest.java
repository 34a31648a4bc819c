/*
 * Exercises the ImageCache singleton under Robolectric with native graphics, so real PNG encoding
 * and decoding run. A MockWebServer serves the bytes. The load helper starts an asynchronous load
 * and pumps the main looper until one of the two callbacks fills a shared reference. The first
 * test proves that a second load of the same URL comes from disk without a new request. The second
 * proves that undecodable bytes end in the error callback and leave nothing cached.
 */
package app.core.util.runtime.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.android.lib.string.decrypt.HexDecryptUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCacheTest {
    /**
     * JUnit builds a new instance for every test, so each test gets its own server, and stopServer
     * shuts it down afterwards.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void downloadsCachesOnDiskAndLoadsAgainFromCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A solid red 6x4 bitmap encoded as PNG at quality 100 decodes back exactly, so a pixel
        // can be compared with Color.RED.
        Bitmap image = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Only one response is queued, so the cache has to serve the second load; the request
        // count at the end confirms it never reached the server again.
        server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        String url = server.url("/logo.png").toString();

        Bitmap first = (Bitmap) load(context, url);
        assertEquals(6, first.getWidth());
        assertEquals(Color.RED, first.getPixel(1, 1));
        // The private app directory whose name HexDecryptUtils.decrypt returns must hold exactly
        // one non-empty file after the first download.
        File[] cached = context.getDir(HexDecryptUtils.decrypt(new byte[]{}, 9), Context.MODE_PRIVATE).listFiles();
        assertEquals(1, cached.length);
        assertTrue(cached[0].length() > 0);

        // A height of 4 shows that the cached bytes decode to the same 6x4 image.
        Bitmap second = (Bitmap) load(context, url);
        assertEquals(4, second.getHeight());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void bytesThatAreNoImageReachTheErrorCallback() throws Exception {
        // Two identical bodies are queued, so that even if the cache asks twice, each request gets
        // the same undecodable bytes.
        server.enqueue(new MockResponse().setBody("not an image"));
        server.enqueue(new MockResponse().setBody("not an image"));

        Object result = load(RuntimeEnvironment.getApplication(), server.url("/broken.png").toString());
        // onError stores its message and onBitmap stores a Bitmap, so the type of the result tells
        // which callback ran.
        assertTrue(result instanceof String);
        assertFalse(ImageCache.instance().isCached(server.url("/broken.png").toString()));
    }

    /**
     * Starts a load and polls for up to 10 seconds. Robolectric runs posted callbacks only when
     * the main looper is idled, so each round idles it and then sleeps 10 ms so background work
     * can progress. Returns the Bitmap or the error message, and fails if neither arrives.
     */
    private static Object load(Context context, String url) throws InterruptedException {
        // The callback may run on another thread, and the AtomicReference makes its value visible
        // to the polling loop.
        AtomicReference<Object> result = new AtomicReference<>();
        ImageCache.instance().load(context, url, new ImageCache.ImageLoadCallback() {
            public void onBitmap(String key, Bitmap targetBitmap) {
                result.set(targetBitmap);
            }

            public void onError(String imageId, String message) {
                result.set(message);
            }
        });
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (result.get() == null && System.nanoTime() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(result.get());
        return result.get();
    }
}
