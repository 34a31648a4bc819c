// Stand-in for Xiaomi Analytics' ad action: an action with its event name and the third-party
// monitor URLs to call.
package com.xiaomi.analytics;

import java.util.ArrayList;
import java.util.List;

public class AdAction extends Action {
    public final String event;
    public final List<String> monitors = new ArrayList<>();

    public AdAction(String event) {
        this.event = event;
    }

    public AdAction addAdMonitor(List<String> urls) {
        monitors.addAll(urls);
        return this;
    }
}
