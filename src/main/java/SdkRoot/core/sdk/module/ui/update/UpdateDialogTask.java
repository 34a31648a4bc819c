package SdkRoot.core.sdk.module.ui.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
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

import SdkRoot.core.sdk.common.helper.AdFlagReader;
import SdkRoot.core.sdk.common.helper.AdManager2;
import SdkRoot.core.sdk.common.util.DisplayUtils;
import SdkRoot.core.sdk.module.manager.SdkManager;

public class UpdateDialogTask implements Runnable {
    public final AdListener adListener;
    public final boolean ready;
    public final Activity activity;
    public final EmptyPlaceholder info;

    public UpdateDialogTask(AdListener adListener, boolean ready, Activity activity,EmptyPlaceholder emptyPlaceholderInfo){

        this.adListener=adListener;
        this.ready=ready;
        this.activity=activity;
        this.info=emptyPlaceholderInfo;
    }

    @Override
    public void run(){

        if (ready) {
            if (AdListener.getUpdateInfo(adListener) == null || AdListener.getUpdateInfo(adListener).getStatusText() == null) {
                return;
            }
            int updateMode = Integer.parseInt(AdListener.getUpdateInfo(adListener).getStatusText());
            if (updateMode == 0) {
                SdkManager.getInstance().setUpdateHandled(true);
                return;
            }
            Resources res = activity.getResources();
            String pkgName = activity.getPackageName();
            int layout_id = res.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 239), Base64DecryptUtils.decrypt(new byte[]{}, 186), pkgName);
            // Without a layout supplied by the host app, build the dialog from the built-in one
            if (layout_id <= 0) {
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.ylq, null);
                ImageView iv = (ImageView) linearLayout.findViewById(R.id.uwb);
                TextView title = (TextView) linearLayout.findViewById(R.id.tv_tittle);
                TextView textContent = (TextView) linearLayout.findViewById(R.id.tv_desc);
                TextView leftButton = (TextView) linearLayout.findViewById(R.id.tv_left_btn);
                TextView rightButton = (TextView) linearLayout.findViewById(R.id.tv_right_btn);
                ProgressBar bar = (ProgressBar) linearLayout.findViewById(R.id.tv_bar);
                final Dialog dialog = new Dialog(activity, R.style.syj);
                dialog.requestWindowFeature(1);
                dialog.setCancelable(false);

                int dp = DisplayUtils.dpToPx(activity, 300.0F);
                // Keep the dialog within the screen width
                if (dialog.getWindow() != null) {
                    DisplayMetrics d = new DisplayMetrics();
                    dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(d);
                    int width = d.widthPixels;
                    if (dp > width) {
                        dp = (width * 9) / 10;
                    }
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp, -2);
                params.gravity = 17;
                dialog.setContentView(linearLayout, params);
                iv.setImageDrawable(activity.getPackageManager().getApplicationIcon(activity.getApplicationInfo()));
                title.setText(HexDecryptUtils.decrypt(new byte[]{}, 187));
                textContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                textContent.setText(AdListener.getUpdateInfo(adListener).getContent());
                if (updateMode == 1) {
                    String filePath = info.getFilePath();
                    String uri = AdFlagReader.readString(Base64DecryptUtils.decrypt(new byte[]{}, 193), filePath, "");
                    if (TextUtils.isEmpty(uri) || !new File(uri).exists()) {
                        if (info.isForceUpdate()) {
                            info.setDownloaded(false);
                            leftButton.setText(Base64DecryptUtils.decrypt(new byte[]{}, 130));
                        } else {
                            info.setDownloaded(false);
                            leftButton.setText(HexDecryptUtils.decrypt(new byte[]{}, 255));
                        }
                    } else {
                        info.setDownloaded(true);
                        leftButton.setText(HexDecryptUtils.decrypt(new byte[]{}, 242));
                        leftButton.setTag(uri);
                        bar.setProgress(100);
                    }
                    leftButton.setOnClickListener(new OptionalUpdateClickListener(this, leftButton, title, bar, updateMode));
                    rightButton.setText(HexDecryptUtils.decrypt(new byte[]{}, 250));
                    rightButton.setOnClickListener(new OptionalUpdateCancelListener(this, updateMode));
                } else if (updateMode == 2) {
                    String filePath2 = info.getFilePath();
                    String uri2 = AdFlagReader.readString(Base64DecryptUtils.decrypt(new byte[]{}, 207), filePath2, "");
                    if (TextUtils.isEmpty(uri2) || !new File(uri2).exists()) {
                        if (info.isForceUpdate()) {
                            leftButton.setText(Base64DecryptUtils.decrypt(new byte[]{}, 218));
                        } else {
                            leftButton.setText(Base64DecryptUtils.decrypt(new byte[]{}, 53));
                        }
                        info.setDownloaded(false);
                    } else {
                        bar.setProgress(100);
                        leftButton.setText(HexDecryptUtils.decrypt(new byte[]{}, 242));
                        info.setDownloaded(true);
                        leftButton.setTag(uri2);
                    }
                    leftButton.setOnClickListener(new ForceUpdateClickListener(this, dialog, leftButton, bar, updateMode));
                    rightButton.setText(Base64DecryptUtils.decrypt(new byte[]{}, 205));
                    rightButton.setOnClickListener(new ForceUpdateCancelListener(this, updateMode, dialog));
                } else {
                    return;
                }
                Map<String, Object> m = new HashMap<>();
                m.put(Base64DecryptUtils.decrypt(new byte[]{}, 245), updateMode);
                AnalyticsReporter.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 0), m);
                dialog.show();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        SdkManager.getInstance().setUpdateHandled(true);
                    }
                });
            } else {
                AdListener.showCustomDialog(adListener, activity, layout_id, info, updateMode);
            }
        } else {
            AdManager2.postDelayed(new RetryTask(this), 2000L);
        }
    }
}
