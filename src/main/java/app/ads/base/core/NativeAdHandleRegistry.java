/*
 * Keeps one shared, eagerly created list of native ad handles. Handles leave through unregister,
 * which NativeAdHandle.backStack calls, and removing a handle that is absent does nothing.
 */
package app.ads.base.core;

import java.util.ArrayList;
import java.util.List;

/** The native ad handles in use; a handle leaves once it is reset. */
public class NativeAdHandleRegistry {
    private static final NativeAdHandleRegistry instance = new NativeAdHandleRegistry();
    public final List<NativeAdHandle> handles = new ArrayList<>();

    public static NativeAdHandleRegistry getInstance() {
        return instance;
    }

    public void unregister(NativeAdHandle handle) {
        handles.remove(handle);
    }
}
