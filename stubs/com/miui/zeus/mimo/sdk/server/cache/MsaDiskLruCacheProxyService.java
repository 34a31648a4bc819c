// Stand-in for the mimo ad SDK's proxy to the system ad service's (MSA) disk cache. No such service
// runs here: each copy into it (a) and out of it (b) answers a non-zero failure code.
package com.miui.zeus.mimo.sdk.server.cache;

import android.content.Context;

public class MsaDiskLruCacheProxyService {
    public static final int NO_SERVICE = -1;

    public MsaDiskLruCacheProxyService(Context context) {
    }

    public int a(String key) {
        return NO_SERVICE;
    }

    public int b(String key) {
        return NO_SERVICE;
    }
}
