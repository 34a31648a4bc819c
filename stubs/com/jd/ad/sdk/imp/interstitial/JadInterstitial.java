// Stand-in for the JD ad SDK's interstitial (outside code): shows its ad view as a full-screen dialog over the activity.
package com.jd.ad.sdk.imp.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class JadInterstitial {
    private final View view;
    private Dialog dialog;

    public JadInterstitial(View view) {
        this.view = view;
    }

    public void showInterstitialAd(Activity activity) {
        dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(view);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
