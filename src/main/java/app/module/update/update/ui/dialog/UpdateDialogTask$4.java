/*
 * Click handler that reports an analytics event with the dialog mode and hands the target URL to
 * the outer listener when one is set. It then finishes the activity and exits the process. Forced
 * and optional updates use different event names and parameter keys.
 */
package app.module.update.update.ui.dialog;

import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.galriren.AnalyticsReporter;

import java.util.HashMap;
import java.util.Map;

import app.module.update.dialog.update.UpdateLinkHandler;

public class UpdateDialogTask$4 implements View.OnClickListener {

    public final UpdateDialogTask this$1;
    public final int val$mode;

    public UpdateDialogTask$4(UpdateDialogTask task, int mode) {
        this.this$1 = task;
        this.val$mode = mode;
    }

    @Override
    public void onClick(View view) {
        Map<String, Object> params;
        String event;
        // Only the event name and the key differ between branches; the mode value is stored under
        // either key.
        if(this.this$1.val$info.isForceUpdate()) {
            params = new HashMap<>();
            params.put(Base64DecryptUtils.decrypt(new byte[0], 119), this.val$mode);
            event = HexDecryptUtils.decrypt(new byte[0], 196);
        }
        else {
            params = new HashMap<>();
            params.put(HexDecryptUtils.decrypt(new byte[0], 169), this.val$mode);
            event = HexDecryptUtils.decrypt(new byte[0], 2);
        }

        AnalyticsReporter.reportEvent(event, params);

        UpdateLinkHandler listener = this.this$1.this$0.listener;
        if(listener != null) {// jump link
            listener.handleLink(this.this$1.val$info.getTargetUrl());
        }

        // finish() closes the activity and System.exit(0) then ends the process, whether or not a
        // listener received the link.
        this.this$1.val$context.finish();
		System.exit(0);
    }
}
