/*
 * Gives every per-kind agent one int timeout that subclasses inherit.
 */
package app.ads.core.handler;

/** The part of an ad source that runs one kind of ad. */
public class BaseAgent {
    public int timeout;

    /** Sets how long, in seconds, a request of this kind may take. */
    public void clearTimeout(int timeout) {
        this.timeout = timeout;
    }
}
