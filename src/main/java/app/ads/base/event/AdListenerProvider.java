/*
 * Looks up slot-keyed ad listeners by reading AdEventRouter's slot map directly; an unknown slot
 * answers null, and AdEventRouter.getListener calls back into this lookup.
 */
package app.ads.base.event;

/** The ad listeners registered for a slot (the game's position name) in the event routing. */
public class AdListenerProvider {
    private static final AdListenerProvider instance = new AdListenerProvider();

    public static AdListenerProvider getInstance() {
        return instance;
    }

    public AdEventRouter.AdListener getListener(String slotId) {
        return AdEventRouter.getInstance().listenersBySlot.get(slotId);
    }
}
