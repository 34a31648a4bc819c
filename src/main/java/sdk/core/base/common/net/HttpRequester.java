/*
 * Opens an HttpURLConnection with 10-second connect and read timeouts and writes the body when one
 * is given. The status and the reply read as UTF-8 text are wrapped in an HttpResponse. Any
 * exception, from a malformed address to a timeout, returns null.
 */
package sdk.core.base.common.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Sends a request: a GET, or a POST when there is a body. Null when the address can't be reached. */
public class HttpRequester {
    public HttpResponse requestVerifyCode(String url, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // setDoOutput makes HttpURLConnection send a POST; with a null or empty body the
            // request stays a GET.
            if (body != null && !body.isEmpty()) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            // getResponseCode sends the request and waits for the status line.
            int status = connection.getResponseCode();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // For status 400 and up the body comes from the error stream, which can be null, hence
            // the check in the loop; an error status still returns a response, not null.
            try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                byte[] buffer = new byte[4096];
                // Reads in 4096-byte chunks until read returns -1 at the end of the stream.
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            return new HttpResponse(status, bytes.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        } finally {
            // Disconnect runs on success and on failure alike.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
