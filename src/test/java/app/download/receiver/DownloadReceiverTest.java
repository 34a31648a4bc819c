/*
 * Sends download-status broadcasts to the app and checks that they reach a listener on
 * DownloadManager2 and update its per-package ProgressState map. A package-event broadcast then
 * has to report the install and remove the record. Receivers run on the main looper, so every send
 * and every wait idles it. waitUntil retries each condition for up to 5 seconds and, on failure,
 * prints the recorded calls and states.
 */
package app.download.receiver;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.DownloadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.download.model.DownloadManager2;
import app.download.model.ProgressState;

@RunWith(RobolectricTestRunner.class)
public class DownloadReceiverTest {
    /**
     * A copy-on-write list, because listener callbacks may add entries while waitUntil reads the
     * list.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();

    @Test
    public void statusBroadcastsReachListenerAndProgressState() throws Exception {
        // Registered before the first broadcast, otherwise the started callback would be missed.
        DownloadManager2.getInstance().addListener(new Recorder());

        // Status 1 with progress 0 should give the started callback and a stored state of 1.
        send(1, 0, 0);
        waitUntil(() -> calls.contains("started game.pkg") && stateIs(1, 0));
        // Status 5 with progress 40 should give a progress call with 40 and a stored state of 3,
        // so the broadcast status and the stored state use different numbers.
        send(5, 40, -2);
        waitUntil(() -> calls.contains("progress game.pkg 40") && stateIs(3, 40));
        // the package's install ends the record through the package-event receiver
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 83),
                Uri.fromParts(HexDecryptUtils.decrypt(new byte[]{}, 41), "game.pkg", null)));
        // Both parts must hold: the listener heard the install, and the package's entry is gone
        // from the map.
        waitUntil(() -> calls.contains("installed game.pkg") && !states().containsKey("game.pkg"));
    }

    private static Map<String, ProgressState> states() {
        return DownloadManager2.getInstance().states;
    }

    /**
     * A missing record counts as false, so waitUntil keeps polling until the receiver has created
     * it.
     */
    private static boolean stateIs(int state, int progress) {
        ProgressState current = states().get("game.pkg");
        return current != null && current.state == state && current.progress == progress;
    }

    /**
     * The action and extra keys all come from decrypted strings. The main looper is idled once at
     * once so the receiver has run before polling starts.
     */
    private void send(int status, int progress, int code) {
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 21))
                .putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 15), "game.pkg")
                .putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 218), status)
                .putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 191), progress)
                .putExtra(HexDecryptUtils.decrypt(new byte[]{}, 46), code));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(5);
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The condition is evaluated once more after the loop, so the assertion reflects the final
        // state, even if the deadline passed just as it became true.
        assertTrue("calls: " + calls + ", states: " + states(), condition.getAsBoolean());
    }

    /**
     * Turns every callback into a plain string such as "progress game.pkg 40", so waits can match
     * exact entries.
     */
    private class Recorder implements DownloadListener {
        public void onDownloadStarted(String packageName) { calls.add("started " + packageName); }
        public void onDownloadProgressUpdated(String packageName, int progress) { calls.add("progress " + packageName + " " + progress); }
        public void onDownloadPaused(String packageName) { calls.add("paused " + packageName); }
        public void onDownloadFinished(String packageName) { calls.add("finished " + packageName); }
        public void onDownloadFailed(String packageName, int code) { calls.add("failed " + packageName + " " + code); }
        public void onCancelDownload(String packageName) { calls.add("cancel " + packageName); }
        public void onInstallStart(String packageName) { calls.add("install " + packageName); }
        public void onInstallSuccess(String packageName) { calls.add("installed " + packageName); }
        public void onInstallFailed(String packageName, int code) { calls.add("install failed " + packageName + " " + code); }
    }
}
