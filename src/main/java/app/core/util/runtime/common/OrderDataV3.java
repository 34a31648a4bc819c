/*
 * Looks up a dimension resource by a fixed name, type and package from the decrypt helpers and
 * returns its pixel size, or 0 when no such resource exists.
 */
package app.core.util.runtime.common;

import android.content.Context;
import android.content.res.Resources;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class OrderDataV3 {
    // 按资源名获取尺寸的像素值，找不到资源时返回0
    public static int getNamedDimensionSize(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 22), HexDecryptUtils.decrypt(new byte[]{}, 144), HexDecryptUtils.decrypt(new byte[]{}, 107));
        // Valid resource ids are positive, so this check keeps getDimensionPixelSize from throwing
        // on an unresolved name.
        if (resourceId > 0) {
            int result = resources.getDimensionPixelSize(resourceId);
            return result;
        } else {
            return 0;
        }
    }
}
