// Stand-in for the JD ad SDK's banner (outside code): the banner view it made for the app to show;
// once the view shows it is an exposure, a tap on it a click, and close() closes it.
package com.jd.ad.sdk.imp.banner;

import android.view.View;

import com.jd.ad.sdk.imp.JadListener;

public class JadBanner {
    private View view;
    private JadListener listener;

    public JadBanner(View view) {
        this.view = view;
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdExposure();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setListener(JadListener listener) {
        this.listener = listener;
    }

    public View getView() {
        return view;
    }

    public void close() {
        if (listener != null) {
            listener.onAdDismissed();
        }
    }

    public void destroy() {
        view = null;
        listener = null;
    }
}
