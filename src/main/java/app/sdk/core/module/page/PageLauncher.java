/*
 * Opens the SDK's pages: web pages go to WebViewActivity2 with a WebPageParams extra, posted to
 * the main thread, while native pages go to PageActivity with three string extras, logging instead
 * when the context is not an Activity.
 */
package app.sdk.core.module.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.launcher.PageActivity;
import com.webview.WebViewActivity2;

import app.core.util.runtime.support.Logger2;
import app.core.util.runtime.support.MainHandler;

public class PageLauncher extends app.core.util.runtime.base.BaseSingleton {
    public static PageLauncher getManager() {
        return (PageLauncher) app.core.util.runtime.base.BaseSingleton.getInstance(PageLauncher.class);
    }

    public void startWebView(Context context, String url, String closeView) {
        // Posting lets callers on any thread use this; the captured context is used only once the
        // runnable runs.
        MainHandler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                Intent intent = new Intent(context, WebViewActivity2.class);
                // Only the address and closeView are set; every other field keeps the
                // WebPageParams defaults.
                WebPageParams AdListener2 = new WebPageParams();
                AdListener2.currentScreen = url;
                AdListener2.closeView = closeView;
                intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 181), AdListener2);
                context.startActivity(intent);
            }
        });
    }

    public void openUrl(Context context, String url) {
        startWebView(context, url, null);
    }

    public void showPage(Context context, String pageId, String currentScreen, String data) {
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so that
        // case only logs the page id and starts nothing.
        if (context instanceof Activity) {
            Intent intent = new Intent(context, PageActivity.class);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 11), pageId);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 164), currentScreen);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 86), data);
            context.startActivity(intent);
            return;
        }
        String s3 = Base64DecryptUtils.decrypt(new byte[]{}, 186) + pageId;
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 14), s3);
    }

}
