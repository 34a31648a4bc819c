/*
 * Keeps one shared holder whose application field stays null until attach stores the application
 * it is given.
 */
package app.ads.mediation.sdk.ads;

import android.app.Application;

/** Holds the hub's worker, bound to the application when the hub attaches. */
public final class ExecutorHolder {
    public static final ExecutorHolder executor = new ExecutorHolder();

    public Application application;

    public void attach(Application application) {
        this.application = application;
    }
}
