/*
 * Holds an application value as a long and a back-stack string behind plain setters and getters;
 * the fields are public, so callers may also bypass them.
 */
package app.sdk.bridge;

public class LogDelegate {
    public LogDelegate() {
    }

    public long application;
    public String backStack;

    public void setApplication(long application){
        this.application=application;
    }

    public void setBackStack(String stack) {
        this.backStack = stack;
    }

    public long getApplication() {
        return application;
    }

    public String getBackStack() {
        return backStack;
    }
}
