// Stand-in for the mimo ad SDK's interstitial video view. No video is decoded here: the view
// keeps its mute state (f) and its listener, and tells the listener when it is muted; k() pauses
// and p() releases the player.
package com.miui.zeus.mimo.sdk.video.interstitial;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import c.a.a.a.a.n.a_2;

public class InterstitialVideoView extends FrameLayout {
    public boolean f;
    public boolean released;
    private a_2.u6b1au6b1au8975u8975u7e92u8975u7e92u8975_2 listener;

    // The host's callbacks of the video ad's controls.
    public interface d_2 {
        void a(View clicked);

        void a();

        void onVideoStart();

        void onVideoEnd();

        void onVideoPause();

        void onVideoResume();
    }

    public InterstitialVideoView(Context context) {
        super(context);
    }

    public void setOnVideoAdListener(a_2.u6b1au6b1au8975u8975u7e92u8975u7e92u8975_2 listener) {
        this.listener = listener;
    }

    public void setMute(boolean mute) {
        f = mute;
        if (listener != null) {
            listener.b(mute);
        }
    }

    public void k() {
        if (listener != null) {
            listener.onVideoPause();
        }
    }

    public void p() {
        released = true;
    }
}
