package adsdk.internal.core.base.common.ad;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import org.json.JSONException;

import AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.network.request.AdEvent2;
import AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.network.request.FeedAdManager;
import AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.ad.model.AdListener;
import AppContext.ads.sdk.core.internal.loader.request.AdRequest;
import adsdk.internal.core.base.common.ad.http.HttpAdClient;
import adsdk.internal.impl.base.common.network.http.EmptyPlaceholder;
import app.util.AdConstants;

// The ad server's query (its address chosen by AdRequestFactory): a signed POST of one request's
// placement, count, kind and group, whose answer is the ad list.
public class FileCacheManager extends FeedAdManager<AdListener> {
    // The HTTP layer the query is sent through.
    public static EmptyPlaceholder sender = new HttpAdClient();

    private AdRequest request;

    public FileCacheManager(String url) {
        super(url);
    }

    public AdEvent2<AdListener> query(String appKey, AdRequest request) {
        this.request = request;
        return loadAd(sender, AdConstants.getContext(), appKey, null);
    }

    @Override
    public HttpRequest createRequest() {
        HttpRequest httpRequest = HttpRequest.a(backStack);
        httpRequest.a(HttpRequest.Method.POST);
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
    public AdListener parse(String response) {
        try {
            return AdListener.create(response);
        } catch (JSONException e) {
            return null;
        }
    }
}
