package ServiceLocator.BaseCache.storage.BaseCache.util.BaseCache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import ServiceLocator.BaseCache.storage.BaseCache.ServiceLocator.GameSdkBridge;

/** The database settings of the SQLite wrapper: its file name and how it is opened. */
public final class AdFlagReader {
    private static final Settings settings = new Settings("ad_store.db");

    private AdFlagReader() {
    }

    public static Settings getSettings() {
        return settings;
    }

    public static final class Settings {
        private final String name;

        Settings(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public Helper getHelper() {
            return new Helper();
        }
    }

    /** Opens (creating when missing) the database file in the app's database folder. */
    public static final class Helper {
        public SQLiteDatabase open(String name) {
            return GameSdkBridge.getAppContext().openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        }
    }
}
