/*
 * Each check reads the ConnectivityManager's active network and counts it only when it reports
 * connected. A null manager, no active network, or a network that is not yet connected all give
 * false.
 */
package AppContext.ads.sdk.core.internal.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

// The device's network state as the ad SDK checks it before a request or a download.
public final class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    // Whether the connected network is of the given ConnectivityManager type.
    public static boolean isNetworkType(Context context, int type) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == type;
    }

    public static boolean isWifiConnected(Context context) {
        return isNetworkType(context, ConnectivityManager.TYPE_WIFI);
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is folded into the same null as no active network, so
        // callers need only one check.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
