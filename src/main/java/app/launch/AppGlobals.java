/*
 * Holds process-wide static state shared by the launcher code: the application context, a weak
 * reference to the current activity, the process name, an initialized flag and two handlers.
 * getContext throws IllegalStateException while context is unset, so context must be assigned
 * before any caller uses it.
 */
package app.launch;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.ref.WeakReference;

public final class AppGlobals {
    public static Context context;

    public static boolean initialized;
    public static WeakReference<Activity> currentActivity;
    public static String processName;

    /**
     * Created during class initialization on the main looper, so it posts to the main thread
     * whichever thread first touches AppGlobals.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Handler handler;

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException(HexDecryptUtils.decrypt(new byte[]{}, 255));
        }
        return context;
    }
}
