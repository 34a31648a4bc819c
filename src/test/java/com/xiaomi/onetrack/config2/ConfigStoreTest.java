/*
 * Exercises ConfigStore on a Robolectric SQLite database. Rows are inserted straight into its
 * configs table through getDbHelper, and are then read back through the per-app and per-event
 * getters. The first test also shows that a config given to saveAsync can't be read right after,
 * and that removeSync leaves a FetchTask nothing. The second covers the fallbacks when an event,
 * an app or a key is absent, and when a rate lies outside 0 to 100.
 */
package com.xiaomi.onetrack.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.app.AppContextHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Config JSON under the names ConfigStore reads it by (its own decrypt calls). */
@RunWith(RobolectricTestRunner.class)
public class ConfigStoreTest {
    private static final String EVENTS = Base64DecryptUtils.decrypt(new byte[]{}, 117);
    private static final String EVENT_NAME = Base64DecryptUtils.decrypt(new byte[]{}, 116);
    private static final String EVENT_RATE = HexDecryptUtils.decrypt(new byte[]{}, 168);
    private static final String APP_RATE = Base64DecryptUtils.decrypt(new byte[]{}, 183);
    private ConfigStore store;

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        store = ConfigStore.getInstance();
    }

    @Test
    public void savingEndsAtItsHiddenSqlAndAStoredRowIsReadPerEvent() throws Exception {
        ConfigEntry entry = new ConfigEntry();
        entry.name = "saved-app";
        entry.configJson = new JSONObject().put("upload", true);
        ArrayList<ConfigEntry> entries = new ArrayList<>();
        entries.add(entry);
        store.saveAsync(entries);
        // Read back at once, the saved entry is absent.
        assertNull(store.getConfig("saved-app"));

        // One event object with its name, its own upload rate of 30, and two free keys read later
        // by getBoolean and getInt.
        JSONObject levelUp = new JSONObject().put(EVENT_NAME, "level_up").put(EVENT_RATE, 30).put("vip", true).put("max", 7);
        storeRow("app-1", new JSONObject().put("upload", true).put(EVENTS, new JSONArray().put(levelUp)));
        // For a listed event, its own rate of 30 is returned.
        assertEquals(30, store.getUploadRate("app-1", "level_up"));
        assertTrue(store.getBoolean("app-1", "level_up", "vip", false));
        assertEquals(7, store.getInt("app-1", "level_up", "max", 0));
        // The raw column comes back exactly as storeRow wrote it.
        assertEquals("raw of app-1", store.getRawValue("app-1"));
        assertTrue(store.isEnabled("app-1", "upload"));

        store.removeSync("app-1");
        // Once removeSync has dropped the row, a FetchTask for the app yields null.
        assertNull(new FetchTask(store, "app-1").call());
    }

    @Test
    public void sampleRateFallsBackToTheAppsRateWithinZeroToHundred() throws Exception {
        storeRow("app-2", new JSONObject().put(APP_RATE, 40).put(EVENTS, new JSONArray()));
        storeRow("app-3", new JSONObject().put(APP_RATE, 250));
        storeRow("app-4", new JSONObject().put(APP_RATE, -5));
        // unlisted_event is not in the empty events list, so the app's own rate of 40 applies.
        assertEquals(40, store.getUploadRate("app-2", "unlisted_event"));
        // Rates of 250 and -5 both fall outside 0 to 100 and give 100, as does an empty app name.
        assertEquals(100, store.getUploadRate("app-3", "any"));
        assertEquals(100, store.getUploadRate("app-4", "any"));
        assertEquals(100, store.getUploadRate("", "any"));
        // A key of an unknown event gives the caller's default, 5.
        assertEquals(5, store.getInt("app-2", "unlisted_event", "max", 5));
        // An app with no row reports its switches as off.
        assertFalse(store.isEnabled("missing-app", "upload"));
    }

    /**
     * Writes one row with the name, update_time, config (the JSON as text) and raw columns. Each
     * test uses its own app names, so the inserts never collide.
     */
    private void storeRow(String name, JSONObject config) {
        ContentValues row = new ContentValues();
        row.put("name", name);
        row.put("update_time", 1L);
        row.put("config", config.toString());
        row.put("raw", "raw of " + name);
        ConfigStore.getDbHelper(store).getWritableDatabase().insert("configs", null, row);
    }
}
