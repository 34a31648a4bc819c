/*
 * Holds one process-wide application context, set by containers and read back through
 * getAppContext.
 */
package ServiceLocator.BaseCache.storage.BaseCache.ServiceLocator;

import android.content.Context;

public class GameSdkBridge {
    public static volatile Context appContext;

    public static void containers(Context applicationContext){
        // The first non-null context wins; later calls and null arguments change nothing.
        if (appContext != null){
            return;
        }if (applicationContext == null){
            return;
        }
        appContext = applicationContext.getApplicationContext();
    }

    /** 获取application context */
    public static Context getAppContext() {
        return appContext;
    }


}
