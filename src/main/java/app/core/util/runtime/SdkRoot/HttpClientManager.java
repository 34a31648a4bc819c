/*
 * Wraps one shared OkHttpClient, built with the HttpTimeouts values in seconds and no proxy,
 * behind blocking GET and POST helpers and one queued GET. Each blocking helper builds a Request,
 * runs it on the calling thread and copies the status code, message and either the body text or
 * the raw bytes into a new HttpResult. Exceptions from running the call are caught, so on failure
 * the HttpResult keeps only the fields set before the failure. getAsync reports through an
 * HttpCallbacks listener instead, and buildUrl appends query parameters for both kinds of GET.
 */
package app.core.util.runtime.SdkRoot;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.IOException;
import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import app.core.util.runtime.HttpCallbacks;
import app.core.util.runtime.support.Logger2;

import okhttp3.Callback;
import okhttp3.RequestBody;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.MediaType;

/**
 *  请求帮助类
 */
public class HttpClientManager {

    public static HttpClientManager instance;
    /**
     * getAsync stores this code when OkHttp reports a transport failure; -1 is never a real HTTP
     * status, so listeners can tell the two apart.
     */
    public static int failureCode = -1;
    public static String tag = "HttpClientManager";
    /**
     * Used only to guard the creation in getInstance.
     */
    public static ReentrantLock lock = new ReentrantLock();
    public HttpTimeouts timeouts;
    public OkHttpClient client;


    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both passed the outer one from building two clients.
     */
    public static HttpClientManager getInstance() {
        // double-checked creation of the shared instance
        if (null == instance) {
            lock.lock();
            if (null == instance) {
                instance = new HttpClientManager();
            }
            lock.unlock();
        }
        return instance;
    }

    /**
     * Timeouts come from a fresh HttpTimeouts, 10 seconds each by default, and are fixed into the
     * client when it is built.
     */
    public HttpClientManager() {
        try {
            timeouts = new HttpTimeouts();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(timeouts.connectTimeout, TimeUnit.SECONDS);
            builder.readTimeout(timeouts.readTimeout, TimeUnit.SECONDS);
            builder.writeTimeout(timeouts.writeTimeout, TimeUnit.SECONDS);
            // An explicit Proxy.NO_PROXY makes OkHttp connect directly and ignore the system proxy
            // selector.
            builder.proxy(Proxy.NO_PROXY);

            client = builder.build();
        } catch (Exception e) {
        }
    }
    public static String getTag() {
        return tag;
    }

    /**
     * Sends the key string as a POST body, with the media type from the decrypt call, and returns
     * the answer as text through requestCached.
     */
    public HttpResult getCached(String url, String key) {
        return requestCached(url, RequestBody.create(MediaType.parse(HexDecryptUtils.decrypt(new byte[]{}, 162)), key));
    }

    /**
     * A plain GET: with null params buildUrl returns the URL unchanged.
     */
    public HttpResult get(String url) {
        return getWithParams(url, null);
    }

    /**
     * Sends raw bytes through requestWithCache, so the answer arrives in getBytes and getBody
     * stays null.
     */
    public HttpResult postBytes(String url, byte[] bytesMap) {
        return requestWithCache(url, RequestBody.create(MediaType.parse(Base64DecryptUtils.decrypt(new byte[]{}, 73)), bytesMap));
    }


    /**
     * get
     */
    public HttpResult getWithParams(String url, Map<String, String> params) {
        Request.Builder builder = new Request.Builder();
        String getUrl = buildUrl(url, params);
        builder.url(getUrl);

        builder.get();

        Request request = builder.build();
        HttpResult SessionState = new HttpResult();
        try {
            // execute blocks until a response or a timeout arrives, so this must run off Android's
            // main thread.
            Call call = client.newCall(request);
            Response response = call.execute();
            SessionState.setCode(response.code());
            SessionState.setMessage(response.message());
            // string() reads the whole body into memory and closes it.
            SessionState.setBody(response.body().string());
        } catch (Exception e) {
            // When the connection fails, execute throws before any setter runs, so the result has
            // code 0 and a null body.
            e.printStackTrace();
        }
        return SessionState;
    }

