/*
 * Receiver for the priority, tag suffix, message and throwable of one log call.
 */
package app.core.util.runtime.logger;

public interface EmptyPlaceholder {
    void log(int priority, String classAndMethod, String str, Throwable tr);
}
