// Stand-in for OneTrack's task that deletes one app's config row.
package com.xiaomi.onetrack.config2;

public class RemoveTask implements Runnable {
    private final ConfigStore store;
    private final String name;

    public RemoveTask(ConfigStore store, String name) {
        this.store = store;
        this.name = name;
    }

    @Override
    public void run() {
        ConfigStore.getDbHelper(store).getWritableDatabase().delete("configs", "name = ?", new String[]{name});
    }
}
