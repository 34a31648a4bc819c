// Stand-in for the JD ad SDK's banner (outside code): the banner view it made for the app to show.
package com.jd.ad.sdk.imp.banner;

import android.view.View;

public class JadBanner {
    private View view;

    public JadBanner(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void destroy() {
        view = null;
    }
}
