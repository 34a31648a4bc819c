/*
 * Keeps every registered popup in one process-wide list that holds strong references. closeAll
 * sends onResult(true) to each popup and then empties the list, so a popup must register again
 * before a later closeAll can reach it.
 */
package AppContext.lib.core.ad.sdk.manager;

import java.util.ArrayList;
import java.util.List;

import AppContext.sdk.ads.core.common.util.ResultCallback;

// The popups on screen: each registers itself, and closeAll() asks every one of them to close.
public class PopupManager {
    private static final PopupManager INSTANCE = new PopupManager();
    private final List<ResultCallback> popups = new ArrayList<>();

    public static PopupManager getInstance() {
        return INSTANCE;
    }

    /**
     * Duplicates are kept, so a popup registered twice receives onResult twice.
     */
    public synchronized void register(ResultCallback popup) {
        popups.add(popup);
    }

    public synchronized void closeAll() {
        for (ResultCallback popup : popups) {
            popup.onResult(true);
        }
        popups.clear();
    }
}
