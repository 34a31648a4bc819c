// Stand-in for the Xiaomi mediation SDK's DSP load tracking (outside code): the record of one DSP ad.
package com.xiaomi.ad.mediation.internal.track;

public class DspLoadAction {
    public static class DspAd {
        public String dspName;
    }
}
