/*
 * Builds a plain TextView at run time and shows the string extras of three keys from the launching
 * intent, one per line.
 */
package com.launcher;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

/** The page module's page (page/FileCacheManager.showPage): shows the page id, screen and data it is given. */
public class PageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder shown = new StringBuilder();
        // The three keys come from decrypting byte arrays, and the order of this array fixes the
        // order in which the values are shown.
        for (String key : new String[]{Base64DecryptUtils.decrypt(new byte[]{}, 11),
                HexDecryptUtils.decrypt(new byte[]{}, 164), Base64DecryptUtils.decrypt(new byte[]{}, 86)}) {
            String value = getIntent().getStringExtra(key);
            if (value != null) {
                // A newline goes only before values after the first one found, so missing extras
                // leave no blank lines; with no extras the view stays empty.
                shown.append(shown.length() > 0 ? "\n" : "").append(value);
            }
        }
        TextView text = new TextView(this);
        text.setText(shown);
        setContentView(text);
    }
}
