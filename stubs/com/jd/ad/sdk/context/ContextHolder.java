// Stand-in for the JD ad SDK's context holder (outside code): the context the SDK was started with, or null.
package com.jd.ad.sdk.context;

import android.content.Context;

public final class ContextHolder {
    private static Context context;

    private ContextHolder() {
    }

    public static void setContext(Context value) {
        context = value == null ? null : value.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
