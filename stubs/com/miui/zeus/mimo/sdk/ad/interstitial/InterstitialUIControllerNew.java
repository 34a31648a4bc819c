// Stand-in for the mimo ad SDK's template interstitial screen: as the plain one, but a video ad
// plays in the SDK's video view (over the cover frame the loader made) with the SDK's video
// controls from the tree (interstitial/EmptyPlaceholder/InterstitialVideoControls), created and laid out
// here; their clicks and close are the ad's. When the controls cannot be laid out, the screen is
// not shown and the listener hears the render failure.
package com.miui.zeus.mimo.sdk.ad.interstitial;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.video.interstitial.InterstitialVideoView;

import AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.interstitial.EmptyPlaceholder.InterstitialVideoControls;

public class InterstitialUIControllerNew extends InterstitialUIController {
    public static final int RENDER_FAILED = 4001;
    private Bitmap cover;
    public InterstitialVideoControls controls;

    public void a(Bitmap cover) {
        this.cover = cover;
    }

    @Override
    boolean content(Activity activity, FrameLayout root, BaseAdInfo info, final InterstitialAd.InterstitialAdInteractionListener listener) {
        if (!info.isVideoAd()) {
            return super.content(activity, root, info, listener);
        }
        ImageView frame = new ImageView(activity);
        frame.setImageBitmap(cover);
        root.addView(frame, new FrameLayout.LayoutParams(-1, -1));
        InterstitialVideoView video = new InterstitialVideoView(activity);
        root.addView(video, new FrameLayout.LayoutParams(-1, -1));
        controls = new InterstitialVideoControls(activity, video, info);
        controls.setActionListeners(new InterstitialVideoView.d_2() {
            public void a(View clicked) {
                listener.onAdClick();
            }

            public void a() {
                e();
                listener.onAdClosed();
            }

            public void onVideoStart() {
            }

            public void onVideoEnd() {
            }

            public void onVideoPause() {
            }

            public void onVideoResume() {
            }
        });
        try {
            controls.createView(root);
            controls.bindContent(info);
            return true;
        } catch (RuntimeException e) {
            listener.onRenderFail(RENDER_FAILED, String.valueOf(e));
            return false;
        }
    }
}
