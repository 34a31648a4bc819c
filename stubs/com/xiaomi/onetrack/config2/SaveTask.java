// Stand-in for OneTrack's task that saves config records to the config store's database.
package com.xiaomi.onetrack.config2;

import java.util.ArrayList;

public class SaveTask implements Runnable {
    private final ConfigStore store;
    private final ArrayList<ConfigEntry> entries;

    public SaveTask(ConfigStore store, ArrayList<ConfigEntry> entries) {
        this.store = store;
        this.entries = entries;
    }

    @Override
    public void run() {
        ConfigStore.saveList(store, entries);
    }
}
