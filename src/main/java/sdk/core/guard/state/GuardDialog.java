/*
 * Marks GuardState active, then shows an alert with the guard notice and one OK button. Its
 * dismiss listener clears the flag however the dialog closes.
 */
package sdk.core.guard.state;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.jh.wxdj.mi.R;

/** The anti-addiction guard notice; it is up until the user closes it. */
public final class GuardDialog {
    private static final GuardDialog INSTANCE = new GuardDialog();

    public static GuardDialog getInstance() {
        return INSTANCE;
    }

    /**
     * Needs a context that can show a dialog, normally an Activity, and has to be called on the
     * main thread.
     */
    public void launch(Context context) throws InterruptedException {
        GuardState.active = true;
        new AlertDialog.Builder(context)
                .setMessage(R.string.guard_notice)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        GuardState.active = false;
                    }
                })
                .show();
    }
}
