/*
 * A static entry point that stores the given phase in the AdState singleton, replacing any earlier
 * value.
 */
package app.sdk.ads.ads.core;

import app.sdk.ads.ads.channel.AdState;

/** Reports the start-up phase that the app reached (the game's activity reports 4). */
public class AdStartup {
    public static void onStartup(int phase) {
        AdState.getInstance().setState(phase);
    }
}
