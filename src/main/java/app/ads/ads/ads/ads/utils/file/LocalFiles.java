/*
 * Checks whether a path names an existing, non-empty regular file, answering false at once for a
 * null or empty path, so directories and zero-length files are rejected too.
 */
package app.ads.ads.ads.ads.utils.file;

import android.text.TextUtils;

import java.io.File;

// Local files of cached ad material.
public class LocalFiles {
    /** Whether the path names a file that is there and not empty. */
    public static boolean isValidFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }
}
