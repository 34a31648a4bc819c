/*
 * Caches named configuration entries in memory, backed by a SQLite database reached through
 * DatabaseHelper, and answers typed lookups against them. Reads go through getConfig or findItem,
 * which call fetchConfig when an entry is missing or flagged for refresh. fetchConfig runs a
 * FetchTask on TaskExecutor, waits up to five seconds, stores a non-null result in entries and
 * clears its flag. Writes go the other way: saveToDatabase upserts entries in one transaction and
 * flags each written name so the next read reloads it. The two concurrent maps are shared between
 * caller threads and executor tasks.
 */
package com.xiaomi.onetrack.config2;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.app.AppContextHolder;
import com.xiaomi.onetrack.retry.TaskExecutor;
import com.xiaomi.onetrack.util.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 配置的存取管理
 */
public class ConfigStore {
    private static final String TAG = null;

    /**
     * In-memory cache keyed by config name; it only gains or replaces a value when fetchConfig
     * gets a non-null entry back, and nothing in this class removes keys.
     */
    private ConcurrentHashMap<String, ConfigEntry> entries = new ConcurrentHashMap<>();
    /**
     * True means the database may hold a newer copy than entries. saveToDatabase sets it to true
     * for each name it writes, and fetchConfig sets it to false after a successful load; an absent
     * key counts as false.
     */
    private ConcurrentHashMap<String, Boolean> refreshFlags = new ConcurrentHashMap<>();
    private DatabaseHelper dbHelper;
    /**
     * Both the upper bound and the fallback value used by parseSampleRate.
     */
    private static final int MAX_RATE = 100;

    /**
     * The helper is built from whatever context AppContextHolder holds when InstanceHolder is
     * first initialized.
     */
    private ConfigStore() {
        Context context = AppContextHolder.getContext();
        dbHelper = new DatabaseHelper(context);
    }

    /**
     * 供 InstanceHolder 创建单例，参数不使用
     */
    public ConfigStore(SaveTask marker) {
        // The marker argument is ignored; this only reaches the private constructor.
        this();
    }

    /**
     * Holder idiom: the JVM initializes this class, and so builds INSTANCE, exactly once, on the
     * first getInstance call.
     */
    public static class InstanceHolder {
        private static final ConfigStore INSTANCE = new ConfigStore(null);

        private InstanceHolder() {}

        public static ConfigStore getInstance() {
            return INSTANCE;
        }
    }

    public static ConfigStore getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Returns at once with no completion signal, so entries and refreshFlags are not updated until
     * the task runs.
     */
    public void saveAsync(ArrayList<ConfigEntry> configList) {
        TaskExecutor.execute(new SaveTask(this, configList));
    }

    /**
     * Blocks with no timeout until RemoveTask has finished on the executor. Failures inside the
     * task reach here as ExecutionException and are printed and swallowed, as is an interruption.
     */
    public void removeSync(String appId) {
        RemoveTask removeTask = new RemoveTask(this, appId);
        FutureTask futureTask = new FutureTask(removeTask, null);
        TaskExecutor.execute(futureTask);
        try {
            futureTask.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The default covers every failure. A missing event item returns it directly, and a missing or
     * non-boolean key makes getBoolean throw a JSONException, which the catch turns into defValue.
     */
    public boolean getBoolean(final String appId, String eventName, String key, boolean defValue) {
        try {
            JSONObject item = findItem(appId, eventName);
            if (item == null) {
                LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 173), HexDecryptUtils.decrypt(new byte[]{}, 140));
                return defValue;
            }
            return item.getBoolean(key);
        } catch (Exception e) {
            LogUtil.error(Base64DecryptUtils.decrypt(new byte[]{}, 252), Base64DecryptUtils.decrypt(new byte[]{}, 231) + e.toString());
            return defValue;
        }
    }

