/*
 * Fills the screen with one TextView holding the youth-mode string; the screen has no controls of
 * its own.
 */
package com.youthmode;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.jh.wxdj.mi.R;

/** The youth-mode screen, shown at start while the device is in youth mode. */
public class YouthModeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.youth_mode);
        // setPadding takes raw pixels, so this margin does not scale with screen density.
        text.setPadding(48, 48, 48, 48);
        setContentView(text);
    }
}
