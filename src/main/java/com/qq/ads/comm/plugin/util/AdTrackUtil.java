/*
 * Gates the submission of tracking URLs and three feature switches on values from the shared
 * settings.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.GdtContext;
import com.qq.e.comm.plugin.core.config.SettingsManager;

public class AdTrackUtil {
   public static void trackAndReport(String url) {
      SettingsManager settings = GdtContext.getInstance().getSettings();
      // The switch defaults to 1, so tracking stays on unless the setting is 0, and an empty URL
      // is skipped. Before each submission, b is called on the a_2 instance with the app context
      // and a settings string, and then the result of a(url) is handed to TaskExecutor.
      if (settings.getInt(HexDecryptUtils.decrypt(new byte[0], 95), 1) != 0) {
         if (!TextUtils.isEmpty(url)) {
            com.tencent.ams.a.a.a.a_2.a().b(GdtContext.getInstance().getContext(),
                    GdtContext.getInstance().getSettings().getString(HexDecryptUtils.decrypt(new byte[0], 133)));
            TaskExecutor.execute(com.tencent.ams.a.a.a.a_2.a().a(url));
         }

      }
   }

   /**
    * Each of these three methods returns true when its setting is absent, because the default is
    * 0. A feature counts as disabled unless its setting is nonzero.
    */
   public static boolean isLogDisabled() {
      return GdtContext.getInstance().getSettings().getInt(HexDecryptUtils.decrypt(new byte[0], 47), 0) == 0;
   }

   public static boolean isCacheDisabled() {
      return GdtContext.getInstance().getSettings().getInt(HexDecryptUtils.decrypt(new byte[0], 126), 0) == 0;
   }

   public static boolean isPreloadDisabled() {
      return GdtContext.getInstance().getSettings().getInt(HexDecryptUtils.decrypt(new byte[0], 82), 0) == 0;
   }
}
