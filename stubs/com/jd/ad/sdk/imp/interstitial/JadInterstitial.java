// Stand-in for the JD ad SDK's interstitial (outside code): shows its ad view as a full-screen
// dialog over the activity; shown is an exposure, a tap on the view a click, the dialog closing a dismissal.
package com.jd.ad.sdk.imp.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.jd.ad.sdk.imp.JadListener;

public class JadInterstitial {
    private final View view;
    private JadListener listener;
    private Dialog dialog;

    public JadInterstitial(View view) {
        this.view = view;
    }

    public void setListener(JadListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity) {
        dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(view);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onAdDismissed();
            }
        });
        dialog.show();
        if (listener != null) {
            listener.onAdExposure();
        }
    }

    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void destroy() {
        listener = null;
        close();
    }
}
