package app.util;

import android.content.Context;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;

public final class DirectoryUtils {
    /**
     * Sub-directory of the app's internal files directory, created if missing.
     */
    public static String filesSubDir(Context context, String subDir) {
        File dir = new File(context.getFilesDir(), subDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Sub-directory of the app's external files directory, created if missing.
     */
    public static String getExternalDir(Context context) {
        File dir = new File(context.getExternalFilesDir(null).getAbsolutePath(), HexDecryptUtils.decrypt(new byte[]{}, 206));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
