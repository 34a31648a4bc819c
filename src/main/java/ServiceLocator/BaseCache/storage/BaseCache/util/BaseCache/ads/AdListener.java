/*
 * Keeps one shared AdListener, created on first use, which inherits the database wrapper from
 * FileCacheManager. getActionHandler builds it lazily with double-checked locking on the class.
 */
package ServiceLocator.BaseCache.storage.BaseCache.util.BaseCache.ads;

import android.annotation.SuppressLint;
import android.content.Context;

public class AdListener extends FileCacheManager {

    @SuppressLint("StaticFieldLeak")
    public static volatile AdListener actionHandler;

    public AdListener(Context context) {
        super(context);

    }


    /**
     * Only the context given on the first call that creates the instance is used; contexts passed
     * later are ignored.
     */
    public static AdListener getActionHandler(Context context) {
        if (actionHandler == null) {

            synchronized (AdListener.class) {

                if (actionHandler == null) {
                    actionHandler = new AdListener(context);
                }

            }
        }
        return actionHandler;
    }


}
