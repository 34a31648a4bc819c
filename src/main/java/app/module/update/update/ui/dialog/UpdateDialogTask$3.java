/*
 * Click handler that dismisses the dialog and then acts on the info's action type. Type 1 tries
 * this app's market page and type 2 tries the target URL directly. Type 0, or a failed attempt,
 * falls through to showUpdateDialog with a rebuilt URL and the captured title view, progress bar
 * and mode. Any other action type returns right after dismissal.
 */
package app.module.update.update.ui.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.app.util.DeviceInfoUtils;

import app.module.update.dialog.util.UrlBuilder;
import app.util.AdLogger;

public class UpdateDialogTask$3 implements View.OnClickListener {

    public final UpdateDialogTask this$1;
    public final Dialog val$dialog;
    public final TextView val$titleView;
    public final ProgressBar val$progressBar;
    public final int val$mode;

    public UpdateDialogTask$3(UpdateDialogTask task, Dialog dialog, TextView titleView, ProgressBar progressBar, int mode) {
        this.this$1 = task;
        this.val$dialog = dialog;
        this.val$titleView = titleView;
        this.val$progressBar = progressBar;
        this.val$mode = mode;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first, so every path leaves it closed, including the early
        // returns.
        this.val$dialog.dismiss();
        String url = this.this$1.val$info.getTargetUrl();
        // Only the fallback call at the end uses this rebuilt URL; the type-2 branch opens the
        // unmodified target URL.
        url = UrlBuilder.buildUrl(Base64DecryptUtils.decrypt(new byte[0], 31), url, "");
        if(this.this$1.val$info.getActionType() != 0) {
            if(this.this$1.val$info.getActionType() == 1) {
                AdLogger.e(Base64DecryptUtils.decrypt(new byte[0], 241), Base64DecryptUtils.decrypt(new byte[0], 36));
                DeviceInfoUtils.initialize(this.this$1.val$context);
                // A true result counts as handled and ends the click; false falls through to the
                // in-dialog update.
                if(DeviceInfoUtils.openMarketPage(this.this$1.val$context.getPackageName())) {
                    return;
                }
            }
            else if(this.this$1.val$info.getActionType() == 2) {
                AdLogger.e(Base64DecryptUtils.decrypt(new byte[0], 250), Base64DecryptUtils.decrypt(new byte[0], 87));
                if(DeviceInfoUtils.openLink(this.this$1.val$info.getTargetUrl())) {
                    return;
                }
            }
            else {
                return;
            }
        }

        this.this$1.this$0.showUpdateDialog(this.this$1.val$context, url, this.this$1.val$info, this.val$titleView, this.val$progressBar, this.val$mode);
    }
}
