// Stand-in for the game SDK's event reporter (an upload service, not rebuilt): it keeps the codes
// it is given.
package com.xiaomi.gamecenter.sdk.utils;

import java.util.ArrayList;
import java.util.List;

public final class ReporterUtils {
    private static final ReporterUtils INSTANCE = new ReporterUtils();
    public final List<Integer> reported = new ArrayList<>();

    public static ReporterUtils getInstance() {
        return INSTANCE;
    }

    public void report(int code) {
        reported.add(code);
    }
}
