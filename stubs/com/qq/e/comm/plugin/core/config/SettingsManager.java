// Stand-in for the GDT ad SDK's settings (outside code): like its config, the values a run or
// test puts.
package com.qq.e.comm.plugin.core.config;

public class SettingsManager extends ConfigStore {
    public int getPosInt(String key, String posId, int defaultValue) {
        return getInt(key, posId, defaultValue);
    }
}
