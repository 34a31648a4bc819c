// Stand-in for the GDT ad SDK's error report (outside code): the ad server is not here, so an
// error is kept in `errors` (its code).
package com.qq.e.comm.plugin.report;

import com.qq.e.comm.plugin.stat.EventAdInfo;

import java.util.ArrayList;
import java.util.List;

public class ReportHelper {
    public static final List<Integer> errors = new ArrayList<>();

    /**
     * Records the code; ignores adInfo and revalidate.
     */
    public static void reportError(EventAdInfo adInfo, int code, boolean revalidate) {
        errors.add(code);
    }
}
