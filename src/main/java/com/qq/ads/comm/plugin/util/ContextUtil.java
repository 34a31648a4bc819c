package com.qq.ads.comm.plugin.util;

import android.content.Context;

// Converts a size in dp to pixels on the context's screen.
public class ContextUtil {
    public static int dpToPx(Context context, int dp) {
        // For example, 16 dp at density 2.75 gives 44 px; Math.round rounds halves up.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