    /**
     * Same pattern as getBoolean. org.json getInt coerces numbers, so a stored 2.9 comes back as
     * 2.
     */
    public int getInt(final String appId, String eventName, String key, int defValue) {
        try {
            JSONObject item = findItem(appId, eventName);
            if (item == null) {
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 158), HexDecryptUtils.decrypt(new byte[]{}, 165));
                return defValue;
            }
            return item.getInt(key);
        } catch (Exception e) {
            LogUtil.error(Base64DecryptUtils.decrypt(new byte[]{}, 29), Base64DecryptUtils.decrypt(new byte[]{}, 125) + e.toString());
            return defValue;
        }
    }

    public long getLong(final String appId, String eventName, String key, long defValue) {
        try {
            JSONObject item = findItem(appId, eventName);
            if (item == null) {
                LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 162), Base64DecryptUtils.decrypt(new byte[]{}, 41));
                return defValue;
            }
            return item.getLong(key);
        } catch (Exception e) {
            LogUtil.error(Base64DecryptUtils.decrypt(new byte[]{}, 148), HexDecryptUtils.decrypt(new byte[]{}, 153) + e.toString());
            return defValue;
        }
    }

    public double getDouble(final String appId, String eventName, String key, double defValue) {
        try {
            JSONObject item = findItem(appId, eventName);
            if (item == null) {
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 230), HexDecryptUtils.decrypt(new byte[]{}, 147));
                return defValue;
            }
            return item.getDouble(key);
        } catch (Exception e) {
            LogUtil.error(Base64DecryptUtils.decrypt(new byte[]{}, 9), Base64DecryptUtils.decrypt(new byte[]{}, 2) + e.toString());
            return defValue;
        }
    }

    public String getString(final String appId, String eventName, String key, String defValue) {
        try {
            JSONObject item = findItem(appId, eventName);
            if (item == null) {
                LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 122), HexDecryptUtils.decrypt(new byte[]{}, 197));
                return defValue;
            }
            return item.getString(key);
        } catch (Exception e) {
            LogUtil.error(Base64DecryptUtils.decrypt(new byte[]{}, 207), Base64DecryptUtils.decrypt(new byte[]{}, 152) + e.toString());
            return defValue;
        }
    }

    /**
     * optInt yields 0 for a missing or non-numeric field, so a result of 0 does not tell "absent"
     * apart from a stored 0.
     */
    public int getJsonInt(final String key) {
        ConfigEntry configEntry = getConfig(key);
        if (configEntry != null && configEntry.configJson != null) {
            return configEntry.configJson.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 3));
        }

        return 0;
    }

    /**
     * An empty string comes back both when there is no entry and when the field is missing.
     */
    public String getJsonString(final String key) {
        ConfigEntry configEntry = getConfig(key);
        if (configEntry != null && configEntry.configJson != null) {
            return configEntry.configJson.optString(Base64DecryptUtils.decrypt(new byte[]{}, 5));
        }
        return "";
    }

    /**
     * Returns "" only when there is no entry; an entry whose rawValue is null yields null.
     */
    public String getRawValue(final String appId) {
        ConfigEntry configEntry = getConfig(appId);
        if (configEntry != null) {
            return configEntry.rawValue;
        }
        return "";
    }

    /**
     * Resolution order: an empty appId gives 100. Otherwise the entry is loaded if absent, then an
     * event-level value is read with -1 as the sentinel. For example, an event item holding 30
     * returns 30, while no matching item falls back to entry.uploadRate. The result is not
     * range-checked here, unlike parseSampleRate.
     */
    public long getUploadRate(final String appId, String eventName) {
        if (TextUtils.isEmpty(appId)) {
            return 100L;
        }
        try {
            if (entries.get(appId) == null) {
                fetchConfig(appId);
            }
            if (entries.get(appId) != null) {
                int i = getInt(appId, eventName, HexDecryptUtils.decrypt(new byte[]{}, 168), -1);
                // A stored value of -1 is indistinguishable from "not found" and also falls back
                // to the entry's uploadRate.
                if (i == -1) {
                    // Re-read because getInt may have refetched and replaced the cached entry.
                    ConfigEntry entry = entries.get(appId);
                    if (entry != null) {
                        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 35), Base64DecryptUtils.decrypt(new byte[]{}, 178) + entry.uploadRate);
                        return entry.uploadRate;
                    }
                }
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 60), HexDecryptUtils.decrypt(new byte[]{}, 78) + i);
                return i;
            }
        } catch (Exception e) {
            LogUtil.error(HexDecryptUtils.decrypt(new byte[]{}, 193), Base64DecryptUtils.decrypt(new byte[]{}, 236) + e.toString());
        }
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 194), Base64DecryptUtils.decrypt(new byte[]{}, 181));
        // Reached when no entry exists even after fetching, or when anything above threw.
        return 100L;
    }

    /**
     * get config entry
     * @param tableName config name
     * @return config entry, or null
     */
    public ConfigEntry getConfig(final String tableName) {
        // Refetches when the name is missing or flagged. If that fetch fails or times out, the
        // older cached entry, if any, is still returned, because entries is only overwritten on a
        // non-null result.
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 160), Base64DecryptUtils.decrypt(new byte[]{}, 251) + tableName);
        if (TextUtils.isEmpty(tableName)){
            return null;
        }

        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 158), Base64DecryptUtils.decrypt(new byte[]{}, 204) + refreshFlags + HexDecryptUtils.decrypt(new byte[]{}, 58) + String.valueOf(entries.get(tableName)));
        try {
            // The get follows containsKey, and ConcurrentHashMap never stores null values, so
            // booleanValue cannot hit a null here.
            if (entries.get(tableName) == null || (refreshFlags.containsKey(tableName) && refreshFlags.get(tableName).booleanValue())) {
                fetchConfig(tableName);
            }
        } catch (Exception e) {
            LogUtil.error(HexDecryptUtils.decrypt(new byte[]{}, 11), HexDecryptUtils.decrypt(new byte[]{}, 119) + e.getMessage());
        }
        return entries.get(tableName);
    }

    /**
     * False when there is no entry, no configJson, or no such key. optBoolean also accepts the
     * string "true", and any other non-boolean value gives false.
     */
    public boolean isEnabled(String appId, String key) {
        boolean bool = false;
        try {
            ConfigEntry entry = getConfig(appId);
            if (entry == null) {
                return false;
            }
            if (entry.configJson != null && entry.configJson.has(key)) {
                bool = entry.configJson.optBoolean(key);
            }
            return bool;
        } catch (Exception e) {
            LogUtil.error(HexDecryptUtils.decrypt(new byte[]{}, 226), HexDecryptUtils.decrypt(new byte[]{}, 239) + e.toString());
        }
        return false;
    }

    /**
     * 从数据库加载配置并缓存，最多等待5秒
     * @param tableName 配置名
     */
    public void fetchConfig(final String tableName) {
        // Blocks the caller for up to five seconds. On timeout the FetchTask is not cancelled and
        // the cache stays unchanged. A null result also leaves the cache and flag untouched, so a
        // flagged name is refetched on every read until a load succeeds.
        FetchTask fetchTask = new FetchTask(this, tableName);
        FutureTask futureTask = new FutureTask(fetchTask);
        TaskExecutor.execute(futureTask);
        try {
            ConfigEntry entry = (ConfigEntry) futureTask.get(5, TimeUnit.SECONDS);
            if (entry != null) {
                entries.put(tableName, entry);
                refreshFlags.put(tableName, false);
                if (LogUtil.debugEnabled) {
                    LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 188), HexDecryptUtils.decrypt(new byte[]{}, 138) + tableName + Base64DecryptUtils.decrypt(new byte[]{}, 194) + entry.toString());
                }
            }
        } catch (Exception e) {
            LogUtil.error(HexDecryptUtils.decrypt(new byte[]{}, 114), HexDecryptUtils.decrypt(new byte[]{}, 214) + e.toString());
        }
    }

    /**
     * Returns the event object whose name field equals eventName, or null for empty arguments,
     * missing config or events, no match, or any JSON error during the scan.
     */
    private JSONObject findItem(String configName, String eventName) {
        if (TextUtils.isEmpty(configName)) {
            return null;
        }
        if (TextUtils.isEmpty(eventName)) {
            return null;
        }
        try {
            // Same refresh rule as getConfig, so each typed getter can trigger a synchronous
            // database load.
            if (entries.get(configName) == null || (refreshFlags.containsKey(configName) && refreshFlags.get(configName).booleanValue())) {
                fetchConfig(configName);
            }

            ConfigEntry configEntry = entries.get(configName);
            if (configEntry == null) {
                return null;
            }
            if (configEntry.configJson == null) {
                return null;
            }
            JSONArray events = configEntry.configJson.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 117));
            if (events == null) {
                return null;
            } else {
                // Linear scan where the first match wins, so later duplicates with the same name
                // are never seen. A non-object element makes getJSONObject throw, which aborts the
                // whole search with null even if a match lies further on.
                for (int i = 0; i < events.length(); ++i) {
                    JSONObject item = events.getJSONObject(i);
                    if (TextUtils.equals(eventName, item.optString(Base64DecryptUtils.decrypt(new byte[]{}, 116)))) {
                        if (LogUtil.debugEnabled) {
                            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 235), Base64DecryptUtils.decrypt(new byte[]{}, 33) + (null != item ? item.toString() : ""));
                        }
                        return item;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 183), HexDecryptUtils.decrypt(new byte[]{}, 220) + e.toString());
        }
        return null;
    }

    /**
     * A missing key or a null object yields 100. Values from 0 to 100 are kept, so 40 stays 40.
     * Anything outside that range is reset to 100 rather than clamped to the nearer bound, so both
     * -5 and 150 become 100.
     */
    private static int parseSampleRate(JSONObject o) {
        int rate = 100;
        try {
            rate = o.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 183), MAX_RATE);
            if (rate < 0 || rate > MAX_RATE) {
                rate = MAX_RATE;
            }
        } catch(Exception e) {
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 115), HexDecryptUtils.decrypt(new byte[]{}, 85) + e.getMessage());
        }

        return rate;
    }

    /**
     * Upserts the whole list in a single transaction. For each entry it counts rows matching the
     * name selection, updates them if there are any and inserts otherwise. Any exception skips
     * setTransactionSuccessful, so endTransaction rolls back every row of the batch.
     */
    private void saveToDatabase(ArrayList<ConfigEntry> list) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            final String select = Base64DecryptUtils.decrypt(new byte[]{}, 44);

            for (Iterator<ConfigEntry> iterator = list.iterator(); iterator.hasNext(); ) {
                ConfigEntry itemEntry = iterator.next();
                ContentValues cv = new ContentValues();
                cv.put(HexDecryptUtils.decrypt(new byte[]{}, 47), itemEntry.name);
                cv.put(Base64DecryptUtils.decrypt(new byte[]{}, 24), itemEntry.updateTime);
                if (itemEntry.configJson != null) {
                    cv.put(Base64DecryptUtils.decrypt(new byte[]{}, 24), itemEntry.configJson.toString());
                }
                if (itemEntry.rawValue != null) {
                    cv.put(HexDecryptUtils.decrypt(new byte[]{}, 242), itemEntry.rawValue);
                }

                if (DatabaseUtils.queryNumEntries(db, Base64DecryptUtils.decrypt(new byte[]{}, 247), select, new String[]{itemEntry.name}) > 0) {
                    int ret = db.update(Base64DecryptUtils.decrypt(new byte[]{}, 139), cv, select, new String[]{itemEntry.name});
                    LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 10), Base64DecryptUtils.decrypt(new byte[]{}, 15) + ret);
                } else {
                    long index = db.insert(Base64DecryptUtils.decrypt(new byte[]{}, 242), null, cv);
                    LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 138), Base64DecryptUtils.decrypt(new byte[]{}, 141) + index);
                }

                // Set before the commit, so after a rollback the flagged names are simply reloaded
                // from the unchanged database on their next read.
                this.refreshFlags.put(itemEntry.name, true);
            }

            // Reached only when every entry in the list was written without throwing.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil.error(Base64DecryptUtils.decrypt(new byte[]{}, 216), HexDecryptUtils.decrypt(new byte[]{}, 163), e);
        } finally {
            try {
                if (null != db) {
                    // Commits if the transaction was marked successful and rolls back otherwise.
                    // The null check covers getWritableDatabase throwing before any transaction
                    // began.
                    db.endTransaction();
                }
            } catch (Exception e) {
                LogUtil.error(HexDecryptUtils.decrypt(new byte[]{}, 248), HexDecryptUtils.decrypt(new byte[]{}, 69) + e);
            }
        }
    }

    /**
     * Public entry point to the private range check above.
     */
    public static int getSampleRate(JSONObject config) {
        return parseSampleRate(config);
    }

    /**
     * Gives code outside the class access to the store's private helper.
     */
    public static DatabaseHelper getDbHelper(ConfigStore store) {
        return store.dbHelper;
    }

    /**
     * The raw list is passed straight through. A non-ConfigEntry element fails the cast at
     * iterator.next inside saveToDatabase's try block, which logs it and rolls back the batch.
     */
    public static void saveList(ConfigStore cfg, java.util.ArrayList arrayList) {
        cfg.saveToDatabase(arrayList);
    }
}