    /**
     * With null params the URL is returned as is, and an empty map returns it unchanged too
     * because the loop never runs. Entries come in the map's own iteration order, which for a
     * HashMap is unspecified.
     */
    public final String buildUrl(String url, Map<String, String> params) {
        if (null == params) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The first entry gets its own prefix and joiner only when the URL lacks the string
            // checked here. Every later entry, and the first one when the URL has that string,
            // gets the other prefix and joiner. Keys and values are appended as given, with no URL
            // encoding.
            if (first && !url.contains(HexDecryptUtils.decrypt(new byte[]{}, 177))) {
                sb.append(HexDecryptUtils.decrypt(new byte[]{}, 175)).append(entry.getKey()).append(HexDecryptUtils.decrypt(new byte[]{}, 114)).append(entry.getValue());
                first = false;
                continue;
            }
            sb.append(HexDecryptUtils.decrypt(new byte[]{}, 242)).append(entry.getKey()).append(HexDecryptUtils.decrypt(new byte[]{}, 107)).append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * get
     */
    public void getAsync(String url, final Map<String, String> params, final HttpCallbacks.EventListener listener, String tag) {
        // Builds the request the same way as getWithParams, attaches the tag, and enqueues it on
        // OkHttp's dispatcher, so the method returns before any answer.
        try {
            Request.Builder builder = new Request.Builder();
            String getUrl = buildUrl(url, params);
            builder.url(getUrl);
            // The tag stays on the Request and can be read back with request.tag().
            builder.tag(tag);
            builder.get();

            Request request = builder.build();
            // Each request gets one HttpResult, filled in whichever callback OkHttp runs. It is
            // final so the anonymous callback can capture it.
            final HttpResult event = new HttpResult();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger2.logInfo(getTag(), HexDecryptUtils.decrypt(new byte[]{}, 158) + e.toString());
                    if (null != listener) {
                        // A transport failure carries failureCode and the exception message, and
                        // the body stays null. With a null listener the failure is only logged.
                        event.setCode(failureCode);
                        event.setMessage(e.getMessage());
                        listener.onEvent(event);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Logger2.logInfo(getTag(), HexDecryptUtils.decrypt(new byte[]{}, 224) + response.toString());
                    if (null != listener) {
                        event.setCode(response.code());
                        event.setMessage(response.message());
                        // The body is read as text here, on the callback thread, before the
                        // listener sees the result.
                        event.setBody(response.body().string());
                        listener.onEvent(event);
                    }
                }
            });
        } catch (Exception e) {
            // Errors raised while building the request, such as an invalid URL rejected by
            // Request.Builder, are printed here, and no callback follows.
            e.printStackTrace();
        }
    }

    /**
     * Sends the same kind of bytes body as postBytes, but through requestCached, so the answer is
     * read as text into getBody.
     */
    public HttpResult postCached(String url, byte[] bytesMap) {
        return requestCached(url, RequestBody.create(MediaType.parse(Base64DecryptUtils.decrypt(new byte[]{}, 52)), bytesMap));
    }

    /**
     * A blocking POST of the given body. The response is kept as raw bytes through bytes(), so
     * getBody stays null.
     */
    public HttpResult requestWithCache(String url, RequestBody cacheKey) {
        Logger2.logInfo(tag, HexDecryptUtils.decrypt(new byte[]{}, 137) + url + HexDecryptUtils.decrypt(new byte[]{}, 113) + cacheKey.toString());
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(cacheKey);

        Request request = builder.build();
        HttpResult SessionState = new HttpResult();
        try {
            Call call = client.newCall(request);
            Response response = call.execute();
            SessionState.setCode(response.code());
            SessionState.setMessage(response.message());
            SessionState.setBytes(response.body().bytes());
        } catch (Exception e) {
            // Only the error message is logged. When reading the body fails, the result still
            // holds the code and message set just before.
            Logger2.logError(tag, e.getMessage());
        }
        return SessionState;
    }

    /**
     * Works the same as requestWithCache, except that the response body is read as text into
     * getBody.
     */
    public HttpResult requestCached(String url, RequestBody cacheKey) {
        Logger2.logInfo(tag, HexDecryptUtils.decrypt(new byte[]{}, 230) + url + Base64DecryptUtils.decrypt(new byte[]{}, 134) + cacheKey.toString());
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(cacheKey);

        Request request = builder.build();
        HttpResult SessionState = new HttpResult();
        try {
            Call call = client.newCall(request);
            Response response = call.execute();
            SessionState.setCode(response.code());
            SessionState.setMessage(response.message());
            SessionState.setBody(response.body().string());
        } catch (Exception e) {
            // A connection failure leaves code 0 and a null body.
            Logger2.logError(tag, e.getMessage());
        }
        return SessionState;
    }
}
