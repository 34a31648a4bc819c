/*
 * Template for one signed HTTP call: subclasses build the HttpRequest, give the log tag and parse
 * the body into an ApiResponse subtype. loadAd stores the app id and token, adds a User-Agent
 * header, then the app-id and signature headers, runs the request through an HttpExecutor and maps
 * the reply to an ApiResult. Failures come back as results, never as exceptions: a throw becomes
 * Error.EXCEPTION, an empty body NULL_RESPONSE and an unparsable one INVALID_RESPONSE. The app id
 * and token are instance fields overwritten by each loadAd, so one instance cannot run two loads
 * at the same time.
 */
package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.Error;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import org.json.JSONObject;

import app.core.util.runtime.support.Logger2;
import adsdk.internal.core.base.common.ad.http.HttpAdClient;
import adsdk.internal.impl.base.common.network.http.AdListener;
import AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.util.sign.RequestSigner;
import adsdk.internal.impl.base.common.network.http.HttpExecutor;

public abstract class SignedApiRequest<T extends ApiResponse> {

    public abstract HttpRequest createRequest();

    public abstract String getTag();

    public abstract T parse(String response);

    public final String backStack;
    public String application;
    public String token;

    /**
     * Rejects a null or empty argument with IllegalArgumentException.
     */
    public SignedApiRequest(String backStack) {
        if (TextUtils.isEmpty(backStack)) {
            throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[]{
            }, 182));
        }

        this.backStack = backStack;
        System.currentTimeMillis();
    }

    /**
     * Hook called with the executor's response and the time just before the request was sent; the
     * default does nothing, so subclasses can time or record the call.
     */
    public void onRequestFinished(AdListener response, long requestTime) {

    }

    public final String getLogTag() {
        return getTag() + Base64DecryptUtils.decrypt(new byte[]{
        }, 35) + HexDecryptUtils.decrypt(new byte[]{
        }, 195);
    }

    public final ApiResult<T> loadAd(Context context, String appId, String token) {
        return loadAd(context, appId, token, null);
    }

    /**
     * Each call builds a fresh HttpAdClient as the executor.
     */
    public final ApiResult<T> loadAd(Context context, String application, String token, JSONObject extraParams) {
        return loadAd(new HttpAdClient(), context, application, token);
    }

    public final ApiResult<T> loadAd(HttpExecutor requestBuilder, Context context, String application, String token) {
        try {
            // These have to be stored before addHeaders, which reads them; if either is empty, no
            // app-id or signature header is added.
            this.application = application;
            this.token = token;

            // The User-Agent goes on first, and the signature comes last so it is computed over
            // the finished request.
            HttpRequest request = addUserAgent(createRequest());
            addHeaders(request);//请求头设置签名
            Logger2.debug(getLogTag(), HexDecryptUtils.decrypt(new byte[]{
            }, 231) + request.toString());
            long requestTime = System.currentTimeMillis();
            AdListener response = requestBuilder.load(request);
            onRequestFinished(response, requestTime);
            // parseResponse reads the body once from the response stream.
            return parseResponse(response);
        } catch (Exception e) {
            Logger2.error(getLogTag(), Base64DecryptUtils.decrypt(new byte[]{
            }, 82), e);
            // Any throw above ends here as Error.EXCEPTION, for example toString on the null
            // request that comes from a null createRequest.
            return ApiResult.failure(Error.EXCEPTION);
        }
    }

    /**
     * Checks run in this order: an empty body gives NULL_RESPONSE, a null parse gives
     * INVALID_RESPONSE, a non-zero code gives SERVER, and an empty payload per isValid gives
     * NO_CONTENT. Only a reply that passes all four is a success.
     */
    public final ApiResult<T> parseResponse(AdListener response) {
        String body = readBody(response);
        if (TextUtils.isEmpty(body)) {
            Logger2.warn(getLogTag(), Base64DecryptUtils.decrypt(new byte[]{
            }, 220));
            return ApiResult.failure(Error.NULL_RESPONSE);
        }
        T bridge = parse(body);
        if (bridge == null) {
            Logger2.warn(getLogTag(), Base64DecryptUtils.decrypt(new byte[]{
            }, 19));
            return ApiResult.failure(Error.INVALID_RESPONSE);
        }

        if (!bridge.isSuccess()) {
            Logger2.warn(getLogTag(), HexDecryptUtils.decrypt(new byte[]{
            }, 96) + bridge.getMessage());
            // The parsed response is kept with the error so callers can still read its code and
            // message.
            return ApiResult.of(bridge, Error.SERVER);
        }

        if (!bridge.isValid()) {
            Logger2.warn(getLogTag(), HexDecryptUtils.decrypt(new byte[]{
            }, 116));
            return ApiResult.of(bridge, Error.NO_CONTENT);
        }

        return ApiResult.success(bridge);
    }

    /**
     * A null request is returned as null; otherwise the decrypted header name and the device user
     * agent are passed to the request's b.
     */
    public final HttpRequest addUserAgent(HttpRequest request) {
        if (request == null) {
            return null;
        }
        String userAgent = getUserAgent();
        request.b(HexDecryptUtils.decrypt(new byte[]{
        }, 186), userAgent);
        return request;
    }

    public final String getUserAgent() {
        return app.sdk.core.base.internal.util.device.DeviceUtils.getUserAgent();
    }

    /**
     * A null response, a null stream or null bytes all give null, which parseResponse handles like
     * an empty body. The bytes are decoded with the platform default charset.
     */
    public final String readBody(AdListener response) {
        if (response == null) {
            return null;
        }
        if (response.getStream() == null) {
            return null;
        }

        byte[] data = app.util.io.AdListener.readBytes(response.getStream());
        if (data == null) {
            return null;
        }
        String body = new String(data);
        Logger2.debug(getLogTag(), String.format(Base64DecryptUtils.decrypt(new byte[]{
        }, 147), body));
        return body;
    }

    /**
     * Logs a warning and returns when the request, the app id or the token is missing, so the
     * request then goes out unsigned.
     */
    public final void addHeaders(HttpRequest request) {
        if (request == null) {
            Logger2.warn(getLogTag(), Base64DecryptUtils.decrypt(new byte[]{
            }, 92));
            return;
        }
        if (TextUtils.isEmpty(application) || TextUtils.isEmpty(token)) {
            Logger2.warn(getLogTag(), Base64DecryptUtils.decrypt(new byte[]{
            }, 115));
            return;
        }
        // The app id is added before signing, so the signature covers it if it is among the
        // request's f() values.
        request.b(HexDecryptUtils.decrypt(new byte[]{
        }, 111), application);
        // request.c(), e() and f() fill RequestSigner's method, URL and parameter slots; sign
        // returns null if the MAC cannot be built.
        String sign = RequestSigner.sign(request.c(), request.e(), request.f(), token);
        request.b(Base64DecryptUtils.decrypt(new byte[]{
        }, 212), sign);
    }
}
