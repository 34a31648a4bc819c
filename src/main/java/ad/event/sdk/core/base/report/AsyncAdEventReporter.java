/*
 * Reports an ad event without view info by building and tracking the action on
 * AdExecutors.executor, so the caller's thread only queues the work.
 */
package ad.event.sdk.core.base.report;

import android.content.Context;

import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;

import app.util.AdExecutors;

public class AsyncAdEventReporter extends AdEventReporter {
  public AsyncAdEventReporter(Context paramContext, String paramString) {
    super(paramContext, paramString);
  }
  
  public void reportAsync(final AdEvent event, final String extra) {
    AdExecutors.executor.execute(new Runnable() {
          public void run() {
            // configKey is read when the task runs, not when reportAsync is called.
            AdAction adAction = AsyncAdEventReporter.this.buildAction(AsyncAdEventReporter.this.configKey, event, null, extra);
            AsyncAdEventReporter.this.trackAction(adAction);
          }
        });
  }
}
