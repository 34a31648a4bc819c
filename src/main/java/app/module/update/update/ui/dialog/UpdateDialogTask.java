/*
 * Shows the update prompt for an activity, or retries later. When the constructor flag is false,
 * run posts a UpdateDialogTask$1 built from this task to run after 2000 ms; otherwise it parses
 * the manager's status text into a mode. Mode 0 only marks the update handled. For other modes, a
 * layout found in the host package goes to UpdateManager.showCustomDialog; without one, the
 * built-in layout gets per-mode button listeners, an analytics event is sent and the dialog is
 * shown. Content and status come from the manager's UpdateInfo, file path and force flag from the
 * info passed in.
 */
package app.module.update.update.ui.dialog;

import android.view.Window;
import android.view.ViewGroup;
import android.view.Gravity;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.jh.wxdj.mi.R;
import com.galriren.AnalyticsReporter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import SdkRoot.core.sdk.module.manager.SdkManager;
import SdkRoot.core.sdk.module.ui.update.UpdateInfo;
import app.core.util.runtime.common.AdFlagReader;
import app.core.util.runtime.support.MainHandler;

public class UpdateDialogTask implements Runnable {
    /**
     * Manager whose UpdateInfo, read through UpdateManager.getUpdateInfo, supplies the status text
     * and the dialog content.
     */
    public final UpdateManager this$0;
    /**
     * True to build the dialog now; false to schedule a later attempt instead.
     */
    public final boolean val$item;
    public final Activity val$context;
    /**
     * Supplies filePath and the force flag, and this task sets its downloaded flag; it may be a
     * different object from the manager's info.
     */
    public final UpdateInfo val$info;

    public UpdateDialogTask(UpdateManager adListener, boolean ready, Activity activity,UpdateInfo emptyPlaceholderInfo){

        this.this$0=adListener;
        this.val$item=ready;
        this.val$context=activity;
        this.val$info=emptyPlaceholderInfo;
    }

