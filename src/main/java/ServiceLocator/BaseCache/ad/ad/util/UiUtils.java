package ServiceLocator.BaseCache.ad.ad.util;

import android.content.Context;

/** Sizes of the dynamic templates. */
public final class UiUtils {
    private UiUtils() {
    }

    public static float dp(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
