/*
 * Creates every listed startup module by reflection and starts it. For each module, its shouldInit
 * result chooses between AdLogger.post and AdExecutors.executor. The class list is built once and
 * kept in a static field.
 */
package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.startup;

import android.app.Application;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.List;

import app.util.AdExecutors;
import app.core.util.runtime.support.Logger2;
import app.core.util.runtime.support.AdLogger;

public class StartupModuleRunner {

    /**
     * The cached module classes, filled on the first getModules call; their order is the order in
     * which initAll starts the modules.
     */
    public static List<Class<? extends StartupModule>> backStack;

    public static void initAsync(final StartupModule module, final Application application) {
        AdExecutors.executor.execute(new Runnable() {

            @Override
            public void run() {
                // A null module is skipped quietly rather than failing on the executor thread.
                if (module != null) {
                    module.init(application);
                }
            }

        });
    }

    public static void initOnMainThread(final StartupModule module, final Application application) {
        AdLogger.post(new Runnable() {

            @Override
            public void run() {
                if (module != null) {
                    module.init(application);
                }
            }

        });
    }

    public static void initAll(Application application) {
        List<Class<? extends StartupModule>> modules = getModules();

        for (Class<? extends StartupModule> module : modules) {
            if (module == null) {
                continue;
            }

            StartupModule empty = null;
            try {
                // newInstance needs a public no-argument constructor; a module that fails to
                // construct is logged and skipped while the others still start.
                empty = module.newInstance();
            } catch (Exception e) {
                String message = e.getMessage();
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 191), message);
            }

            if (empty == null) {
                continue;
            }

            // true goes through AdLogger.post and false to the background executor; for example,
            // SdkInitModule is posted and PackageReceiverModule runs on the executor.
            if (empty.shouldInit()) {
                initOnMainThread(empty, application);
            } else {
                initAsync(empty, application);
            }
        }
    }

    public static List<Class<? extends StartupModule>> getModules() {
        // Built once, and later calls return the same list, so any change made to it carries over
        // to later initAll calls.
        if (backStack == null) {
            backStack = new ArrayList<>();
            backStack.add(MarketContextModule.class);
            backStack.add(ActivityTrackingModule.class);
            backStack.add(SdkInitModule.class);
            backStack.add(PackageReceiverModule.class);
            backStack.add(DebugReceiverModule.class);
            backStack.add(IpCityModule.class);
            backStack.add(LandingPageModule.class);
        }
        return backStack;
    }

}
