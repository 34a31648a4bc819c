/*
 * Base activity holding three Runnables that each toast a field error, for subclasses to post on
 * handler with a delay. handler and progressDialog start null for subclasses to set. idCardCheck
 * reads idCardMessage only when it runs, so the message set last before it fires is the one shown.
 */
package sdk.game.account.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.widget.Toast;

import com.jh.wxdj.mi.R;

/**
 * The account pages' base: the handler that runs the delayed field checks, the last ID-number
 * check's message (application), the progress dialog, and the launcher that takes a newly
 * registered account on (set by the host).
 */
public class AccountBaseActivity extends Activity {
    public interface Launcher {
        void launch(String name);
    }

    /**
     * Static, so one launcher serves every account page; it stays null until the host sets it.
     */
    public static Launcher accountLauncher;

    public Handler handler;
    public String idCardMessage = "";
    public ProgressDialog progressDialog;

    public final Runnable nameCheck = new Runnable() {
        @Override
        public void run() {
            showError(getString(R.string.register_name_hint));
        }
    };

    public final Runnable confirmCheck = new Runnable() {
        @Override
        public void run() {
            showError(getString(R.string.register_confirm_hint));
        }
    };

    public final Runnable idCardCheck = new Runnable() {
        @Override
        public void run() {
            showError(idCardMessage);
        }
    };

    public void showError(String message) {
        // Toasts need a Looper thread, so the check Runnables have to be posted to a main-thread
        // handler.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
