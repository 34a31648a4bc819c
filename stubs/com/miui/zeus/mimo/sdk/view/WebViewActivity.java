// Stand-in for the mimo ad SDK's web page (privacy and permission pages of an ad): the landing-page
// SDK's WebView page, showing the first web address among its extras (named by hidden names).
package com.miui.zeus.mimo.sdk.view;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

public class WebViewActivity extends com.miui.zeus.landingpage.sdk.activity.WebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        WebView webView = (WebView) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String && ((String) value).startsWith("http")) {
                webView.loadUrl((String) value);
                return;
            }
        }
    }
}
