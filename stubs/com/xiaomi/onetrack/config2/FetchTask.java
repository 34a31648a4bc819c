// Stand-in for OneTrack's task that reads one config row, with its sample rate, from the database.
package com.xiaomi.onetrack.config2;

import android.database.Cursor;

import java.util.concurrent.Callable;

import org.json.JSONObject;

public class FetchTask implements Callable<ConfigEntry> {
    private final ConfigStore store;
    private final String name;

    public FetchTask(ConfigStore store, String name) {
        this.store = store;
        this.name = name;
    }

    @Override
    public ConfigEntry call() throws Exception {
        try (Cursor cursor = ConfigStore.getDbHelper(store).getReadableDatabase().query("configs",
                new String[]{"update_time", "config", "raw"}, "name = ?", new String[]{name}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            ConfigEntry entry = new ConfigEntry();
            entry.name = name;
            entry.updateTime = cursor.getLong(0);
            entry.configJson = cursor.isNull(1) ? null : new JSONObject(cursor.getString(1));
            entry.rawValue = cursor.getString(2);
            if (entry.configJson != null) {
                entry.uploadRate = ConfigStore.getSampleRate(entry.configJson);
            }
            return entry;
        }
    }
}
