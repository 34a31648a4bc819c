/*
 * Holds a fixed set of option values that can only be created through the nested AdListener
 * builder, whose chained setters record values and whose build method copies them into a new
 * instance. The outer class exposes only getters, so once built, its fields cannot be changed
 * through this class. The builder's field names differ from the outer names, and build maps them:
 * count becomes coverBitmap, adInfo becomes currentActivity, currentInfo becomes actionHandler,
 * adLoader becomes listeners, assetReady becomes debugMode and deeplinkLauncher becomes backStack.
 */
package ServiceLocator.EmptyPlaceholder.internal.EmptyPlaceholder.options.EmptyPlaceholder;

public class EmptyPlaceholder {
    private ServiceLocator.EmptyPlaceholder.internal.EmptyPlaceholder.options.EmptyPlaceholder.handlers.EmptyPlaceholder coverBitmap;
    private ServiceLocator.EmptyPlaceholder.internal.EmptyPlaceholder.options.EmptyPlaceholder.handlers.EmptyPlaceholder currentActivity;
    private AppLaunchHelper debugMode;
    private ServiceLocator.EmptyPlaceholder.internal.EmptyPlaceholder.options.EmptyPlaceholder.context.AppContext application;
    private ServiceLocator.EmptyPlaceholder.internal.EmptyPlaceholder.options.EmptyPlaceholder.handlers.EmptyPlaceholder actionHandler;
    private ServiceLocator.EmptyPlaceholder.internal.EmptyPlaceholder.options.EmptyPlaceholder.handlers.EmptyPlaceholder errorHandler;
    private AdFacade backStack;
    /**
     * Stays false unless the builder's adLoader was set to true before build.
     */
    private boolean listeners;

    public boolean isListeners() {
        return listeners;
    }

    /**
     * Returns the errorHandler field, which build does not assign.
     */
    public ServiceLocator.EmptyPlaceholder.internal.EmptyPlaceholder.options.EmptyPlaceholder.handlers.EmptyPlaceholder getErrorHandler() {
        return errorHandler;
    }

    public AppLaunchHelper getDebugMode() {
        return debugMode;
    }

    public ServiceLocator.EmptyPlaceholder.internal.EmptyPlaceholder.options.EmptyPlaceholder.handlers.EmptyPlaceholder getCurrentActivity() {
        return currentActivity;
    }

    public ServiceLocator.EmptyPlaceholder.internal.EmptyPlaceholder.options.EmptyPlaceholder.context.AppContext getApplication() {
        return application;
    }

    public ServiceLocator.EmptyPlaceholder.internal.EmptyPlaceholder.options.EmptyPlaceholder.handlers.EmptyPlaceholder getActionHandler() {
        return actionHandler;
    }

    public ServiceLocator.EmptyPlaceholder.internal.EmptyPlaceholder.options.EmptyPlaceholder.handlers.EmptyPlaceholder getCoverBitmap() {
        return coverBitmap;
    }

    public AdFacade getBackStack() {
        return backStack;
    }

    /**
     * Private so that the builder's build method is the only way to obtain an instance.
     */
    private EmptyPlaceholder() {}

    /**
     * Each setter stores one value and returns this, so calls can be chained in any order before
     * build; a setter called twice keeps only the last value.
     */
    public static class AdListener {
        private ServiceLocator.EmptyPlaceholder.internal.EmptyPlaceholder.options.EmptyPlaceholder.handlers.EmptyPlaceholder count;
        private ServiceLocator.EmptyPlaceholder.internal.EmptyPlaceholder.options.EmptyPlaceholder.context.AppContext appContext;
        private AppLaunchHelper assetReady;
        private ServiceLocator.EmptyPlaceholder.internal.EmptyPlaceholder.options.EmptyPlaceholder.handlers.EmptyPlaceholder adInfo;
        private ServiceLocator.EmptyPlaceholder.internal.EmptyPlaceholder.options.EmptyPlaceholder.handlers.EmptyPlaceholder currentInfo;
        private boolean adLoader;
        private AdFacade deeplinkLauncher;

        public AdListener setCount(ServiceLocator.EmptyPlaceholder.internal.EmptyPlaceholder.options.EmptyPlaceholder.handlers.EmptyPlaceholder count) {
            this.count = count;
            return this;
        }

        public AdListener setAdInfo(ServiceLocator.EmptyPlaceholder.internal.EmptyPlaceholder.options.EmptyPlaceholder.handlers.EmptyPlaceholder adInfo) {
            this.adInfo = adInfo;
            return this;
        }

        /**
         * The parameter is named listeners because build copies adLoader into the outer listeners
         * field.
         */
        public AdListener setAdLoader(boolean listeners) {
            this.adLoader = listeners;
            return this;
        }

        /**
         * Each call creates a separate instance from the builder's current values, so later setter
         * calls do not alter instances already built, though those instances hold the same object
         * references the builder held. Unset reference fields are copied as null and the boolean
         * as false.
         */
        public EmptyPlaceholder build() {
            EmptyPlaceholder EmptyPlaceholder = new EmptyPlaceholder();
            // The builder has no setter for appContext, so this copies whatever value that field
            // holds at build time.
            EmptyPlaceholder.application = this.appContext;
            EmptyPlaceholder.actionHandler = this.currentInfo;
            EmptyPlaceholder.currentActivity = this.adInfo;
            EmptyPlaceholder.coverBitmap = this.count;
            EmptyPlaceholder.listeners = this.adLoader;
            EmptyPlaceholder.debugMode = this.assetReady;
            EmptyPlaceholder.backStack = this.deeplinkLauncher;
            return EmptyPlaceholder;
        }

        public AdListener setAssetReady(AppLaunchHelper assetReady) {
            this.assetReady = assetReady;
            return this;
        }

        public AdListener setCurrentInfo(ServiceLocator.EmptyPlaceholder.internal.EmptyPlaceholder.options.EmptyPlaceholder.handlers.EmptyPlaceholder currentInfo) {
            this.currentInfo = currentInfo;
            return this;
        }

        public AdListener setDeeplinkLauncher(AdFacade deeplinkLauncher) {
            this.deeplinkLauncher = deeplinkLauncher;
            return this;
        }
    }
}
