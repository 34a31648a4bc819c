/*
 * Keeps the hub's stage in one static int that stays -1 until setEnabled stores a value.
 */
package app.ads.mediation.mediation.sdk;

/** The stage the hub has reached in the main process: 0 attached, 1 created. */
public final class HubStage {
    public static int stage = -1;

    public static void setEnabled(int stage) {
        HubStage.stage = stage;
    }
}
