/*
 * Sends ad HTTP requests through HttpURLConnection and wraps the status code, message, content
 * length and body stream in an AdListener. load calls execute with TIMEOUT; execute calls
 * openConnection, which sets headers, method and timeouts, writes a form body through writeBody
 * for POST, then connects. A 301 or 302 is followed once by reopening the same request against a
 * URL read from a response header. When the class loads, the static block replaces the default
 * HTTPS socket factory, so HttpsURLConnection instances created later that don't set their own
 * factory use it.
 */
package adsdk.internal.core.base.common.ad.http;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import app.core.util.runtime.support.Logger2;
import adsdk.internal.core.base.common.util.TimeoutSettings;
import adsdk.internal.impl.base.common.network.http.AdListener;
import AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.network.request.NameValuePair;
import adsdk.internal.impl.base.common.network.http.HttpExecutor;

public class HttpAdClient implements HttpExecutor {

    /**
     * Passed to both setConnectTimeout and setReadTimeout, so it is in milliseconds and each phase
     * gets three times BASE_TIMEOUT; if BASE_TIMEOUT were 5000, each would be 15000.
     */
    public static final int TIMEOUT = (TimeoutSettings.BASE_TIMEOUT * 3);

    // Every socket created for HttpsURLConnection gets its enabled protocols set explicitly.
    static {
        try {
            // If getInstance or init throws in the initializer below, the exception reaches the
            // catch blocks, setDefaultSSLSocketFactory never runs and the platform default factory
            // stays in place.
            HttpsURLConnection.setDefaultSSLSocketFactory(new SSLSocketFactory() {

                // One delegate is built per factory and shared by every socket it creates; the
                // overrides below only pass calls through and then adjust the returned socket.
                public SSLSocketFactory delegate;

                {
                    SSLContext instance = SSLContext.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 224));
                    // Null key managers, trust managers and random source make the context fall
                    // back to the platform defaults for each.
                    instance.init(null, null, null);
                    this.delegate = instance.getSocketFactory();
                }

                @Override
                public String[] getDefaultCipherSuites() {
                    return this.delegate.getDefaultCipherSuites();
                }

                @Override
                public String[] getSupportedCipherSuites() {
                    return this.delegate.getSupportedCipherSuites();
                }

                @Override
                public Socket createSocket(Socket socket, String str, int i, boolean z) throws IOException {
                    Socket createSocket = this.delegate.createSocket(socket, str, i, z);
                    applyProtocols(createSocket);
                    return createSocket;
                }

                @Override
                public Socket createSocket(String str, int i) throws IOException, UnknownHostException {
                    Socket createSocket = this.delegate.createSocket(str, i);
                    applyProtocols(createSocket);
                    return createSocket;
                }

                @Override
                public Socket createSocket(String str, int i, InetAddress inetAddress, int i2) throws IOException, UnknownHostException {
                    Socket createSocket = this.delegate.createSocket(str, i, inetAddress, i2);
                    applyProtocols(createSocket);
                    return createSocket;
                }

                @Override
                public Socket createSocket(InetAddress inetAddress, int i) throws IOException {
                    Socket createSocket = this.delegate.createSocket(inetAddress, i);
                    applyProtocols(createSocket);
                    return createSocket;
                }

                @Override
                public Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress2, int i2) throws IOException {
                    Socket createSocket = this.delegate.createSocket(inetAddress, i, inetAddress2, i2);
                    applyProtocols(createSocket);
                    return createSocket;
                }

                // Plain sockets and null pass through unchanged; for an SSLSocket, the protocols
                // the delegate enabled are replaced by the array given here.
                public final Socket applyProtocols(Socket socket) {
                    if (socket != null && (socket instanceof SSLSocket)) {
                        ((SSLSocket) socket).setEnabledProtocols(new String[]{});
                    }
                    return socket;
                }
            });
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Writes the request's pairs as URL-encoded key, separator, value, separator text; any
     * exception is swallowed, so a failed write still lets the caller go on to connect.
     */
    public final void writeBody(HttpURLConnection httpURLConnection, HttpRequest httpRequest) {
        OutputStreamWriter outputStreamWriter = null;
        try {
            httpURLConnection.setDoOutput(true);
            List<NameValuePair> params = httpRequest.f();
            // With no pairs nothing is written, though output has already been enabled.
            if (params != null && params.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < params.size(); i++) {
                    NameValuePair pair = params.get(i);
                    // A null pair, or one with an empty key or value, is skipped and adds no
                    // separators.
                    if (!(pair == null || TextUtils.isEmpty(pair.getKey()) || TextUtils.isEmpty(pair.getValue()))) {
                        sb.append(URLEncoder.encode(pair.getKey(), HexDecryptUtils.decrypt(new byte[]{}, 142)));
                        sb.append(HexDecryptUtils.decrypt(new byte[]{}, 101));
                        sb.append(URLEncoder.encode(pair.getValue(), HexDecryptUtils.decrypt(new byte[]{}, 95)));
                        sb.append(HexDecryptUtils.decrypt(new byte[]{}, 65));
                    }
                }
                // drop the trailing separator
                if (sb.length() > 0) {
                    sb = sb.deleteCharAt(sb.length() - 1);
                }
                // Calling getOutputStream connects the request; with no charset given, the writer
                // uses the platform default charset.
                outputStreamWriter = new OutputStreamWriter(httpURLConnection.getOutputStream());
                try {
                    outputStreamWriter.write(sb.toString());
                    outputStreamWriter.flush();
                } catch (Exception ignored) {
                }
            }
        } catch (Exception ignored) {
        } finally {
            app.util.io.AdListener.closeQuietly(outputStreamWriter);
        }
    }

    /**
     * Headers are set before the method and timeouts, and the body is written before connect,
     * because request properties can't be changed once the connection is open.
     */
    public final HttpURLConnection openConnection(String str, HttpRequest httpRequest, int i) throws Exception {
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
        List<NameValuePair> headers = httpRequest.b();
        if (headers != null) {
            for (NameValuePair pair : headers) {
                httpURLConnection.setRequestProperty(pair.getKey(), pair.getValue());
            }
        }
        // A GET request gets one method string; any other method value gets the second.
        httpURLConnection.setRequestMethod(httpRequest.d() == HttpRequest.Method.GET ? Base64DecryptUtils.decrypt(new byte[]{}, 172) : Base64DecryptUtils.decrypt(new byte[]{}, 164));
        httpURLConnection.setConnectTimeout(i);
        httpURLConnection.setReadTimeout(i);
        if (httpRequest.d() == HttpRequest.Method.POST) {
            writeBody(httpURLConnection, httpRequest);
        }
        // For POST the body write has already connected, and a second connect call is ignored; for
        // GET this opens the connection.
        httpURLConnection.connect();
        return httpURLConnection;
    }

    /**
     * Returns null on any exception, so callers must check for null as well as for a non-200 code.
     */
    public AdListener execute(HttpRequest httpRequest, int i) {
        try {
            HttpURLConnection connection = openConnection(httpRequest.a(), httpRequest, i);
            int responseCode = connection.getResponseCode();
            String responseMessage = connection.getResponseMessage();
            // follow a single redirect
            if (responseCode == 301 || responseCode == 302) {
                // A missing header makes new URL throw in openConnection, which the catch below
                // turns into a null result.
                String headerField = connection.getHeaderField(Base64DecryptUtils.decrypt(new byte[]{}, 21));
                connection.disconnect();
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 231), Base64DecryptUtils.decrypt(new byte[]{}, 94) + responseCode + HexDecryptUtils.decrypt(new byte[]{}, 239) + responseMessage + HexDecryptUtils.decrypt(new byte[]{}, 209) + headerField + HexDecryptUtils.decrypt(new byte[]{}, 115));
                // The same request is reused, so its headers are sent again and, for POST, its
                // body is written again; a second redirect is not followed and is returned as a
                // non-200 result.
                connection = openConnection(headerField, httpRequest, i);
                responseCode = connection.getResponseCode();
                responseMessage = connection.getResponseMessage();
            }
            if (TextUtils.isEmpty(responseMessage)) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 66), HexDecryptUtils.decrypt(new byte[]{}, 126) + responseCode);
            } else {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 128), Base64DecryptUtils.decrypt(new byte[]{}, 228) + responseCode + HexDecryptUtils.decrypt(new byte[]{}, 157) + responseMessage);
            }
            // Any code but 200, including other 2xx codes, gives a result with length 0 and no
            // stream.
            if (responseCode != 200) {
                return new AdListener(responseCode, responseMessage, 0L, null);
            }
            InputStream inputStream = connection.getInputStream();
            // The lowercased encoding header is checked by substring; on a match the body stream
            // is wrapped in a GZIPInputStream.
            if (!TextUtils.isEmpty(connection.getContentEncoding())) {
                String lowerCase = connection.getContentEncoding().toLowerCase(Locale.getDefault());
                if (!TextUtils.isEmpty(lowerCase) && lowerCase.indexOf(Base64DecryptUtils.decrypt(new byte[]{}, 186)) >= 0) {
                    inputStream = new GZIPInputStream(connection.getInputStream());
                }
            }
            // The connection stays open on success, and the caller owns the stream; the length
            // comes from the header, so it is -1 when unknown and the compressed size when gzip is
            // used.
            return new AdListener(responseCode, responseMessage, connection.getContentLength(), inputStream);
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 90), HexDecryptUtils.decrypt(new byte[]{}, 2), e);
            return null;
        }
    }

    @Override
    public AdListener load(HttpRequest httpRequest) {
        return execute(httpRequest, TIMEOUT);
    }
}
