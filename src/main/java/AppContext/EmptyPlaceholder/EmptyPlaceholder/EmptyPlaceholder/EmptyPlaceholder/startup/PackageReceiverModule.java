/*
 * Registers EventReceiver, once per module instance, for two broadcast actions whose data must
 * carry the scheme added below. shouldInit is false, so StartupModuleRunner runs this on
 * AdExecutors.executor.
 */
package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.startup;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.component.EventReceiver;

public class PackageReceiverModule implements StartupModule {

    /**
     * Set before registering, so a second init on this instance returns without adding another
     * receiver.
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
            intentFilter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 58));
            intentFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 247));
            // With a data scheme in the filter, only intents whose data URI has that scheme match,
            // and intents without data no longer match.
            intentFilter.addDataScheme(Base64DecryptUtils.decrypt(new byte[]{}, 135));
            // From Android 13 a receiver of other apps' broadcasts must say it is exported.
            if (Build.VERSION.SDK_INT >= 33) {
                application.registerReceiver(new EventReceiver(), intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                application.registerReceiver(new EventReceiver(), intentFilter);
            }
        }
    }

}
