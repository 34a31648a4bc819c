/*
 * Click handler for a dialog button. It reports an analytics event that carries the dialog mode,
 * then passes the info's target URL to the outer listener when one is set, and finally dismisses
 * the dialog. Forced and optional updates report under different event names and parameter keys.
 */
package app.module.update.update.ui.dialog;

import android.app.Dialog;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.galriren.AnalyticsReporter;

import java.util.HashMap;
import java.util.Map;

import app.module.update.dialog.update.UpdateLinkHandler;

public class UpdateDialogTask$2 implements View.OnClickListener {

    public final UpdateDialogTask this$1;
    public final int val$mode;
    public final Dialog val$dialog;

    public UpdateDialogTask$2(UpdateDialogTask task, int mode, Dialog dialog) {
        this.this$1 = task;
        this.val$mode = mode;
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Map<String, Object> params;
        String event;
        // The branch picks only the event name and the parameter key; the same mode value goes
        // under either key.
        if(this.this$1.val$info.isForceUpdate()) {
            params = new HashMap<>();
            params.put(Base64DecryptUtils.decrypt(new byte[0], 174), this.val$mode);
            event = Base64DecryptUtils.decrypt(new byte[0], 169);
        }
        else {
            params = new HashMap<>();
            params.put(HexDecryptUtils.decrypt(new byte[0], 97), this.val$mode);
            event = HexDecryptUtils.decrypt(new byte[0], 66);
        }
		
		AnalyticsReporter.reportEvent(event, params);
		
		UpdateLinkHandler listener = this.this$1.this$0.listener;
        if(listener != null) {
            listener.handleLink(this.this$1.val$info.getTargetUrl());
        }

        // The dialog is dismissed after the report and the link handoff, even when no listener is
        // set.
        this.val$dialog.dismiss();
    }
}
