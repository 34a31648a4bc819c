/*
 * Routes ad requests through one shared dispatcher: each request is resolved, checked against the
 * network state, then handed to a request queue. With no network, the request's callback gets a
 * failure and nothing is queued. A network that is neither Wi-Fi nor 4G is only logged. Exceptions
 * are logged and swallowed.
 */
package AppContext.ads.sdk.core.internal.loader.dispatch;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.network.AdNetType;

import AppContext.sdk.ad.internal.impl.callback.AdRequestQueue;
import AppContext.ads.sdk.core.internal.loader.request.AdRequest;
import app.util.AdConstants;
import app.core.util.runtime.support.Logger2;
import app.util.error.AdError;
import AppContext.ads.sdk.core.internal.util.network.NetworkUtils;

public class AdDispatcher implements AdRequestHandler {
    public static AdDispatcher instance;
    public AdRequestQueue loader = new AdRequestQueue();

    /**
     * The instance is created lazily on the first call, and the lock is taken only while it is
     * still null.
     */
    public static AdRequestHandler getInstance() {
        if (instance == null) {
            synchronized (AdDispatcher.class) {
                if (instance == null) {
                    instance = new AdDispatcher();
                }
            }
        }
        return instance;
    }

    @Override
    public void handle(AdRequest request) {
        // The request is resolved before the network check, so even a request failed for lack of
        // network has been resolved.
        request.resolve();
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 221), Base64DecryptUtils.decrypt(new byte[]{}, 139));
        try {
            Context context = AdConstants.getContext();
            // 无网络时直接回调失败
            if (!NetworkUtils.isNetworkAvailable(context)) {
                Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 13), HexDecryptUtils.decrypt(new byte[]{}, 221));
                AdError error = new AdError();
                error.setMessage(HexDecryptUtils.decrypt(new byte[]{}, 40));
                request.callback.onFailure(error);
                return;
            }
            // This check only logs; slower networks still let the request go to the queue.
            if ((!NetworkUtils.isNetworkType(context, AdNetType.NETWORK_WIFI.value()) &&
                    !NetworkUtils.isNetworkType(context, AdNetType.NETWORK_4G.value()))) {
                Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 156), HexDecryptUtils.decrypt(new byte[]{}, 47));
            }
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 47), Base64DecryptUtils.decrypt(new byte[]{}, 214));
            loader.enqueue(request);
        } catch (Exception e) {
            // An error here is not passed to the request's callback.
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 176), HexDecryptUtils.decrypt(new byte[]{}, 101), e);
        }
    }
}
