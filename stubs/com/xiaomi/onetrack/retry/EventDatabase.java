// Stand-in for OneTrack's event store: an SQLite table of events with their upload priority,
// read in batches for upload; file lines are encrypted with the device-bound key.
package com.xiaomi.onetrack.retry;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.xiaomi.onetrack.app.AppContextHolder;
import com.xiaomi.onetrack.base.TrackEvent;
import com.xiaomi.onetrack.config.ConfigCipher;
import com.xiaomi.onetrack.config.CryptoUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

public class EventDatabase {
    private static final int BATCH_SIZE = 50;
    private static EventDatabase instance;
    private final SQLiteOpenHelper dbHelper;

    private EventDatabase() {
        dbHelper = new SQLiteOpenHelper(AppContextHolder.getContext(), "onetrack_events.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, type INTEGER, data TEXT, time INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized EventDatabase getInstance() {
        if (instance == null) {
            instance = new EventDatabase();
        }
        return instance;
    }

    public static SQLiteOpenHelper getDbHelper(EventDatabase store) {
        return store.dbHelper;
    }

    public static void insert(EventDatabase store, TrackEvent event) throws Exception {
        ContentValues values = new ContentValues();
        values.put("name", event.getName());
        values.put("type", event.getNetType());
        values.put("data", new JSONObject().put("name", event.getName()).put("data", event.getData()).toString());
        values.put("time", System.currentTimeMillis());
        synchronized (store.dbHelper) {
            store.dbHelper.getWritableDatabase().insert("events", null, values);
        }
    }

    public long getEventCount() {
        synchronized (dbHelper) {
            return DatabaseUtils.queryNumEntries(dbHelper.getReadableDatabase(), "events");
        }
    }

    public EventBatch queryBatch(int type) {
        synchronized (dbHelper) {
            EventBatch batch = new EventBatch();
            try (Cursor cursor = dbHelper.getReadableDatabase().query("events", new String[]{"_id", "data"},
                    "type <= ?", new String[]{String.valueOf(type)}, null, null, "_id", String.valueOf(BATCH_SIZE + 1))) {
                while (cursor.moveToNext() && batch.eventIds.size() < BATCH_SIZE) {
                    batch.eventIds.add(cursor.getLong(0));
                    batch.data.put(new JSONObject(cursor.getString(1)));
                }
                batch.isLast = cursor.getCount() <= BATCH_SIZE;
            } catch (Exception e) {
                return null;
            }
            return batch.eventIds.isEmpty() ? null : batch;
        }
    }

    public int deleteEvents(ArrayList<Long> ids) {
        String marks = String.join(",", Collections.nCopies(ids.size(), "?"));
        String[] args = new String[ids.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = String.valueOf(ids.get(i));
        }
        synchronized (dbHelper) {
            return dbHelper.getWritableDatabase().delete("events", "_id IN (" + marks + ")", args);
        }
    }

    public static byte[] encrypt(String text) throws Exception {
        return CryptoUtils.encrypt(text.getBytes(StandardCharsets.UTF_8), ConfigCipher.deviceKey(AppContextHolder.getContext()));
    }

    public static String decrypt(byte[] data) throws Exception {
        return new String(CryptoUtils.decrypt(data, ConfigCipher.deviceKey(AppContextHolder.getContext())), StandardCharsets.UTF_8);
    }
}
