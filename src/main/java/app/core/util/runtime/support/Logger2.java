package app.core.util.runtime.support;

import app.core.util.runtime.logging.AdTracker;

public final class Logger2 {
   public static void d(String tag, String msg) {
      AdTracker.getInstance().log(3, tag, msg, null);
   }

   public static void d(String tag, String msg, Throwable tr) {
      AdTracker.getInstance().log(3, tag, msg, tr);
   }

   public static void i(String tag, String msg) {
      AdTracker.getInstance().log(3, tag, msg, null);
   }

   public static void v(String tag, String msg) {
      AdTracker.getInstance().log(3, tag, msg, null);
   }
}
