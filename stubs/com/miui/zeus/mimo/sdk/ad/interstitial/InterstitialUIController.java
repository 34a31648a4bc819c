// Stand-in for the mimo ad SDK's interstitial screen: a full-screen dialog over the activity with
// the ad's cached image and a close button; a tap on the ad is its click, the button its close.
package com.miui.zeus.mimo.sdk.ad.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class InterstitialUIController {
    Dialog dialog;

    public void a(Activity activity, BaseAdInfo info, InterstitialAd.InterstitialAdInteractionListener listener) {
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.DKGRAY);
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        dialog.setCancelable(false);
        if (!content(activity, root, info, listener)) {
            return;
        }
        root.setOnClickListener(v -> listener.onAdClick());
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> {
            e();
            listener.onAdClosed();
        });
        root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        dialog.show();
        listener.onAdShow();
    }

    /** Puts the ad into the screen; false when it cannot be drawn (the listener has been told). */
    boolean content(Activity activity, FrameLayout root, BaseAdInfo info, InterstitialAd.InterstitialAdInteractionListener listener) {
        ImageView image = new ImageView(activity);
        if (info.getImgLocalPath() != null) {
            image.setImageBitmap(BitmapFactory.decodeFile(info.getImgLocalPath()));
        }
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(image, new FrameLayout.LayoutParams(-1, -1));
        return true;
    }

    public void e() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