    @Override
    public void run(){

        if (val$item) {
            if (UpdateManager.getUpdateInfo(this$0) == null || UpdateManager.getUpdateInfo(this$0).getStatusText() == null) {
                return;
            }
            // A status text that is not a decimal integer, such as the empty default, makes
            // parseInt throw out of run.
            int updateMode = Integer.parseInt(UpdateManager.getUpdateInfo(this$0).getStatusText());
            if (updateMode == 0) {
                SdkManager.getInstance().setUpdateHandled(true);
                return;
            }
            Resources res = val$context.getResources();
            String pkgName = val$context.getPackageName();
            // getIdentifier returns 0 when no resource of that name and type exists in the app's
            // package, which selects the built-in layout below.
            int layout_id = res.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 239), Base64DecryptUtils.decrypt(new byte[]{}, 186), pkgName);
            // Without a layout supplied by the host app, build the dialog from the built-in one
            if (layout_id <= 0) {
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(val$context).inflate(R.layout.ylq, null);
                ImageView iv = (ImageView) linearLayout.findViewById(R.id.uwb);
                TextView title = (TextView) linearLayout.findViewById(R.id.tv_tittle);
                TextView textContent = (TextView) linearLayout.findViewById(R.id.tv_desc);
                TextView leftButton = (TextView) linearLayout.findViewById(R.id.tv_left_btn);
                TextView rightButton = (TextView) linearLayout.findViewById(R.id.tv_right_btn);
                ProgressBar bar = (ProgressBar) linearLayout.findViewById(R.id.tv_bar);
                final Dialog dialog = new Dialog(val$context, R.style.syj);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Back presses and outside touches do not dismiss this dialog.
                dialog.setCancelable(false);

                int dp = app.sdk.core.base.internal.util.device.DeviceUtils.dpToPx(val$context, 300.0F);
                // Keep the dialog within the screen width
                if (dialog.getWindow() != null) {
                    DisplayMetrics d = new DisplayMetrics();
                    dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(d);
                    int width = d.widthPixels;
                    // For example, if dpToPx gives 900 px and the screen is 720 px wide, the width
                    // is exceeded and the dialog becomes 720 * 9 / 10 = 648 px.
                    if (dp > width) {
                        dp = (width * 9) / 10;
                    }
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                dialog.setContentView(linearLayout, params);
                iv.setImageDrawable(val$context.getPackageManager().getApplicationIcon(val$context.getApplicationInfo()));
                title.setText(HexDecryptUtils.decrypt(new byte[]{}, 187));
                // Lets long update notes scroll inside the text view rather than stretching the
                // dialog.
                textContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                textContent.setText(UpdateManager.getUpdateInfo(this$0).getContent());
                if (updateMode == 1) {
                    String filePath = val$info.getFilePath();
                    // The returned string is treated as the path of an earlier download; if it is
                    // empty or names no existing file, nothing counts as downloaded.
                    String uri = AdFlagReader.getString(Base64DecryptUtils.decrypt(new byte[]{}, 193), filePath, "");
                    if (TextUtils.isEmpty(uri) || !new File(uri).exists()) {
                        // Only the label depends on the force flag; either way the info is marked
                        // not downloaded.
                        if (val$info.isForceUpdate()) {
                            val$info.setDownloaded(false);
                            leftButton.setText(Base64DecryptUtils.decrypt(new byte[]{}, 130));
                        } else {
                            val$info.setDownloaded(false);
                            leftButton.setText(HexDecryptUtils.decrypt(new byte[]{}, 255));
                        }
                    } else {
                        // A found file marks the info downloaded, stores the path on the button as
                        // its tag, and fills the bar to 100.
                        val$info.setDownloaded(true);
                        leftButton.setText(HexDecryptUtils.decrypt(new byte[]{}, 242));
                        leftButton.setTag(uri);
                        bar.setProgress(100);
                    }
                    // The left listener receives the button, title, bar and mode; the right one
                    // receives only the mode.
                    leftButton.setOnClickListener(new UpdateDialogTask$5(this, leftButton, title, bar, updateMode));
                    rightButton.setText(HexDecryptUtils.decrypt(new byte[]{}, 250));
                    rightButton.setOnClickListener(new UpdateDialogTask$4(this, updateMode));
                } else if (updateMode == 2) {
                    // Same download check as mode 1, but here both listeners also receive the
                    // dialog itself.
                    String filePath2 = val$info.getFilePath();
                    String uri2 = AdFlagReader.getString(Base64DecryptUtils.decrypt(new byte[]{}, 207), filePath2, "");
                    if (TextUtils.isEmpty(uri2) || !new File(uri2).exists()) {
                        if (val$info.isForceUpdate()) {
                            leftButton.setText(Base64DecryptUtils.decrypt(new byte[]{}, 218));
                        } else {
                            leftButton.setText(Base64DecryptUtils.decrypt(new byte[]{}, 53));
                        }
                        val$info.setDownloaded(false);
                    } else {
                        bar.setProgress(100);
                        leftButton.setText(HexDecryptUtils.decrypt(new byte[]{}, 242));
                        val$info.setDownloaded(true);
                        leftButton.setTag(uri2);
                    }
                    leftButton.setOnClickListener(new UpdateDialogTask$3(this, dialog, leftButton, bar, updateMode));
                    rightButton.setText(Base64DecryptUtils.decrypt(new byte[]{}, 205));
                    rightButton.setOnClickListener(new UpdateDialogTask$2(this, updateMode, dialog));
                } else {
                    // Any other mode returns before the event and show, so nothing is displayed
                    // and the update is not marked handled.
                    return;
                }
                Map<String, Object> m = new HashMap<>();
                m.put(Base64DecryptUtils.decrypt(new byte[]{}, 245), updateMode);
                AnalyticsReporter.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 0), m);
                dialog.show();
                // a lambda: the anonymous-class names UpdateDialogTask$N stand for the listeners
                dialog.setOnDismissListener(d -> SdkManager.getInstance().setUpdateHandled(true));
            } else {
                // With a host layout, building and showing the dialog is left to the manager, and
                // no analytics event is sent here.
                UpdateManager.showCustomDialog(this$0, val$context, layout_id, val$info, updateMode);
            }
        } else {
            MainHandler.postDelayed(new UpdateDialogTask$1(this), 2000L);
        }
    }
}
