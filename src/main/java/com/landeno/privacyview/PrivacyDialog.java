/*
 * A plain Dialog whose content is inflated from a single layout.
 */
package com.landeno.privacyview;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.jh.wxdj.mi.R;

/** The privacy prompt: its tips text and the exit and enter buttons (layout privacy_dialog). */
public class PrivacyDialog extends Dialog {
    public PrivacyDialog(Context context) {
        super(context);
        // requestWindowFeature must come before setContentView, because calling it after the
        // content is set throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.privacy_dialog);
    }
}
