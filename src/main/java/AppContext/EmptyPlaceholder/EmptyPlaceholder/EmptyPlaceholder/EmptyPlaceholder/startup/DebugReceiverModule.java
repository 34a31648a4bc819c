/*
 * Registers a broadcast receiver for two actions that switch debug output: one action turns on
 * DebugLog and MimoSdk debug mode, the other turns both off, and each writes a log line.
 * shouldInit returns false, so StartupModuleRunner runs init on AdExecutors.executor.
 */
package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.startup;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.MimoSdk;


@SuppressLint("LongLogTag")
public class DebugReceiverModule implements StartupModule {

    /**
     * Set before registering so that a second init on this instance adds no second receiver;
     * StartupModuleRunner makes a fresh instance on each initAll, so the flag does not carry
     * across runs.
     */
    public boolean registered;

    @Override
    public boolean shouldInit() {
        return false;
    }

    @Override
    public void init(Application application) {
        if (!registered) {
            registered = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 156));
            intentFilter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 227));
            // From Android 13 a receiver of other apps' broadcasts must say it is exported.
            if (Build.VERSION.SDK_INT >= 33) {
                application.registerReceiver(new DebugReceiver(), intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                application.registerReceiver(new DebugReceiver(), intentFilter);
            }
        }
    }

    /**
     * A static nested class, so it holds no reference to the module; each registration creates a
     * new receiver.
     */
    public static final class DebugReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                return;
            }

            String log;
            String action = intent.getAction();
            // The disable action is checked first; an action that matches neither leaves both
            // debug settings unchanged.
            if (TextUtils.equals(action, HexDecryptUtils.decrypt(new byte[]{}, 227))) {

                // DebugLog and MimoSdk are switched together, so the two always end in the same
                // state.
                sdk.data.core.internal.common.util.DebugLog.setDebugEnabled(false);
                MimoSdk.setDebugOn(false);
                log = Base64DecryptUtils.decrypt(new byte[]{}, 37);
                Log.e(HexDecryptUtils.decrypt(new byte[]{}, 132), log);

            } else if (TextUtils.equals(action, Base64DecryptUtils.decrypt(new byte[]{}, 156))) {

                sdk.data.core.internal.common.util.DebugLog.setDebugEnabled(true);
                MimoSdk.setDebugOn(true);
                log = Base64DecryptUtils.decrypt(new byte[]{}, 76);
                Log.e(HexDecryptUtils.decrypt(new byte[]{}, 48), log);

            }
        }
    }

}
