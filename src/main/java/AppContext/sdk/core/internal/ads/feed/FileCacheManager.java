/*
 * Loads a feed ad by POSTing a JSON description of the device, SDK, app and ad slot, then parsing
 * the reply into an AdResponse. load() must run first: it stores the Context, listener and start
 * time in the three fields that every later method reads. It then fetches a session through the
 * inherited createSession and reports its state through EventTracker. buildRequest() assembles the
 * request body from the build helpers below, and loadAd() and onResponse() report parse results
 * and timings against the same listener and start time.
 */
package AppContext.sdk.core.internal.ads.feed;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import AppContext.sdk.core.internal.ads.common.AdConstants;
import sdk.data.core.internal.common.util.DebugLog;
import AppContext.sdk.core.internal.ads.common.info.DeviceInfoUtils;
import AppContext.sdk.core.internal.ads.common.request.AdUrlBuilder;
import AppContext.sdk.core.internal.ads.common.stat.EventTracker;
import AppContext.sdk.core.internal.ads.feed.loader.BaseResponse;
import AppContext.sdk.core.internal.ads.feed.loader.FeedAdManager;
import AppContext.sdk.core.internal.ads.feed.loader.SessionState;
import AppContext.sdk.core.internal.ads.feed.model.AdListener2;
import AppContext.sdk.core.internal.ads.feed.model.AdResponse;

public class FileCacheManager extends FeedAdManager<AdResponse> {

    /**
     * Context stored by load() and passed to DeviceInfoUtils, AdUrlBuilder and createSession.
     */
    public Context coverBitmap;
    /**
     * Start time in epoch milliseconds, set by load() and sent as the time argument of the load
     * and parse-failure reports.
     */
    public long errorHandler;
    /**
     * Listener set by load(); its backStack is the first argument of every report here, and its
     * payload and adId go into the request body.
     */
    public AdListener2 currentActivity;

    public FileCacheManager(String s) {
        super(s);
    }

