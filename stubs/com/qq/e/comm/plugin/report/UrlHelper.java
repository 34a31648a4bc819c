// Stand-in for the GDT ad SDK's URL helper (outside code): a slot's parameter is its position.
package com.qq.e.comm.plugin.report;

import com.qq.e.comm.plugin.ad.AdSlot;

public class UrlHelper {
    public static String getSlotParam(AdSlot slot) {
        return slot == null ? "" : slot.getPosId();
    }
}
