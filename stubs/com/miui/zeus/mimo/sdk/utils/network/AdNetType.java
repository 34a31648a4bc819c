// Stand-in for the mimo ad SDK's network kinds, numbered as Android's ConnectivityManager types.
package com.miui.zeus.mimo.sdk.utils.network;

import android.net.ConnectivityManager;

public enum AdNetType {
    NETWORK_WIFI(ConnectivityManager.TYPE_WIFI), NETWORK_4G(ConnectivityManager.TYPE_MOBILE);

    private final int value;

    AdNetType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
