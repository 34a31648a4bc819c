/*
 * Sends log calls to the AdListener singleton's log method as priority, tag, message and optional
 * Throwable. The fixed-signature d, i and v overloads pass the number 3 straight through. The
 * varargs aliases pass an android.util.Log priority constant to write, which joins the parts into
 * one message. The class holds no state; every call fetches the instance anew.
 */
package app.core.util.runtime.support;

import android.util.Log;

import app.core.util.runtime.logger.AdListener;

public final class Logger2 {
   public static void d(String tag, String msg) {
      AdListener.getInstance().log(3, tag, msg, null);
   }

   public static void d(String tag, String msg, Throwable tr) {
      AdListener.getInstance().log(3, tag, msg, tr);
   }

   public static void i(String tag, String msg) {
      AdListener.getInstance().log(3, tag, msg, null);
   }

   public static void v(String tag, String msg) {
      AdListener.getInstance().log(3, tag, msg, null);
   }

   // The callers' other names for the same logging, each at its level.
   public static void log(String tag, Object... parts) { write(Log.DEBUG, tag, parts); }
   public static void debug(String tag, Object... parts) { write(Log.DEBUG, tag, parts); }
   public static void logDebug(String tag, Object... parts) { write(Log.DEBUG, tag, parts); }
   /**
    * The message is formatted before logging, so a bad format string throws from String.format,
    * and the tag is always empty.
    */
   public static void logFormat(String format, Object... args) { write(Log.DEBUG, "", String.format(format, args)); }
   public static void logMessage(String tag, Object... parts) { write(Log.DEBUG, tag, parts); }
   public static void logArgs(String tag, Object... parts) { write(Log.DEBUG, tag, parts); }
   public static void trace(String tag, Object... parts) { write(Log.DEBUG, tag, parts); }
   public static void backStack(String tag, Object... parts) { write(Log.DEBUG, tag, parts); }
   public static void logDebugMessage(String tag, Object... parts) { write(Log.DEBUG, tag, parts); }
   public static void info(String tag, Object... parts) { write(Log.INFO, tag, parts); }
   public static void logInfo(String tag, Object... parts) { write(Log.INFO, tag, parts); }
   public static void report(String tag, Object... parts) { write(Log.INFO, tag, parts); }
   public static void warn(String tag, Object... parts) { write(Log.WARN, tag, parts); }
   public static void logWarn(String tag, Object... parts) { write(Log.WARN, tag, parts); }
   public static void logW(String tag, Object... parts) { write(Log.WARN, tag, parts); }
   public static void e(String tag, Object... parts) { write(Log.ERROR, tag, parts); }
   public static void error(String tag, Object... parts) { write(Log.ERROR, tag, parts); }
   public static void logError(String tag, Object... parts) { write(Log.ERROR, tag, parts); }
   public static void logE(String tag, Object... parts) { write(Log.ERROR, tag, parts); }
   public static void logThrowable(String tag, Object... parts) { write(Log.ERROR, tag, parts); }
   public static void logException(String tag, Object... parts) { write(Log.ERROR, tag, parts); }
   public static void logFailure(String tag, Object... parts) { write(Log.ERROR, tag, parts); }

   /**
    * Non-Throwable parts are joined by single spaces and the last Throwable among them is kept.
    * For ("a", ex, 5) the message is "a 5" and the Throwable is ex. A null part appears as "null",
    * no parts give an empty message, and a null array throws in the loop.
    */
   private static void write(int priority, String tag, Object... parts) {
      StringBuilder msg = new StringBuilder();
      Throwable tr = null;
      for (Object part : parts) {
         if (part instanceof Throwable) {
            tr = (Throwable) part;
         } else {
            // A separator is added only once the message is non-empty, so for ("", "x") the result
            // is "x" with no leading space.
            msg.append(msg.length() > 0 ? " " : "").append(part);
         }
      }
      AdListener.getInstance().log(priority, tag, msg.toString(), tr);
   }
}
