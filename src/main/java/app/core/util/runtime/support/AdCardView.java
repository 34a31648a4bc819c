/*
 * Deletes an app's storage directories and any extra paths the caller names. clearAll runs each
 * single-target clear method in turn and then clearPath for every extra path, and every one of
 * them ends in deleteRecursive. deleteRecursive walks depth-first: it logs each entry, deletes
 * plain files, recurses into subdirectories and then removes the directory itself. An exception on
 * one entry is caught and logged, so the walk goes on with the next entry. No state is kept
 * between calls.
 */
package app.core.util.runtime.support;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;

public class AdCardView {
   public static void clearCache(Context context) {
      deleteRecursive(context.getCacheDir());
   }

   /**
    * The built-in directories are deleted before the extra paths. An explicit null array throws at
    * paths.length only after those directories are already gone.
    */
   public static void clearAll(Context context, String... paths) {
      clearCache(context);
      clearExternalCache(context);
      clearDataDir(context);
      clearExternalAppDir(context);
      clearFilesDir(context);
      String[] pathList = paths;
      int count = paths.length;

      for(int i = 0; i < count; ++i) {
         String path = pathList[i];
         clearPath(path);
      }

   }

   public static void clearExternalCache(Context context) {
      // The external cache is touched only when the storage state string matches the decoded
      // value; otherwise the method does nothing.
      if (Environment.getExternalStorageState().equals(Base64DecryptUtils.decrypt(new byte[0], 136))) {
         deleteRecursive(context.getExternalCacheDir());
      }

   }

   public static void clearExternalAppDir(Context context) {
      // The target path is a decoded prefix, the package name and a decoded suffix joined
      // together, so the package name decides which directory is removed.
      deleteRecursive(new File(Base64DecryptUtils.decrypt(new byte[0], 108) + context.getPackageName() + Base64DecryptUtils.decrypt(new byte[0], 99)));
   }

   public static void clearFilesDir(Context context) {
      deleteRecursive(context.getFilesDir());
   }

   public static void clearPath(String path) {
      deleteRecursive(new File(path));
   }

   /**
    * Only an existing directory is processed, so null, a missing path or a plain file passed in
    * directly is left untouched.
    */
   public static void deleteRecursive(File directory) {
      if (directory != null && directory.exists() && directory.isDirectory()) {
         File[] files = directory.listFiles();
         // listFiles() returns null when the directory cannot be read
         if (files != null) {
            int length = files.length;

            for(int i = 0; i < length; ++i) {
               File file = files[i];
               String message = HexDecryptUtils.decrypt(new byte[0], 39) + file.getPath();
               Log.i(Base64DecryptUtils.decrypt(new byte[0], 131), message);

               try {
                  // Children are removed before their parent, because File.delete fails on a
                  // directory that still has entries.
                  if (file.isDirectory()) {
                     deleteRecursive(file);
                  } else {
                     // A failed delete is only logged with its false result; nothing is thrown and
                     // the walk continues.
                     boolean state = file.delete();
                     Log.i(Base64DecryptUtils.decrypt(new byte[0], 172), HexDecryptUtils.decrypt(new byte[0], 97) + state);
                  }
               } catch (Exception e) {
                  String error = Base64DecryptUtils.decrypt(new byte[0], 133) + e.toString();
                  Log.i(HexDecryptUtils.decrypt(new byte[0], 4), error);
               }
            }
         }

         // This runs after the contents are handled, and its result is ignored, so a directory
         // that could not be emptied stays in place without notice.
         directory.delete();
      }

   }

   /**
    * This follows the same prefix, package name and suffix pattern as clearExternalAppDir, with
    * its own decoded parts.
    */
   public static void clearDataDir(Context context) {
      deleteRecursive(new File(HexDecryptUtils.decrypt(new byte[0], 175) + context.getPackageName() + HexDecryptUtils.decrypt(new byte[0], 44)));
   }
}
