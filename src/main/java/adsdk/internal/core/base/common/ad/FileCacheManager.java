/*
 * Sends the query for an ad list. query stores the request and hands off to the inherited loadAd
 * with the shared sender. createRequest and parse are the overrides that build the POST from that
 * stored request and read the answer. Because createRequest reads the request field, it depends on
 * query having set that field first.
 */
package adsdk.internal.core.base.common.ad;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import org.json.JSONException;

import AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.network.request.ApiResult;
import AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.network.request.SignedApiRequest;
import AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.ad.model.AdListResponse;
import AppContext.ads.sdk.core.internal.loader.request.AdRequest;
import adsdk.internal.core.base.common.ad.http.HttpAdClient;
import adsdk.internal.impl.base.common.network.http.HttpExecutor;
import app.util.AdConstants;

// The ad server's query (its address chosen by AdRequestFactory): a signed POST of one request's
// placement, count, kind and group, whose answer is the ad list.
public class FileCacheManager extends SignedApiRequest<AdListResponse> {
    // The HTTP layer the query is sent through.
    public static HttpExecutor sender = new HttpAdClient();

    private AdRequest request;

    public FileCacheManager(String url) {
        super(url);
    }

    public ApiResult<AdListResponse> query(String appKey, AdRequest request) {
        // Stored before loadAd runs, because createRequest reads its key, count, type and group.
        this.request = request;
        return loadAd(sender, AdConstants.getContext(), appKey, null);
    }

    @Override
    public HttpRequest createRequest() {
        HttpRequest httpRequest = HttpRequest.a(backStack);
        httpRequest.a(HttpRequest.Method.POST);
        // Each request field goes under its own key, with numbers as decimal strings: an adCount
        // of 3 is sent as "3".
        httpRequest.b("tagId", request.key);
        httpRequest.b("adCount", String.valueOf(request.adCount));
        httpRequest.b("adType", String.valueOf(request.adType));
        httpRequest.b("group", request.group);
        return httpRequest;
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }

    @Override
    public AdListResponse parse(String response) {
        // An answer that fails JSON parsing yields null instead of an exception, so callers must
        // expect null for a malformed body.
        try {
            return AdListResponse.create(response);
        } catch (JSONException e) {
            return null;
        }
    }
}
