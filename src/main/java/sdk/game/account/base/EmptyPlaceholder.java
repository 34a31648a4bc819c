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
public class EmptyPlaceholder extends Activity {
    public interface Launcher {
        void launch(String name);
    }

    public static Launcher deeplinkLauncher;

    public Handler backStack;
    public String application = "";
    public ProgressDialog actionHandler;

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
            showError(application);
        }
    };

    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
