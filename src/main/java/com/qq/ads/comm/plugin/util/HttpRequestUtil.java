/*
 * Sends GET requests through the shared HttpClient queue without waiting for the result. The
 * shorter overloads fill in defaults (high priority, no headers, no listener) and pass down to the
 * four-argument form. That form checks the url, builds the request, copies the headers and
 * enqueues it.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.net.HttpClient;
import com.qq.e.comm.plugin.net.HttpListener;
import com.qq.e.comm.plugin.net.RequestPriorityType;
import com.qq.e.comm.plugin.net.http.HttpGetRequest;
import com.qq.e.comm.plugin.net.http.HttpRequest2;
import com.qq.e.comm.plugin.net.http.HttpResponse;

import java.util.Iterator;
import java.util.Map;

public class HttpRequestUtil {
    public static void request(String url) {
        request(url, true, null);
    }

    public static void request(String url, boolean highPriority) {
        request(url, highPriority, null);
    }

    public static void request(String url, boolean highPriority, HttpListener listener) {
        request(url, highPriority, null, listener);
    }

    public static void request(String url, boolean highPriority, Map<String, String> headers, final HttpListener listener) {
        // A null or empty url is logged and dropped before anything is queued, so the listener is
        // never called in that case.
        if (TextUtils.isEmpty(url)) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 44), new Object[0]);
            return;
        }

        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 100) + url, new Object[0]);
        HttpRequest2 req = new HttpGetRequest(url, HttpRequest2.HttpMethod.GET, null);
        if (headers != null) {
            // Each map entry becomes one header through addHeader; a null map adds none.
            Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                req.addHeader(entry.getKey(), entry.getValue());
            }

        }
        String request = Logger2.describe(req);
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 187), request);

        // Without a caller listener, the outcome is only logged
        HttpClient.getInstance().enqueue(req, highPriority ? RequestPriorityType.RequestPriority.High : RequestPriorityType.RequestPriority.Low, listener == null ? new HttpListener() {
            @Override
            public void onResponse(HttpRequest2 request, HttpResponse response) {
                // The fallback listener captures url so the log can tie the status code to the
                // request that produced it.
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 249) + url + HexDecryptUtils.decrypt(new byte[]{}, 90) + response.getStatusCode(), new Object[0]);
            }

            @Override
            public void onException(Exception ex) {
                // Only the exception message is logged here; the stack trace is not kept.
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 234) + url + HexDecryptUtils.decrypt(new byte[]{}, 196) + ex.getMessage());
            }

        } : listener);
    }
}
