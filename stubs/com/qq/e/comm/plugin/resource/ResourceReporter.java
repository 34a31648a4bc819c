// Stand-in for the GDT ad SDK's resource report (outside code): the ad server is not here, so
// each report is kept in `reports` (its state and position type).
package com.qq.e.comm.plugin.resource;

import com.qq.e.comm.plugin.data.AdConfig;
import com.qq.e.comm.plugin.model.AdPosType;

import java.util.ArrayList;
import java.util.List;

public class ResourceReporter {
    public static final List<String> reports = new ArrayList<>();

    public static void report(int state, AdPosType posType, AdConfig config) {
        reports.add(state + " " + posType);
    }
}
