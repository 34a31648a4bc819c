package app.ads.base.event;

/** The ad listeners registered for a slot (the game's position name) in the event routing. */
public class AdListenerProvider {
    private static final AdListenerProvider instance = new AdListenerProvider();

    public static AdListenerProvider getInstance() {
        return instance;
    }

    public AdEvent2.AdListener getListener(String slotId) {
        return AdEvent2.getInstance().application.get(slotId);
    }
}
