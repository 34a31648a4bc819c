package ad.event.sdk.core.base.report;

import android.content.Context;

import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;

import app.util.AdExecutors;

public class FileCacheManager extends AdListener {
  public FileCacheManager(Context paramContext, String paramString) {
    super(paramContext, paramString);
  }
  
  public void currentActivity(final AdEvent event, final String extra) {
    AdExecutors.executor.execute(new Runnable() {
          public void run() {
            AdAction adAction = FileCacheManager.this.backStack(FileCacheManager.this.currentActivity, event, null, extra);
            FileCacheManager.this.actionHandler(adAction);
          }
        });
  }
}
