package ServiceLocator.BaseCache.core.BaseCache.services.provider;

import android.content.Context;

import java.util.concurrent.ExecutorService;

import ServiceLocator.BaseCache.core.BaseCache.services.CompactionJob;
import ServiceLocator.BaseCache.core.BaseCache.services.OrderDataV3;
import ServiceLocator.BaseCache.core.BaseCache.services.Logger2;
import ServiceLocator.BaseCache.core.BaseCache.services.IpCityLocator;
import ServiceLocator.BaseCache.core.BaseCache.services.AdExecutors;
import ServiceLocator.BaseCache.core.BaseCache.services.ActionHandler;
import ServiceLocator.BaseCache.core.BaseCache.services.ErrorHandler;
import ServiceLocator.BaseCache.core.BaseCache.services.DebugMode;

/**
 * An {@link ActivityProvider} created from {@link ActivityProvider.Builder}
 *
 * Class {@code ActivityProvider} holds the values handed to the
 * {@link ActivityProvider.Builder} and exposes them through {@link Logger2}.
 */
public class ActivityProvider implements Logger2 {

    /**
     * Fields are public and not final, so any caller can replace a value after build(); the
     * getters return whatever is current, not necessarily what the builder supplied.
     */
    public CompactionJob backStack;
    public IpCityLocator listeners;
    public ActionHandler actionHandler;
    public ErrorHandler errorHandler;
    public AdExecutors coverBitmap;
    public OrderDataV3 currentActivity;
    public ExecutorService application;
    public DebugMode debugMode;

    /**
     * Returns an {@link ActivityProvider} built from a new, empty
     * {@link ActivityProvider.Builder}.
     *
     * @param context a {@link Context} instance (not used)
     * @return new instance of {@link ActivityProvider}
     */
    public static ActivityProvider create(Context context) {
        // The context is ignored and the builder is empty, so every getter on the result returns
        // null until a field is assigned directly.
        return new ActivityProvider.Builder().build();
    }

    @Override
    public CompactionJob getBackStack() {
        return backStack;
    }

    @Override
    public ExecutorService getApplication() {
        return application;
    }

    @Override
    public ActionHandler getActionHandler() {
        return actionHandler;
    }

    @Override
    public OrderDataV3 getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public AdExecutors getCoverBitmap() {
        return coverBitmap;
    }

    @Override
    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    @Override
    public IpCityLocator getListeners() {
        return listeners;
    }

    @Override
    public DebugMode getDebugMode() {
        return debugMode;
    }

    /**
     * Copies all values from the given builder.
     *
     * @param builder instance of the {@link ActivityProvider.Builder}
     */
    public ActivityProvider(final Builder builder) {
        // The constructor copies references, not objects, so a later change to the builder's
        // fields does not reach an instance that was already built.
        this.backStack = builder.backStack;
        this.application = builder.application;
        this.actionHandler = builder.actionHandler;
        this.currentActivity = builder.currentActivity;
        this.coverBitmap = builder.coverBitmap;
        this.errorHandler = builder.errorHandler;
        // No value is checked here; any builder field left unset stays null on the instance.
        this.debugMode = builder.debugMode;
        this.listeners = builder.listeners;
    }

    /**
     * A {@link Builder} is required in order to
     * build an instance of {@link ActivityProvider}.
     */
    public static class Builder {

        /**
         * Only application, actionHandler and debugMode have setters; the other five fields can be
         * filled only by assigning them directly on the builder.
         */
        public CompactionJob backStack;
        public ActionHandler actionHandler;
        public IpCityLocator listeners;
        public ErrorHandler errorHandler;
        public AdExecutors coverBitmap;
        public OrderDataV3 currentActivity;
        public ExecutorService application;
        public DebugMode debugMode;

        /**
         * Sets the {@link ExecutorService} to use.
         *
         * @param application {@link ExecutorService}
         * @return {@link ActivityProvider.Builder}
         */
        public Builder setApplication(final ExecutorService application) {
            // A later call overwrites an earlier one; passing null clears the value.
            this.application = application;
            return this;
        }

        /**
         * Sets the {@link ActionHandler} to use.
         *
         * @param actionHandler {@link ActionHandler}
         * @return {@link ActivityProvider.Builder}
         */
        public Builder setActionHandler(final ActionHandler actionHandler) {
            this.actionHandler = actionHandler;
            return this;
        }

        /**
         * Sets the {@link DebugMode} to use.
         *
         * @param debugMode {@link DebugMode}
         * @return {@link ActivityProvider.Builder}
         */
        public Builder setDebugMode(final DebugMode debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        /**
         * This method is used to create an instance of {@link ActivityProvider}.
         *
         * @return {@link ActivityProvider}
         */
        public ActivityProvider build() {
            // Each call makes a new instance from the builder's current state, so one builder can
            // produce several instances that share the same referenced objects.
            return new ActivityProvider(this);
        }
    }
}
