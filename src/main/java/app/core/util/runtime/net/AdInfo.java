package app.core.util.runtime.net;

import android.os.SystemClock;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Time probe of the network time: reads a server's clock from the Date header of its answer.
 */
public class AdInfo {
    private long serverTime;
    private long elapsed;
    private long offset;

    /**
     * Asks the server at url for its time; true when it answered with a date.
     */
    public boolean probe(String url, int timeout) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("HEAD");
            long sent = SystemClock.elapsedRealtime();
            connection.getResponseCode();
            long received = SystemClock.elapsedRealtime();
            long date = connection.getDate();
            if (date == 0) {
                return false;
            }
            // the server's time when the answer arrived: its date plus half the round trip
            serverTime = date + (received - sent) / 2;
            elapsed = received;
            offset = serverTime - System.currentTimeMillis();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The server's time, in milliseconds, at {@link #elapsed()}. */
    public long getServerTime() {
        return serverTime;
    }

    /** SystemClock.elapsedRealtime() when the answer arrived. */
    public long elapsed() {
        return elapsed;
    }

    /** How far the server's clock is ahead of the local clock, in milliseconds. */
    public long getOffset() {
        return offset;
    }
}
