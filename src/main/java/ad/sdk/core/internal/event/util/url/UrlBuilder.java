/*
 * Parses the URL, appends name=value, both percent-encoded by Uri.Builder, and returns the rebuilt
 * string; a name already present is added again, not replaced.
 */
package ad.sdk.core.internal.event.util.url;

import android.net.Uri;

// Adds one query parameter to a URL (a monitor URL of an ad event).
public final class UrlBuilder {
    public static String appendParam(String url, String name, String value) {
        return Uri.parse(url).buildUpon().appendQueryParameter(name, value).build().toString();
    }
}
