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
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 11)) + "\n"
                + getIntent().getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 164)) + "\n"
                + getIntent().getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 86)));
        setContentView(text);
    }
}
