// Stand-in for OneTrack's network policy: the device's connection state and the delay before an
// upload of each priority (0 at once, 1 soon, 2 later).
package com.xiaomi.onetrack.policy;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.xiaomi.onetrack.app.AppContextHolder;

public final class NetworkStatus {
    private static final int[] DELAYS = {0, 5000, 15000};

    private static ConnectivityManager manager() {
        return (ConnectivityManager) AppContextHolder.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean isAvailable() {
        NetworkInfo info = manager().getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifi() {
        NetworkInfo info = manager().getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMetered() {
        return manager().isActiveNetworkMetered();
    }

    public static int getRetryDelay(int type) {
        return DELAYS[Math.max(0, Math.min(type, DELAYS.length - 1))];
    }
}
