package SdkRoot.core.sdk.module.manager;

/** The SDK's state: whether the update prompt was handled (closed, or not needed). */
public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    public boolean updateHandled;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void setUpdateHandled(boolean handled) {
        updateHandled = handled;
    }
}
