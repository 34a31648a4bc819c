/*
 * Exposes four methods that page JavaScript can call on this object; each call only writes a debug
 * log entry through Logger2 and returns nothing to the page.
 */
package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.widget;

import android.webkit.JavascriptInterface;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.core.util.runtime.support.Logger2;

public class AdJsBridge {
    @JavascriptInterface
    public void clickAppPermission() {
        Logger2.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 160), HexDecryptUtils.decrypt(new byte[]{}, 30));
    }

    @JavascriptInterface
    public void clickAppPrivacy() {
        Logger2.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 19), HexDecryptUtils.decrypt(new byte[]{}, 124));
    }

    @JavascriptInterface
    public void onClick(String className) {
        // The className argument is unused; tag and message come from the decrypt helpers applied
        // to fixed byte arrays and keys.
        Logger2.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 223), HexDecryptUtils.decrypt(new byte[]{}, 9));
    }

    @JavascriptInterface
    public void onClose() {
        Logger2.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 116), HexDecryptUtils.decrypt(new byte[]{}, 160));
    }
}
