/*
 * Checks the activity, then hands the dialog request to UpdateDialogTask on the UI thread.
 */
package app.module.update.update.ui.dialog;

import android.app.Activity;

import SdkRoot.core.sdk.module.ui.update.UpdateInfo;

/** Shows the update dialog on the activity's main thread once its window is up (UpdateDialogTask retries until then). */
public final class UpdateHelper {
    private UpdateHelper() {
    }

    public static void showDialog(UpdateManager manager, Activity activity, UpdateInfo info, boolean ready) {
        // A finishing or destroyed activity cannot host a dialog, so the call returns without
        // doing anything.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The ready flag passed on is true when the caller said so or when the decor view is
        // already attached.
        boolean windowUp = activity.getWindow().getDecorView().isAttachedToWindow();
        activity.runOnUiThread(new UpdateDialogTask(manager, ready || windowUp, activity, info));
    }
}
