// Stand-in for the Xiaomi market SDK's globals: it keeps the application context it is given.
package com.market.sdk.utils;

import android.content.Context;

public class AppGlobal {
    public static Context context;

    public static void setContext(Context value) {
        context = value;
    }
}
