/*
 * Reports analytics events through AnalyticsReporter and fetches ad URLs in the background.
 * setLevel moves a one-way progress level upward, records the time of its first accepted call in
 * the shared static startTime, and sends a level event carrying the CPU ABI and the elapsed time.
 * track, trackPair and trackSimple all funnel into trackInternal, which copies the map, logs the
 * event and reports it. loadAd runs a cached GET inside a Runnable given to EmptyPlaceholder. It
 * passes the body to the AdListener2 callback, or an empty string when the code is not 200.
 */
package app.core.sdk.internal.main;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.galriren.AnalyticsReporter;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import app.core.util.runtime.SdkRoot.HttpClientManager;
import app.core.util.runtime.listener.EmptyPlaceholder;
import app.core.util.runtime.common.PrefsStore;
import app.core.util.runtime.support.Logger2;
import app.util.AppInfoProvider;

public final class FeedAdManager {
    /**
     * Zero means no level has been accepted yet. It is set once, on the first setLevel call that
     * raises the level, and elapsed times are measured from it.
     */
    public static long startTime = 0L;
    /**
     * Starts at -1 so that any level of 0 or more is accepted first. After that it only increases.
     */
    public static int currentLevel = -1;

    public static void setLevel(int level) {
        // Equal or lower levels are ignored, so each level is reported at most once per process.
        // Levels can be skipped but never revisited.
        if (level <= currentLevel) {
            return;
        }
        currentLevel = level;
        if (startTime == 0L) {
            startTime = System.currentTimeMillis();
        }
        // Levels other than 1 to 3 leave the name empty. The level is still stored, but nothing is
        // reported.
        String eventName = "";
        switch (currentLevel) {
            case 1:
                eventName = HexDecryptUtils.decrypt(new byte[]{}, 103);
                break;
            case 2:
                eventName = HexDecryptUtils.decrypt(new byte[]{}, 10);
                break;
            case 3:
                eventName = Base64DecryptUtils.decrypt(new byte[]{}, 10);
                break;
        }
        if (eventName.length() > 0) {
            ArrayMap<String, String> map1 = new ArrayMap<>(1);
            String abi = Build.CPU_ABI;
            map1.put(Base64DecryptUtils.decrypt(new byte[]{}, 239), abi);
            long duration = System.currentTimeMillis() - startTime;
            // Capped at ten minutes, otherwise rounded down to 100 ms; negative values become -1
            if (duration > 600000) {
                duration = 600000;
            } else {
                duration = duration < 0 ? -1 : duration / 100 * 100;
            }
            // For example, 12345 ms becomes 12300 and 700000 ms becomes 600000. The value is sent
            // as a decimal string.
            String durationStr = duration + "";
            map1.put(HexDecryptUtils.decrypt(new byte[]{}, 38), durationStr);
            // One particular level event is preceded by an extra event that carries the same map.
            if (eventName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 133))) {
                track(Base64DecryptUtils.decrypt(new byte[]{}, 244), map1);
            }
            track(eventName, map1);
            // For one event name, a channel event is also sent, gated on a stored int read as
            // nonzero. A 1 is written to preferences before that event is tracked.
            if (TextUtils.equals(eventName, HexDecryptUtils.decrypt(new byte[]{}, 79))) {
                boolean isSend = PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 178), 0) != 0;
                if (!isSend) {
                    Map<String, String> map2 = new HashMap<>();
                    // Appending an empty string turns the channel id into a String whatever its
                    // type, and a null reference becomes "null".
                    String channel = AppInfoProvider.getInstance().getChannelId() + "";
                    map2.put(Base64DecryptUtils.decrypt(new byte[]{}, 250), channel);
                    PrefsStore.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 35), 1);
                    track(Base64DecryptUtils.decrypt(new byte[]{}, 12), map2);
                }
            }
        }
    }

    /**
     * Sends an event named by the key whose only map entry maps the key to the value.
     */
    public static void trackPair(String key, String value) {
        ArrayMap<String, String> data = new ArrayMap<>(1);
        data.put(key, value);
        track(key, data);
    }

    public static void trackInternal(String event, Map<String, String> map, boolean fromSdk) {
        // Entries are copied into a new HashMap, so the reporter gets its own map. A null map
        // yields an empty one.
        Map<String, String> newMap = new HashMap<>();
        if (map != null) {
            for (String key : map.keySet()) {
                newMap.put(key, map.get(key));
            }
        }
        String msg = HexDecryptUtils.decrypt(new byte[]{}, 180) + event;
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 50), msg);
        AnalyticsReporter.reportEvent(event, newMap);
    }

    public static void track(String event, Map<String, String> map) {
        trackInternal(event, map, false);
    }

    /**
     * Sends an event whose single entry maps the event name to itself.
     */
    public static void trackSimple(String event) {
        trackPair(event, event);
    }

    public static long getStartTime() {
        return startTime;
    }

    /**
     * The fetch and the listener call both happen inside the Runnable handed to EmptyPlaceholder's
     * execute.
     */
    public static void loadAd(final String url, final AdListener2 listener) {
        String msg = HexDecryptUtils.decrypt(new byte[]{}, 205) + url;
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 147), msg);
        EmptyPlaceholder client = EmptyPlaceholder.getInstance();
        client.execute(new Runnable() {
            public void run() {
                HttpClientManager sender = HttpClientManager.getInstance();
                app.core.util.runtime.SdkRoot.HttpResult response = sender.getCached(url, "");
                // Only HTTP 200 counts as success, and any other code gives the listener an empty
                // string. An empty result therefore cannot tell a failure apart from an empty
                // body.
                if (response.getCode() == HttpURLConnection.HTTP_OK) {
                    String processPart1 = HexDecryptUtils.decrypt(new byte[]{}, 165);
                    String processPart2 = response.getBody();
                    String newMsg = processPart1 + processPart2;
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 119), newMsg);
                    // The listener is optional; a null one simply skips the callback.
                    if (listener != null) {
                        String wrappedResponse = response.getBody();
                        listener.onResult(wrappedResponse);
                    }
                } else {
                    if (listener != null) {
                        listener.onResult("");
                    }

                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 1), HexDecryptUtils.decrypt(new byte[]{}, 77));
                }
            }
        });
    }

    /**
     * Receives the response body from loadAd, or an empty string when the code is not 200.
     */
    public interface AdListener2 {
        void onResult(String result);
    }
}
