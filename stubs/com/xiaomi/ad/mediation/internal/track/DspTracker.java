// Stand-in for the Xiaomi mediation SDK's interaction tracking (outside code): each DSP ad's
// interactions ("VIEW", "CLICK", "CLOSE") are kept in memory, as "dsp action" lines.
package com.xiaomi.ad.mediation.internal.track;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DspTracker {
    public static final List<String> tracked = new CopyOnWriteArrayList<>();

    private DspTracker() {
    }

    public static void track(String dspName, String action) {
        tracked.add(dspName + " " + action);
    }
}
