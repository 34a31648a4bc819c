/*
 * Shows one bare WebView that loads the address from the intent's page parameters, and closes at
 * once when those parameters or their address are missing.
 */
package com.webview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.lib.string.decrypt.HexDecryptUtils;

import app.sdk.core.module.page.WebPageParams;

/**
 * The page module's web page: a plain WebView on the address of the page parameters it is given
 * (page/FileCacheManager.startWebView), titled with their close text when there is one.
 */
public class WebViewActivity2 extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // A plain WebViewClient keeps link taps inside this view; with no client set, WebView
        // hands page loads to another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        WebPageParams page = getIntent().getParcelableExtra(HexDecryptUtils.decrypt(new byte[]{}, 181));
        // Finishing here means loadUrl is never called with a null address.
        if (page == null || page.currentScreen == null) {
            finish();
            return;
        }
        if (page.closeView != null) {
            setTitle(page.closeView);
        }
        webView.loadUrl(page.currentScreen);
    }
}
