/*
 * A singleton holding one int; the field is neither volatile nor locked, so a value set on one
 * thread may not be seen at once on another.
 */
package app.sdk.ads.ads.channel;

/** The start-up phase the ad side has reached (see AdStartup); 0 until one is reported. */
public class AdState {
    private static final AdState instance = new AdState();
    private int state;

    public static AdState getInstance() {
        return instance;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
