/*
 * A single shared registry, reached through getInstance, whose methods lock on that instance. It
 * keeps one agent per type, appends every handled result, duplicates included, and keeps the
 * loaded items by request name.
 */
package adsdk.core.base.manager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import adsdk.core.base.model.AdRequest;
import adsdk.core.base.model.EmptyPlaceholder;
import app.bootstrap.util.PayParams;
import com.pelsalix.ads.AbstractAdController;

/** The agent registry: the agents by type, the results they handled, and the items loaded for them. */
public class AdInfo {
    private static final AdInfo INSTANCE = new AdInfo();

    public final Map<Integer, AbstractAdController> agents = new LinkedHashMap<>();
    public final List<PayParams> events = new ArrayList<>();
    public final Map<String, EmptyPlaceholder> loaded = new LinkedHashMap<>();

    public static AdInfo getInstance() {
        return INSTANCE;
    }

    public synchronized void register(AbstractAdController agent) {
        // A later agent of the same type replaces the earlier one but keeps that type's original
        // place in the iteration order.
        agents.put(agent.getType(), agent);
    }

    public synchronized AbstractAdController getAd(int type) {
        return agents.get(type);
    }

    public synchronized void addEvent(PayParams result) {
        events.add(result);
    }

    public synchronized void notifyAd(EmptyPlaceholder item, AdRequest request) {
        // A null item, an item with an empty id, or a null request is ignored. A valid item
        // replaces any earlier one for the same name.
        if (item != null && item.isValid() && request != null) {
            loaded.put(request.name, item);
        }
    }
}
