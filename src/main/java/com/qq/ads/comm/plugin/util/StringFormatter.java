package com.qq.ads.comm.plugin.util;

import android.net.Uri;

// Adds a query parameter to a URL.
public class StringFormatter {
    public static String addParam(String url, String key, String value) {
        // appendQueryParameter encodes the key and value and adds them after any existing query; a
        // key that is already present is added again, not replaced.
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }
}
