/*
 * Drives the update flow after the version check has filled info: a dialog offers the update, and
 * its button starts a download whose queue events move a progress bar. Both dialog styles go
 * through download, which registers one listener for the new download id. When the queue reports
 * FINISHED, the file path is stored in the bar's tag, info is marked downloaded, the caller's end
 * action runs and the installer opens. The forced style copies that path onto its button's tag, so
 * a second press installs without downloading again.
 */
package app.module.update.update.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jh.wxdj.mi.R;

import SdkRoot.core.sdk.module.ui.update.UpdateInfo;
import app.core.util.runtime.event.DownloadQueue;

/**
 * The update manager: keeps the update info that the version check gave, shows the update dialog
 * (UpdateDialogTask) and downloads the new package through the download queue, showing its
 * progress; a finished download is handed to the installer.
 */
public class UpdateManager {
    /** Download status of the queue's events: finished and failed. */
    private static final int FINISHED = 2;
    private static final int FAILED = -2;

    public app.module.update.dialog.update.UpdateLinkHandler listener;
    public UpdateInfo info;

    public static UpdateInfo getUpdateInfo(UpdateManager manager) {
        return manager.info;
    }

    /** The host app's own update layout: its views are found by the built-in layout's ids. */
    public static void showCustomDialog(UpdateManager manager, Activity activity, int layoutId, UpdateInfo info, int mode) {
        // Inflated with no parent, so the layout root's own layout parameters are not applied
        // before the dialog takes the view.
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        Dialog dialog = new Dialog(activity);
        // Not cancelable: back presses and outside taps leave the dialog up, so only the right
        // button closes it.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        TextView title = view.findViewById(R.id.tv_tittle);
        ((TextView) view.findViewById(R.id.tv_desc)).setText(info.getContent());
        ProgressBar bar = view.findViewById(R.id.tv_bar);
        // The left button downloads, or installs once downloaded, inside this dialog; the pressed
        // view becomes the button that stays disabled while the download runs.
        view.findViewById(R.id.tv_left_btn).setOnClickListener(v ->
                manager.showUpdateDialogWithViews(activity, info.getTargetUrl(), info, (TextView) v, title, bar, mode));
        view.findViewById(R.id.tv_right_btn).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /** The optional update's dialog closed: the download runs in a progress dialog of its own. */
    public void showUpdateDialog(Activity activity, String url, UpdateInfo info, TextView titleView, ProgressBar progressBar, int mode) {
        // Horizontal style, so setProgress draws a filled percentage; this bar is the whole
        // content of the new dialog.
        ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        Dialog dialog = new AlertDialog.Builder(activity).setTitle(titleView.getText()).setView(bar).setCancelable(false).show();
        // The progress dialog closes when the download finishes or fails.
        download(activity, url, info, bar, dialog::dismiss);
    }

    /** The forced update's dialog stays: its bar shows the download, its button is off until it ends. */
    public void showUpdateDialogWithViews(Activity activity, String url, UpdateInfo info, TextView button, TextView titleView, ProgressBar progressBar, int mode) {
        // Both checks are needed: isDownloaded lives on the shared info, while only this button's
        // tag holds the path after its own download finished; with no tag the download runs again.
        if (info.isDownloaded() && button.getTag() != null) {
            app.sdk.core.base.internal.util.device.DeviceUtils.installApk(activity, String.valueOf(button.getTag()));
            return;
        }
        // Disabled so that repeated taps do not start more downloads while one runs.
        button.setEnabled(false);
        download(activity, url, info, progressBar, () -> {
            // The path that download stored in the bar's tag moves to the button, where the check
            // above finds it on the next press.
            button.setTag(progressBar.getTag());
            button.setEnabled(true);
        });
    }

    private void download(Activity activity, String url, UpdateInfo info, ProgressBar bar, Runnable ended) {
        DownloadQueue queue = DownloadQueue.getInstance(activity.getApplicationContext());
        // The returned id ties the listener below to this download only.
        long id = queue.addDownload(new DownloadQueue.EmptyPlaceholder(url));
        queue.putListener(id, event -> {
            // Every event updates the bar, including the finishing one.
            bar.setProgress(event.getPercent());
            if (event.getStatus() == FINISHED) {
                // The flag and the path are set before ended runs, because the forced dialog's end
                // action copies the bar's tag.
                info.setDownloaded(true);
                bar.setTag(event.getPath());
                ended.run();
                // The installer opens with the finished path at once; the stored path lets a later
                // press open it again.
                app.sdk.core.base.internal.util.device.DeviceUtils.installApk(activity, event.getPath());
            } else if (event.getStatus() == FAILED) {
                // A failure only runs the end action: the dialog closes or the button comes back
                // for a retry, and nothing is marked downloaded.
                ended.run();
            }
        });
    }
}
