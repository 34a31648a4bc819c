/*
 * Click handler that acts on the info's action type without dismissing anything. Type 1 tries this
 * app's market page and type 2 tries the target URL directly. Type 0, or a failed attempt, falls
 * through to showUpdateDialogWithViews, which also receives the captured text view. Any other
 * action type returns with no effect.
 */
package app.module.update.update.ui.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.app.util.DeviceInfoUtils;

import app.module.update.dialog.util.UrlBuilder;
import app.util.AdLogger;

public class UpdateDialogTask$5 implements View.OnClickListener {

    public final UpdateDialogTask this$1;
    public final TextView val$titleView;
    public final TextView val$textView;
    public final ProgressBar val$progressBar;
    public final int val$mode;

    public UpdateDialogTask$5(UpdateDialogTask task, TextView titleView, TextView textView, ProgressBar progressBar, int mode) {
        this.this$1 = task;
        this.val$titleView = titleView;
        this.val$textView = textView;
        this.val$progressBar = progressBar;
        this.val$mode = mode;
    }

    @Override
    public void onClick(View view) {
        // The target URL is rebuilt through UrlBuilder only for the fallback call; the type-2
        // branch still opens the unmodified URL.
        String url = this.this$1.val$info.getTargetUrl();
        url = UrlBuilder.buildUrl(Base64DecryptUtils.decrypt(new byte[0], 197), url, "");
        if(this.this$1.val$info.getActionType() != 0) {
            if(this.this$1.val$info.getActionType() == 1) {
                AdLogger.e(Base64DecryptUtils.decrypt(new byte[0], 110), HexDecryptUtils.decrypt(new byte[0], 193));
                // The package name is read before DeviceInfoUtils is initialized, and
                // openMarketPage then looks up this app's own package.
                String packageName = this.this$1.val$context.getPackageName();
                DeviceInfoUtils.initialize(this.this$1.val$context);
                if(DeviceInfoUtils.openMarketPage(packageName)) {
                    return;
                }
            }
            else if(this.this$1.val$info.getActionType() == 2) {
                AdLogger.e(Base64DecryptUtils.decrypt(new byte[0], 175), HexDecryptUtils.decrypt(new byte[0], 252));
                if(DeviceInfoUtils.openLink(this.this$1.val$info.getTargetUrl())) {
                    return;
                }
            }
            else {
                // Action types other than 0, 1 and 2 end here, so no dialog is shown for them.
                return;
            }
        }

        this.this$1.this$0.showUpdateDialogWithViews(this.this$1.val$context, url, this.this$1.val$info, this.val$titleView, this.val$textView, this.val$progressBar, this.val$mode);
    }
}
