/*
 * Runs ad requests on a shared executor, with at most ten in flight; any others wait in arrival
 * order. Each dispatched task queries the ad server and either parses the response into a list of
 * BaseAdInfo for onAdLoaded or builds an AdError for onAdFailed. Its finally block then calls
 * release, which frees the slot and starts the oldest waiting request. enqueue and release are
 * synchronized on the queue, so the running count and the handoff between the two deques stay
 * consistent.
 */
package AppContext.sdk.ad.internal.impl.callback;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import AppContext.ads.sdk.core.internal.loader.request.AdRequest;
import AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.network.request.ApiResult;
import adsdk.internal.core.base.common.ad.AdRequestFactory;
import app.util.AdConstants;
import app.core.util.runtime.support.Logger2;
import app.util.AdExecutors;
import app.util.error.AdError;

/**
 * Queues ad requests and runs at most ten of them at a time.
 */
public class AdRequestQueue {
    /**
     * Requests waiting to run, in arrival order; this deque fills only while ten are already
     * running.
     */
    public final Deque<AdRequest> listener;
    /**
     * Requests that have been dispatched and not yet released; enqueue compares its size against
     * ten.
     */
    public final Deque<AdRequest> application;

    public AdRequestQueue() {
        listener = new ArrayDeque<>();
        application = new ArrayDeque<>();
    }

    /**
     * For example, with ten requests already running, the eleventh waits in listener until a
     * running one is released.
     */
    public synchronized void enqueue(AdRequest adRequest) {
        if (application.size() < 10) {
            application.add(adRequest);
            dispatch(adRequest);
        } else {
            listener.add(adRequest);
        }
    }

    /**
     * Called from each task's finally block, so every dispatched request frees its slot on
     * success, failure or exception. The freed slot goes straight to the oldest waiting request,
     * which keeps the running count at ten or fewer.
     */
    public final synchronized void release(AdRequest adRequest) {
        application.remove(adRequest);
        if (listener.size() > 0) {
            AdRequest poll = listener.poll();
            application.add(poll);
            dispatch(poll);
        }
    }

    /**
     * The message text depends on group. For "0" and "1", key is placed between different fixed
     * pieces; any other group, including null, returns fixed text without the key.
     */
    public final String wrap(String key, String group) {
        if (TextUtils.equals(group, String.valueOf(0))) {
            return HexDecryptUtils.decrypt(new byte[]{}, 213) + key + Base64DecryptUtils.decrypt(new byte[]{}, 101);
        } else if (TextUtils.equals(group, String.valueOf(1))) {
            return Base64DecryptUtils.decrypt(new byte[]{}, 7) + key + Base64DecryptUtils.decrypt(new byte[]{}, 201);
        } else {
            return HexDecryptUtils.decrypt(new byte[]{}, 107);
        }
    }

    /**
     * A null config or a null ad leaves the ad untouched. Missing keys make optLong and optInt
     * return 0, so the ad then gets a zero interval and a zero count. Errors are logged and not
     * rethrown.
     */
    public final void applyConfig(JSONObject config, BaseAdInfo baseAdInfo) {
        if (config == null || baseAdInfo == null) {
            return;
        }

        try {
            long refreshInterval = config.optLong(HexDecryptUtils.decrypt(new byte[]{}, 47));
            int circulationMaxTime = config.optInt(HexDecryptUtils.decrypt(new byte[]{}, 151));
            baseAdInfo.setRefreshInterval(refreshInterval);
            baseAdInfo.setCirculationMaxTime(circulationMaxTime);
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 142), HexDecryptUtils.decrypt(new byte[]{}, 24), e);
        }
    }

    public final List<BaseAdInfo> parseAdInfos(AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.ad.model.AdListResponse adResponse) {
        // Never returns null: an invalid or null response gives an empty list. Every item receives
        // the same shared config. Items whose read throws JSONException are logged and skipped, so
        // the list can be shorter than the array.
        List<BaseAdInfo> list = new ArrayList<BaseAdInfo>();
        if (adResponse != null && adResponse.isValid()) {
            JSONArray adInfos = adResponse.getValidItems();
            JSONObject config = adResponse.getCoverBitmap();
            for (int i = 0; i < adInfos.length(); i++) {
                try {
                    JSONObject jsonObject = adInfos.getJSONObject(i);
                    BaseAdInfo baseAdInfo = GsonHolder.b().fromJson(jsonObject.toString(), BaseAdInfo.class);
                    applyConfig(config, baseAdInfo);
                    list.add(baseAdInfo);
                } catch (JSONException e) {
                    Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 43), Base64DecryptUtils.decrypt(new byte[]{}, 205), e);
                }
            }
        }
        return list;
    }

    public final void dispatch(AdRequest adRequest) {
        // Runs on the shared executor, so both callbacks below are called on that executor's
        // thread rather than on the caller's.
        AdExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiResult<AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.ad.model.AdListResponse> result = AdRequestFactory.create().query(AdConstants.getAppKey(), adRequest);
                    // Success needs a result, a success flag and valid data; anything else falls
                    // through to the error handling below.
                    if (result != null && result.isSuccess() && result.getData().isValid()) {
                        List<BaseAdInfo> list = parseAdInfos(result.getData());
                        adRequest.callback.onAdLoaded(list);
                        return;
                    }
                    AdError error = new AdError();
                    String tag;
                    StringBuilder builder;
                    // A null result keeps the AdError's default code, and that code is logged.
                    if (result == null) {
                        tag = Base64DecryptUtils.decrypt(new byte[]{}, 60);
                        builder = new StringBuilder();
                        builder.append(HexDecryptUtils.decrypt(new byte[]{}, 192));
                        builder.append(error.getErrorCode());
                    } else if (result.getData() != null && result.getData().getCode() != 0) {
                        int code = result.getData().getCode();
                        String message = result.getData().getMessage();
                        // Server code 300255 is reported as error 2002 with a locally built message
                        if (code == 300255) {
                            error.setErrorCode(2002);
                            message = wrap(adRequest.key, adRequest.group);
                        } else {
                            error.setErrorCode(code);
                        }
                        error.setErrorMessage(message);
                        tag = Base64DecryptUtils.decrypt(new byte[]{}, 97);
                        builder = new StringBuilder();
                        builder.append(HexDecryptUtils.decrypt(new byte[]{}, 189));
                        builder.append(code);
                    } else {
                        error.setErrorCode(result.getError().value());
                        tag = HexDecryptUtils.decrypt(new byte[]{}, 98);
                        builder = new StringBuilder();
                        builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 174));
                        builder.append(error.getErrorCode());
                    }
                    Logger2.warn(tag, builder.toString());
                    adRequest.callback.onAdFailed(error);
                } catch (Exception e) {
                    AdError error = new AdError();
                    error.setErrorMessage(Base64DecryptUtils.decrypt(new byte[]{}, 68));
                    adRequest.callback.onAdFailed(error);
                    Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 84), Base64DecryptUtils.decrypt(new byte[]{}, 12), e);
                } finally {
                    release(adRequest);
                }
            }
        });
    }
}
