/*
 * Decides from a client seed whether this client falls inside a configured percentage, then stores
 * or removes a system-info string in the app's private shared preferences. A single lazily created
 * instance is shared through getInstance.
 */
package com.qq.ads.comm.plugin.util;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.GdtContext;

public class SamplingHelper {
   /**
    * volatile lets the double-checked locking in getInstance publish a fully constructed instance.
    */
   public static volatile SamplingHelper instance;

   private void clearSampleCache() {
      SharedPreferences.Editor editor = GdtContext.getInstance().getContext().getApplicationContext()
              .getSharedPreferences(HexDecryptUtils.decrypt(new byte[0], 96), 0).edit();
      editor.remove(HexDecryptUtils.decrypt(new byte[0], 19));
      // apply() writes to disk asynchronously, so a read right after this may still see the old
      // value in the file.
      editor.apply();
   }

   public static SamplingHelper getInstance() {
      if (instance == null) {
         synchronized(SamplingHelper.class) {
            if (instance == null) {
               instance = new SamplingHelper();
            }
         }
      }

      return instance;
   }

   private void saveSampleCache() {
      SharedPreferences.Editor editor = GdtContext.getInstance().getContext().getApplicationContext()
              .getSharedPreferences(HexDecryptUtils.decrypt(new byte[0], 96), 0).edit();
      String info = SystemInfo.getInfo();
      editor.putString(HexDecryptUtils.decrypt(new byte[0], 19), info);
      editor.apply();
   }

   public void recordSample(String clientSeed) {
      try {
         int percent = GdtContext.getInstance().getSettings().getInt(HexDecryptUtils.decrypt(new byte[0], 240), 0);
         // percent defaults to 0, so the entry is always cleared unless the setting is raised. The
         // bucket is |hash % 100|, from 0 to 99, and the info is saved when the bucket is below
         // percent. With percent 10, a hash of 1234 gives bucket 34 and the entry is cleared,
         // while a hash of -1205 gives bucket 5 and the info is saved.
         if (TextUtils.isEmpty(clientSeed) || Math.abs(clientSeed.hashCode() % 100) >= percent) {
            this.clearSampleCache();
            return;
         }

         this.saveSampleCache();
      } catch (Exception e) {
         Logger2.debug(HexDecryptUtils.decrypt(new byte[0], 90) + e.getMessage(), new Object[0]);
      }

   }
}
