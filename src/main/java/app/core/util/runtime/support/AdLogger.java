package app.core.util.runtime.support;

import android.os.Looper;

public class AdLogger {
   public static void runOnMainThread(Runnable task) {
      if (Looper.myLooper() == Looper.getMainLooper()) {
         task.run();
      } else {
         MainHandler.post(task);
      }

   }

   // The callers' other names for running a task on the main thread.
   public static void execute(Runnable task) {
      runOnMainThread(task);
   }

   public static void post(Runnable task) {
      runOnMainThread(task);
   }
}
