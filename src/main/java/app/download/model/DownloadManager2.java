/*
 * Keeps one shared manager that tracks app download and install progress. The first addListener
 * call registers a DownloadReceiver for one broadcast action, plus a second receiver whose
 * callbacks run on a background handler thread. DownloadReceiver later writes per-package
 * ProgressState entries into states and removes finished installs from the static pendingInstalls
 * map. Until addListener has run, receiver is null and removeListener does nothing.
 */
package app.download.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;

import app.download.receiver.DownloadReceiver;
import app.launch.AppGlobals;
import app.launch.AppLog;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.DownloadListener;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager2 {
    /**
     * Static map shared across instances; DownloadReceiver removes a package's entry when its
     * install succeeds.
     */
    public static ConcurrentHashMap<String, String> pendingInstalls = new ConcurrentHashMap<>();
    public static DownloadManager2 instance = null;
    public DownloadReceiver receiver;
    public boolean registered = false;
    /**
     * Keyed by package name. DownloadReceiver creates or updates entries from its executor thread
     * and drops them when a download fails.
     */
    public HashMap<String, ProgressState> states = new HashMap<>();
    public Context context = AppGlobals.getContext();

    /**
     * Lazily creates the single instance, checking once without a lock and again inside a lock on
     * the class, so concurrent first callers get the same object.
     */
    public static DownloadManager2 getInstance() {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2();
                }
            }
        }

        return instance;
    }

    /**
     * Registers receivers only on the first call, guarded by registered. Every call, including one
     * with a null listener, reaches that registration check. A non-null listener is then added to
     * the receiver's list.
     */
    public void addListener(DownloadListener listener) {
        AppLog.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 220), HexDecryptUtils.decrypt(new byte[]{}, 151));
        if (!this.registered) {
            AppLog.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 57), HexDecryptUtils.decrypt(new byte[]{}, 8));
            IntentFilter filter = new IntentFilter();
            String action = Base64DecryptUtils.decrypt(new byte[]{}, 21);
            filter.addAction(action);
            this.receiver = new DownloadReceiver();
            this.context.registerReceiver(this.receiver, filter);
            // Set right after the first receiver is registered, so later calls skip both
            // registrations.
            this.registered = true;

            // Second receiver, delivered on a dedicated background handler thread
            if (ReceiverHolder.instance == null) {
                synchronized (ReceiverHolder.class) {
                    if (ReceiverHolder.instance == null) {
                        ReceiverHolder.instance = new ReceiverHolder();
                    }
                }
            }
            ReceiverHolder holder = ReceiverHolder.instance;
            IntentFilter holderFilter = new IntentFilter();
            holderFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 83));
            holderFilter.addDataScheme(HexDecryptUtils.decrypt(new byte[]{}, 41));
            Context appContext = AppGlobals.getContext();
            BroadcastReceiver holderReceiver = holder.receiver;
            // The context is fetched from AppGlobals first, but a null AppGlobals.context stops
            // registration here with an IllegalStateException.
            if (AppGlobals.context == null) {
                throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 11));
            }
            // The shared handler is created once under a lock on AppGlobals. The thread is started
            // before getLooper, because getLooper only returns a looper for a live thread.
            if (AppGlobals.handler == null) {
                synchronized (AppGlobals.class) {
                    if (AppGlobals.handler == null) {
                        HandlerThread thread = new HandlerThread(Base64DecryptUtils.decrypt(new byte[]{}, 171)
                                + AppGlobals.context.getPackageName());
                        if (!thread.isAlive()) {
                            thread.start();
                        }
                        AppGlobals.handler = new Handler(thread.getLooper());
                    }
                }
            }
            // With a null permission and this handler, the second receiver's onReceive runs on the
            // background thread instead of the main thread.
            appContext.registerReceiver(holderReceiver, holderFilter, null, AppGlobals.handler);
        }
        if (listener != null) {
            // The list accepts duplicates, so adding the same listener twice gives it two
            // callbacks per event.
            this.receiver.listeners.add(listener);
        }
    }


    /**
     * Removes only the first matching entry. Any exception is logged rather than thrown.
     */
    public void removeListener(DownloadListener listener) {
        AppLog.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 166), HexDecryptUtils.decrypt(new byte[]{}, 254));
        try {
            if (receiver != null) {
                this.receiver.listeners.remove(listener);
            }
        } catch (Exception e) {
            AppLog.logException(Base64DecryptUtils.decrypt(new byte[]{}, 82), HexDecryptUtils.decrypt(new byte[]{}, 251), e);
        }
    }
}
