/*
 * Keeps the hub's module slots as static fields, called through Module, whose methods all do
 * nothing by default. Only rewarded (FoundModules) and adManager (the ad-position hub module)
 * start filled. FoundModules passes each lifecycle call to four lists of modules found by
 * ServiceLoader. attachBaseContext fills those lists, so it must come before the other calls. Each
 * call then walks the lists in a fixed order: application modules first where a call reaches them,
 * then monitor, SDK and analytics modules.
 */
package app.ads.mediation.sdk.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.w.bf.ApplicationModule;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.ServiceLoader;

import app.ads.mediation.sdk.ads.config.FinishCallback;
import app.monitor.core.base.module.spi.Logger2;
import app.sdk.api.service.module.lifecycle.EmptyPlaceholder;
import sdkroot.analytics.framework.common.service.lifecycle.AdLogger;

/**
 * The mediation hub's module slots. A slot stays null when the build holds no module for it;
 * the app's own modules, listed under META-INF/services, fill the slot {@link #rewarded}.
 */
public final class AdModules {
    public static Module viewSupplier;
    public static Module interstitial;
    public static Module rewarded = new FoundModules();
    public static Module splash;
    public static Module adManager = new app.ads.core.base.AdPositions.HubModule();
    public static Module banner;
    public static Module feed;
    public static Module gateModule;

    private AdModules() {
    }

    /** One slot of the hub; each call does nothing unless the module overrides it. */
    public abstract static class Module {
        public void reload() {
        }

        public void attachBaseContext(Application application, Context context) {
        }

        public void attachApplication(Application application) {
        }

        public void init(Context context) {
        }

        public void setFinishCallback(FinishCallback callback) {
        }

        public void onCreate(Activity activity) {
        }

        public void onResume(Activity activity) {
        }

        public void onPause(Activity activity) {
        }

        public void onDestroy(Activity activity) {
        }

        public void onNewIntent(Intent intent) {
        }

        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        }
    }

    /** The app's modules found on the class path, each called in its own interface's terms. */
    static final class FoundModules extends Module {
        static final String TAG = "AdModules";
        /**
         * These lists are filled only by load and stay empty until attachBaseContext runs, so any
         * earlier lifecycle call reaches no module.
         */
        final List<ApplicationModule> applicationModules = new ArrayList<>();
        final List<Logger2> monitorModules = new ArrayList<>();
        final List<EmptyPlaceholder> sdkModules = new ArrayList<>();
        final List<AdLogger> analyticsModules = new ArrayList<>();

        /**
         * The list is cleared first, so a second load replaces its modules instead of adding
         * duplicates. Lookup uses the type's own class loader, and each module's class name is
         * logged.
         */
        static <T> void find(Class<T> type, List<T> into) {
            into.clear();
            for (T module : ServiceLoader.load(type, type.getClassLoader())) {
                app.core.util.runtime.support.Logger2.log(TAG, "module " + module.getClass().getName());
                into.add(module);
            }
        }

        /** Finds the modules once, when the app attaches in its main process. */
        void load() {
            find(ApplicationModule.class, applicationModules);
            // Sorting by the negated priority puts the highest first: priorities 1, 5 and 3 run in
            // the order 5, 3, 1.
            applicationModules.sort(Comparator.comparingInt(m -> -m.getPriority()));
            find(Logger2.class, monitorModules);
            find(EmptyPlaceholder.class, sdkModules);
            find(AdLogger.class, analyticsModules);
            // These early hooks run after all four lists are filled and before any attach call
            // reaches a module.
            for (Logger2 m : monitorModules) m.preInit();
            for (EmptyPlaceholder m : sdkModules) m.warmUp();
            for (AdLogger m : analyticsModules) m.prepare();
        }

        @Override
        public void attachBaseContext(Application application, Context context) {
            // Because the lists are built here, this call must come before every other call on
            // this slot.
            load();
            for (ApplicationModule m : applicationModules) m.onAppAttach(application, context);
            for (Logger2 m : monitorModules) m.onApplicationAttachBaseContext(application, context);
            for (EmptyPlaceholder m : sdkModules) m.attachBaseContext(application, context);
            for (AdLogger m : analyticsModules) m.attachBaseContext(application, context);
        }

        @Override
        public void attachApplication(Application application) {
            for (ApplicationModule m : applicationModules) m.onAppCreate(application);
            for (Logger2 m : monitorModules) m.onApplicationCreate(application);
            for (EmptyPlaceholder m : sdkModules) m.onApplicationCreate(application);
            for (AdLogger m : analyticsModules) m.onApplicationCreated(application);
        }

        @Override
        public void init(Context context) {
            // init reaches no application module; only the monitor, SDK and analytics lists take
            // part.
            for (Logger2 m : monitorModules) m.init(context);
            for (EmptyPlaceholder m : sdkModules) m.initialize(context);
            for (AdLogger m : analyticsModules) m.initSdk(context);
        }

        @Override
        public void onCreate(Activity activity) {
            for (Logger2 m : monitorModules) m.onActivityCreated(activity);
            for (EmptyPlaceholder m : sdkModules) m.onActivityCreate(activity);
            for (AdLogger m : analyticsModules) m.onActivityCreated(activity);
        }

        @Override
        public void onResume(Activity activity) {
            for (Logger2 m : monitorModules) m.onActivityResumed(activity);
            for (EmptyPlaceholder m : sdkModules) m.onActivityResume(activity);
            for (AdLogger m : analyticsModules) m.onActivityResumed(activity);
        }

        @Override
        public void onPause(Activity activity) {
            // onPause is the last call passed on; reload, setFinishCallback, onDestroy,
            // onNewIntent and onActivityResult keep the empty defaults for this slot.
            for (Logger2 m : monitorModules) m.onActivityPaused(activity);
            for (EmptyPlaceholder m : sdkModules) m.onActivityPause(activity);
            for (AdLogger m : analyticsModules) m.onActivityPaused(activity);
        }
    }
}
