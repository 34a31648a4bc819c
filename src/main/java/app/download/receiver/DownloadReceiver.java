/*
 * Listens for one download broadcast action and hands each matching intent to WorkExecutor. On
 * that thread it reads a status, a progress value and a code, then notifies every registered
 * DownloadListener of the matching event. For some statuses it also updates DownloadManager2's
 * per-package ProgressState map or its pendingInstalls map. The listeners list is filled through
 * DownloadManager2.addListener.
 */
package app.download.receiver;

import app.download.model.DownloadManager2;
import app.download.model.ProgressState;
import app.launch.AppLog;
import app.launch.WorkExecutor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.DownloadListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadReceiver extends BroadcastReceiver {

    /**
     * Copy-on-write, so adds and removes from other threads never disturb a loop over listeners
     * that is already running.
     */
    public List<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    public DownloadReceiver() {
    }


    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Intents that are null or have no action are ignored.
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            String action = intent.getAction();
            // Must match the action DownloadManager2 registers this receiver for; any other action
            // returns at once.
            if (!Base64DecryptUtils.decrypt(new byte[]{}, 21).equals(action)) {
                return;
            }

            // May be null if the extra is absent. A null name is still passed to listeners and
            // used as a map key.
            final String packageName = intent.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 15));
            String logMessage = HexDecryptUtils.decrypt(new byte[]{}, 239) + packageName;
            AppLog.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 87), logMessage);

            // The intent and package name are captured, and the work runs on WorkExecutor so
            // onReceive returns quickly.
            WorkExecutor.executor.execute(new Runnable() {
                @Override
                public void run() {
                    // A missing extra yields Integer.MIN_VALUE. A missing status matches no branch
                    // below, so nothing beyond the debug log happens.
                    int status = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 218), Integer.MIN_VALUE);
                    int progress = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 191), Integer.MIN_VALUE);
                    int code = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 46), Integer.MIN_VALUE);
                    // Logs the tag with an empty value array before branching.
                    Object[] args = new Object[]{};
                    String message;
                    String tag = HexDecryptUtils.decrypt(new byte[]{}, 223);
                    AppLog.logDebugValues(tag, args);
                    // Status -8 means cancellation: listeners get onCancelDownload and the stored
                    // state becomes 5 with the received progress. If the progress extra was
                    // missing, Integer.MIN_VALUE is stored.
                    if (status == -8) {

                        message = Base64DecryptUtils.decrypt(new byte[]{}, 43) + packageName;
                        tag = HexDecryptUtils.decrypt(new byte[]{}, 181);
                        AppLog.logDebug(tag, message);

                        for (DownloadListener listener : listeners) {
                            listener.onCancelDownload(packageName);
                        }
                        // The same steps follow in every branch that tracks state: look up the
                        // package, create a ProgressState if it is absent, otherwise update the
                        // existing one in place.
                        ProgressState progressState = DownloadManager2.getInstance().states.get(packageName);

                        if (progressState == null) {
                            DownloadManager2.getInstance().states.put(packageName, new ProgressState(5, progress));
                        } else {
                            progressState.state = 5;
                            progressState.progress = progress;
                        }

                    } else if (status == 2) {

                        // Status 2 only notifies onDownloadFinished and leaves the stored
                        // ProgressState as it was.
                        message = HexDecryptUtils.decrypt(new byte[]{}, 119) + packageName;
                        tag = Base64DecryptUtils.decrypt(new byte[]{}, 212);
                        AppLog.logDebug(tag, message);

                        for (DownloadListener listener : listeners) {
                            listener.onDownloadFinished(packageName);
                        }
                    } else if (status == 5) {
                        // Status 5 depends on the code. With code -2 and progress 40, listeners
                        // get onDownloadProgressUpdated(pkg, 40) and the entry becomes state 3
                        // with progress 40. Any code other than -2 or -3 does nothing.
                        if (code == -2) {
                            message = Base64DecryptUtils.decrypt(new byte[]{}, 13) + packageName + Base64DecryptUtils.decrypt(new byte[]{}, 1) + progress;
                            tag = HexDecryptUtils.decrypt(new byte[]{}, 202);
                            AppLog.logDebug(tag, message);


                            for (DownloadListener listener : listeners) {
                                listener.onDownloadProgressUpdated(packageName, progress);
                            }
                            ProgressState progressState = DownloadManager2.getInstance().states.get(packageName);

                            if (progressState == null) {
                                DownloadManager2.getInstance().states.put(packageName, new ProgressState(3, progress));
                            } else {
                                progressState.state = 3;
                                progressState.progress = progress;
                            }

                        } else if (code == -3) {
                            // Code -3 notifies onDownloadPaused and records state 2, keeping the
                            // last progress value received.
                            message = HexDecryptUtils.decrypt(new byte[]{}, 18) + packageName;
                            tag = Base64DecryptUtils.decrypt(new byte[]{}, 94);
                            AppLog.logDebug(tag, message);


                            for (DownloadListener listener : listeners) {
                                listener.onDownloadPaused(packageName);
                            }

                            ProgressState progressState = DownloadManager2.getInstance().states.get(packageName);

                            if (progressState == null) {
                                DownloadManager2.getInstance().states.put(packageName, new ProgressState(2, progress));
                            } else {
                                progressState.state = 2;
                                progressState.progress = progress;
                            }

                        }
                    } else if (status == 1) {

                        // Status 1 notifies onDownloadStarted and resets the entry to state 1 with
                        // progress 0, whatever progress the intent carried.
                        message = Base64DecryptUtils.decrypt(new byte[]{}, 11) + packageName;
                        tag = HexDecryptUtils.decrypt(new byte[]{}, 68);
                        AppLog.logDebug(tag, message);


                        for (DownloadListener listener : listeners) {
                            listener.onDownloadStarted(packageName);
                        }

                        ProgressState progressState = DownloadManager2.getInstance().states.get(packageName);

                        if (progressState == null) {
                            DownloadManager2.getInstance().states.put(packageName, new ProgressState(1, 0));
                        } else {
                            progressState.state = 1;
                            progressState.progress = 0;
                        }

                    } else if (status == 3) {

                        // Status 3 notifies onInstallStart without touching either map.
                        message = Base64DecryptUtils.decrypt(new byte[]{}, 144) + packageName;
                        tag = HexDecryptUtils.decrypt(new byte[]{}, 167);
                        AppLog.logDebug(tag, message);

                        for (DownloadListener listener : listeners) {
                            listener.onInstallStart(packageName);
                        }
                    } else if (status == 4) {

                        // Status 4 notifies onInstallSuccess, then drops the package from
                        // pendingInstalls.
                        message = Base64DecryptUtils.decrypt(new byte[]{}, 69) + packageName;
                        tag = HexDecryptUtils.decrypt(new byte[]{}, 132);
                        AppLog.logDebug(tag, message);

                        for (DownloadListener listener : listeners) {
                            listener.onInstallSuccess(packageName);
                        }

                        // pendingInstalls is static; this call only creates the manager if none
                        // exists yet.
                        DownloadManager2.getInstance();
                        DownloadManager2.pendingInstalls.remove(packageName);

                    } else if (status == -3) {


                        // Status -3 logs the failure code and passes it to onInstallFailed. The
                        // stored progress entry stays in place.
                        AppLog.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 82),
                                Base64DecryptUtils.decrypt(new byte[]{}, 166) + packageName + Base64DecryptUtils.decrypt(new byte[]{}, 19) + code);

                        for (DownloadListener listener : listeners) {
                            listener.onInstallFailed(packageName, code);
                        }

                    } else if (status == -2) {

                        // Status -2 passes the code to onDownloadFailed and then deletes the
                        // package's ProgressState. A later event for that package starts a fresh
                        // entry.
                        message = Base64DecryptUtils.decrypt(new byte[]{}, 217) + packageName + Base64DecryptUtils.decrypt(new byte[]{}, 229) + code;
                        tag = HexDecryptUtils.decrypt(new byte[]{}, 118);
                        AppLog.logDebug(tag, message);


                        for (DownloadListener listener : listeners) {
                            listener.onDownloadFailed(packageName, code);
                        }

                        DownloadManager2.getInstance().states.remove(packageName);
                    }
                }
            });
        }

    }
}
