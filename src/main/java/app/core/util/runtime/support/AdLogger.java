package app.core.util.runtime.support;

import android.os.Looper;

public class AdLogger {
   public static void runOnMainThread(Runnable task) {
      if (Looper.myLooper() == Looper.getMainLooper()) {
         task.run();
      } else {
         AdManager2.application(task);
      }

   }
}
