package adsdk.core.base.manager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import adsdk.core.base.model.AdRequest;
import adsdk.core.base.model.EmptyPlaceholder;

/**
 * The agents' stats: counts of events per agent name, the item ids saved for each name, and the
 * observers told of each load. No agent SDK is joined yet, so a load ends with no item.
 */
public class FileCacheManager {
    public interface OnDismissListener {
        void onDismiss(EmptyPlaceholder item, AdRequest request);
    }

    private static final FileCacheManager INSTANCE = new FileCacheManager();

    public final List<OnDismissListener> observers = new CopyOnWriteArrayList<>();
    public final Map<String, Integer> counts = new HashMap<>();
    public final Map<String, String> savedAds = new HashMap<>();
    public boolean blocked;

    public static FileCacheManager getInstance() {
        return INSTANCE;
    }

    public void addObserver(OnDismissListener observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public boolean isBlocked() {
        return blocked;
    }

    public synchronized void track(String event, String name) {
        record(event, name);
    }

    public synchronized void record(String event, String name) {
        String key = event + "/" + name;
        Integer count = counts.get(key);
        counts.put(key, count == null ? 1 : count + 1);
    }

    /** Whether the event was counted for the name already. */
    public synchronized boolean checkAllowed(String event, String name) {
        return counts.containsKey(event + "/" + name);
    }

    public void loadAdFor(String name, OnDismissListener listener) {
        AdRequest request = new AdRequest(name);
        if (listener != null) {
            listener.onDismiss(null, request);
        }
        for (OnDismissListener observer : observers) {
            observer.onDismiss(null, request);
        }
    }

    public synchronized void saveAd(String adId, String name) {
        savedAds.put(name, adId);
    }
}