    @Override
    public AdResponse loadAd(String payload) {
        // Any exception, including one from parsing or from a null currentActivity, falls through
        // to the catch, which reports and returns null instead of throwing.
        try {
            AdResponse response = AdResponse.parse(payload);
            if (response.isSuccess() && response.getData() != null) {
                // optBoolean defaults to true, so a reply whose data lacks the key reports the
                // flag as true.
                EventTracker.reportFlag(response.getData().optBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 26), true));
            }
            return response;
        } catch (Exception ex) {
            DebugLog.logError(HexDecryptUtils.decrypt(new byte[]{}, 79), HexDecryptUtils.decrypt(new byte[]{}, 34), ex);
            EventTracker.report(currentActivity.backStack, Base64DecryptUtils.decrypt(new byte[]{}, 180), HexDecryptUtils.decrypt(new byte[]{}, 150), errorHandler, ex.getMessage());
            return null;
        }
    }

    /**
     * A JSONException from put propagates into buildRequest's catch.
     */
    public final JSONObject buildDeviceInfo() throws JSONException {
        JSONObject result = DeviceInfoUtils.getDeviceInfo(coverBitmap);
        result.put(Base64DecryptUtils.decrypt(new byte[]{}, 222), HexDecryptUtils.decrypt(new byte[]{}, 65));
        return result;
    }

    /**
     * Returns a one-element array holding the listener's backStack and payload; if building the
     * object fails, the array is returned empty.
     */
    public final JSONArray buildActivityArray() {
        JSONArray array = new JSONArray();
        try {
            JSONObject obj = new JSONObject();
            obj.put(HexDecryptUtils.decrypt(new byte[]{}, 238), currentActivity.backStack);
            obj.put(HexDecryptUtils.decrypt(new byte[]{}, 205), currentActivity.payload);
            array.put(obj);
        } catch (Exception e) {
            DebugLog.logError(Base64DecryptUtils.decrypt(new byte[]{}, 254), Base64DecryptUtils.decrypt(new byte[]{}, 109), e);
        }
        return array;
    }

    /**
     * Returns a single fixed pair, or an empty object if put throws.
     */
    public final JSONObject buildEmptyInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put(Base64DecryptUtils.decrypt(new byte[]{}, 150), Base64DecryptUtils.decrypt(new byte[]{}, 82));
        } catch (Exception ignored) {
        }
        return info;
    }

    /**
     * Delegates to the inherited createSession with the stored Context and two fixed strings.
     */
    public SessionState<AdResponse> getSession() {
        return this.createSession(coverBitmap, Base64DecryptUtils.decrypt(new byte[]{}, 97), Base64DecryptUtils.decrypt(new byte[]{}, 93));
    }

    @Override
    public void onResponse(BaseResponse response, long elapsed) {
        // The superclass handles the response first; the report below is sent only for a non-null,
        // non-empty response.
        super.onResponse(response, elapsed);
        if (response != null && !response.isEmpty()) {
            DebugLog.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 117), Base64DecryptUtils.decrypt(new byte[]{}, 233));
            // Here the time argument is the elapsed value passed in rather than the start time,
            // and the detail is a fixed prefix joined with the response payload.
            EventTracker.report(currentActivity.backStack, HexDecryptUtils.decrypt(new byte[]{}, 230), HexDecryptUtils.decrypt(new byte[]{}, 201), elapsed, Base64DecryptUtils.decrypt(new byte[]{}, 223) + response.getPayload());
        }
    }

    @Override
    public String getAdType() {
        return HexDecryptUtils.decrypt(new byte[]{}, 229);
    }

    /**
     * Stores its arguments before getSession() so that createSession and later callbacks see this
     * call's Context and listener; a null session is returned without any report.
     */
    public SessionState<AdResponse> load(Context context, AdListener2 adListener) {
        coverBitmap = context;
        currentActivity = adListener;
        errorHandler = System.currentTimeMillis();
        SessionState SessionState = getSession();
        if (SessionState != null) {
            // An expired session is reported with an empty detail and no response code.
            if (SessionState.isExpired()) {
                EventTracker.report(currentActivity.backStack, Base64DecryptUtils.decrypt(new byte[]{}, 162), Base64DecryptUtils.decrypt(new byte[]{}, 9), errorHandler, "");
            } else {
                String headerName;
                long headerValue;
                String resServer;
                String resCode;
                String resDetail;
                // A missing response or code 0 reports the session status name, for example its
                // enum name; any other code is reported as text, so code 204 becomes "204", under
                // a different pair of event labels.
                if (SessionState.getResponse() == null || ((AdResponse) SessionState.getResponse()).getCode() == 0) {
                    headerName = currentActivity.backStack;
                    headerValue = errorHandler;
                    resServer = SessionState.getStatus().name();
                    resCode = HexDecryptUtils.decrypt(new byte[]{}, 237);
                    resDetail = Base64DecryptUtils.decrypt(new byte[]{}, 49);
                } else {
                    headerName = currentActivity.backStack;
                    headerValue = errorHandler;
                    resServer = "" + ((AdResponse) SessionState.getResponse()).getCode();
                    resCode = HexDecryptUtils.decrypt(new byte[]{}, 122);
                    resDetail = HexDecryptUtils.decrypt(new byte[]{}, 193);
                }

                EventTracker.report(headerName, resCode, resDetail, headerValue, resServer);
            }
        }

        return SessionState;
    }

    @Override
    public HttpRequest buildRequest() {
        // Targets the inherited url field; the body is set only if every put below succeeds.
        HttpRequest request = HttpRequest.a(url);
        request.a(HttpRequest.Method.POST);
        try {
            JSONObject payload = new JSONObject();
            payload.put(HexDecryptUtils.decrypt(new byte[]{}, 184), buildDeviceInfo());
            payload.put(Base64DecryptUtils.decrypt(new byte[]{}, 124), DeviceInfoUtils.getSdkInfo(coverBitmap));
            payload.put(HexDecryptUtils.decrypt(new byte[]{}, 46), DeviceInfoUtils.getAppInfo(coverBitmap));
            payload.put(HexDecryptUtils.decrypt(new byte[]{}, 63), buildActivityArray());
            payload.put(HexDecryptUtils.decrypt(new byte[]{}, 121), buildEmptyInfo());
            // The ad slot entry is built from the stored Context and the listener's adId.
            payload.put(Base64DecryptUtils.decrypt(new byte[]{}, 87), AdUrlBuilder.build(coverBitmap, currentActivity.adId));
            request.b(HexDecryptUtils.decrypt(new byte[]{}, 47), payload.toString());
            request.b(Base64DecryptUtils.decrypt(new byte[]{}, 123), currentActivity.backStack);
            // The version is sent as the string "2.1".
            request.b(HexDecryptUtils.decrypt(new byte[]{}, 243), String.valueOf(2.1));
            // This byte table is passed to Base64DecryptUtils.decrypt with key 120 to produce the
            // header value set on the next line.
            byte[] headerBytes = new byte[]{
                    71, 87, 107, 90, 100, 82, 120, 47, 72, 109, 111, 68, 98, 65, 73, 116,
                    86, 88, 103, 80, 101, 65, 56, 105, 82, 67, 116, 90, 78, 66, 108, 115,
                    72, 110, 73, 88, 101, 82, 112, 49, 69, 88, 81, 81, 75, 48, 103, 103,
                    81, 84, 78, 65, 74, 86, 70, 115, 79, 87, 48, 114, 66, 106, 52, 61,
                    10};
            request.a(HexDecryptUtils.decrypt(new byte[]{}, 206), Base64DecryptUtils.decrypt(headerBytes, 120));
            // Request contents are only logged when the flag is on
            if (AdConstants.isEnabled()) {
                DebugLog.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 129), Base64DecryptUtils.decrypt(new byte[]{}, 214), payload.toString());
                DebugLog.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 217), HexDecryptUtils.decrypt(new byte[]{}, 228), request.toString());
            }
        } catch (Exception e) {
            // Any failure is logged and the request is still returned, carrying only what was set
            // before the exception.
            DebugLog.logError(HexDecryptUtils.decrypt(new byte[]{}, 128), HexDecryptUtils.decrypt(new byte[]{}, 108), e);
        }
        return request;
    }
}
