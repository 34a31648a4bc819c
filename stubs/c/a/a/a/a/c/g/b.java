// Stand-in for the mimo ad SDK's H5 template view (an obfuscated WebView): it loads the ad's
// template and hands the template's calls (close, click, privacy, permission) to the controller's
// listener through a JavaScript interface.
package c.a.a.a.a.c.g;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import ad.event.sdk.core.base.report.ViewEventInfo;
import adsdk.core.core.core.core.template.controller.FileCacheManager;

public class b extends WebView {
    public static final String BRIDGE = "MimoTemplate";

    private FileCacheManager.StatusListener listener;

    public b(Context context) {
        super(context);
    }

    public void setTemplateUIControllerAdListener(FileCacheManager.StatusListener listener) {
        this.listener = listener;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void a(String template) {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), BRIDGE);
        loadDataWithBaseURL(null, template, "text/html", "utf-8", null);
    }

    // The click's position and size on screen, as the click reports carry them.
    public ViewEventInfo getViewEventInfo() {
        ViewEventInfo info = new ViewEventInfo();
        info.listeners = getWidth();
        info.errorHandler = getHeight();
        return info;
    }

    public class Bridge {
        @JavascriptInterface
        public void close() {
            listener.onClose();
        }

        @JavascriptInterface
        public void click(String area) {
            listener.onClick(area);
        }

        @JavascriptInterface
        public void privacy() {
            listener.onAppPrivacy();
        }

        @JavascriptInterface
        public void permission() {
            listener.onAppPermission();
        }
    }
}
