/*
 * A single static helper that adds one query parameter to a URL through android.net.Uri.
 */
package app.module.update.dialog.util;

import android.net.Uri;
import android.text.TextUtils;

/** Builds the update's download address. */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    /** The URL with the query parameter key set to value; an empty value leaves the URL as it is. */
    public static String buildUrl(String key, String url, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(value)) {
            return url;
        }
        // appendQueryParameter encodes the value and appends it, leaving any parameters already in
        // the URL as they are.
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }
}
