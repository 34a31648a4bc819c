/*
 * Shared setup for the plug-in tests. start() empties the global config, settings and recorded
 * lists, then starts SdkExample on the Robolectric application, so it must run before a test reads
 * any of them. hex() and b64() call the decrypt helpers with an empty byte array and a key, so
 * tests look up the same key strings the plug-in gets from those helpers.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.SdkExample;
import com.qq.e.comm.plugin.ad.ActionQueue;
import com.qq.e.comm.plugin.core.GdtContext;
import com.qq.e.comm.plugin.report.ReportHelper;
import com.qq.e.comm.plugin.stat.EventDispatcher;

import org.robolectric.RuntimeEnvironment;

// Starts the SDK example on a fresh config, and names the plug-in's hidden keys by the same calls.
final class GdtTestSupport {
    private GdtTestSupport() {
    }

    static void start() {
        GdtContext.getInstance().getConfig().clear();
        GdtContext.getInstance().getSettings().clear();
        EventDispatcher.events.clear();
        ActionQueue.committed.clear();
        ReportHelper.errors.clear();
        SdkExample.start(RuntimeEnvironment.getApplication());
    }

    static String hex(int key) {
        return HexDecryptUtils.decrypt(new byte[0], key);
    }

    static String b64(int key) {
        return Base64DecryptUtils.decrypt(new byte[0], key);
    }

    /**
     * Scans the shared event list while holding its monitor, and matches any event with that id.
     */
    static boolean reported(int eventId) {
        synchronized (EventDispatcher.events) {
            return EventDispatcher.events.stream().anyMatch(event -> event.id == eventId);
        }
    }
}
