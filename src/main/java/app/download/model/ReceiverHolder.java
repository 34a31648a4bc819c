/*
 * One broadcast callback that reads and changes DownloadManager2's shared static and instance
 * state directly; the holder keeps no download state of its own.
 */
package app.download.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.miui.zeus.landingpage.sdk.DownloadListener;

/**
 * Holds the package-event receiver that DownloadManager2 registers beside its DownloadReceiver:
 * when a package whose download it follows is added, the listeners hear that its install
 * succeeded and its progress record is dropped.
 */
public class ReceiverHolder {
    public static volatile ReceiverHolder instance;

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A package broadcast carries the package name as the data URI's scheme-specific part;
            // without that part there is nothing to match, so the event is dropped.
            if (intent == null || intent.getData() == null) {
                return;
            }
            String packageName = intent.getData().getSchemeSpecificPart();
            DownloadManager2 manager = DownloadManager2.getInstance();
            // The pending-install entry is cleared for every added package, whether or not its
            // download was followed.
            DownloadManager2.pendingInstalls.remove(packageName);
            // Listeners hear only of packages that had a state entry, and only once, since a
            // repeat broadcast finds nothing to remove; a null receiver skips the notice but the
            // state is still dropped.
            if (manager.states.remove(packageName) != null && manager.receiver != null) {
                for (DownloadListener listener : manager.receiver.listeners) {
                    listener.onInstallSuccess(packageName);
                }
            }
        }
    };
}
