package app.ads.base.core;

import java.util.ArrayList;
import java.util.List;

/** The native ad handles in use; a handle leaves once it is reset. */
public class GameSdkBridge {
    private static final GameSdkBridge instance = new GameSdkBridge();
    public final List<AdFacade> handles = new ArrayList<>();

    public static GameSdkBridge onDestroyView() {
        return instance;
    }

    public void unregister(AdFacade handle) {
        handles.remove(handle);
    }
}
