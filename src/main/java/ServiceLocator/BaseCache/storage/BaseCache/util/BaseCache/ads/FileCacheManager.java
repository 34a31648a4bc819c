/*
 * Wraps an SQLite database behind StatusListener, whose execute, query, insert, delete and update
 * calls each run ensureDatabase before touching the database. The database comes from the
 * application settings and is kept in the listener, and it is reopened whenever it is null or
 * closed. A failure is printed and turned into a neutral result (-1, 0 or an empty cursor) unless
 * a transaction is open. Inside a transaction the error is rethrown so the caller's transaction
 * code can handle it. Opening is serialized on one static lock shared by every instance.
 */
package ServiceLocator.BaseCache.storage.BaseCache.util.BaseCache.ads;

import android.content.ContentValues;
import android.content.Context;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import ServiceLocator.BaseCache.storage.BaseCache.ServiceLocator.GameSdkBridge;
import ServiceLocator.BaseCache.storage.BaseCache.util.BaseCache.AdFlagReader;
import ServiceLocator.BaseCache.storage.BaseCache.util.BaseCache.logging.WaLog;

public class FileCacheManager {
    public StatusListener backStack;


    /**
     * The application context replaces the given one. If either call before the listener is
     * created throws, the Throwable is swallowed and backStack stays null.
     */
    public FileCacheManager(Context context) {
        try {
            context = context.getApplicationContext();
            GameSdkBridge.containers(context);
            // backStack has no initializer, so this check always passes when reached.
            if (backStack == null) {
                backStack = new StatusListener();
            }
        } catch (Throwable localThrowable) {
        }
    }

    // Shared lock guarding the lazy opening of the database
    public static final Object adListener = new Object();
    public StatusListener getBackStack() {

        return backStack;
    }



    public static Object getAdListener() {

        return adListener;
    }

    /**
     * Stands in for a query result after a failure: it has no rows and no columns, and every
     * column reads as null or zero.
     */
    public class EmptyCursor extends AbstractCursor {

        public EmptyCursor() {


        }

        @Override
        public int getCount() {

            return 0;
        }

        @Override
        public String[] getColumnNames() {

            return new String[0];
        }

        @Override
        public String getString(int column) {

            return null;


        }


        @Override
        public short getShort(int column) {

            return 0;

        }

        @Override
        public int getInt(int column) {

            return 0;
        }

        @Override
        public long getLong(int column) {

            return 0;
        }

        @Override
        public float getFloat(int column) {

            return 0;
        }

        @Override
        public double getDouble(int column) {

            return 0;
        }

        @Override
        public boolean isNull(int column) {

            return true;
        }

    }

    /**
     * Every method here is synchronized on this instance, so calls through one listener run one at
     * a time.
     */
    public class StatusListener {
        /**
         * Volatile so that a database opened under the static lock is seen by other threads.
         */
        public volatile SQLiteDatabase database = null;

        /**
         * Returns false while no database has been opened, so errors raised before the first open
         * are never rethrown.
         */
        public final synchronized boolean isInTransaction() {

            return database != null && database
                    .inTransaction();
        }


        /**
         * Outside a transaction a failing statement is dropped without notice; inside one the
         * error propagates to the caller.
         */
        public synchronized void execute(String sql) throws SQLException {
            try {
                ensureDatabase();

                database.execSQL(sql);
            } catch (Throwable e) {
                if (isInTransaction()) {
                    throw e;
                }
            }
        }

        public synchronized Cursor query(String table, String[] columns,
                                         String selection, String[] selectionArgs, String groupBy,
                                         String having, String orderBy) {
            Cursor result;
            try {
                ensureDatabase();

                result = database.query(table, columns, selection,
                        selectionArgs, groupBy, having, orderBy);
            } catch (Throwable e) {
                e.printStackTrace();

                result = new EmptyCursor();// 有异常，返回空cursor

                // Rethrowing discards the empty cursor, so a caller inside a transaction gets the
                // exception instead of an empty result.
                if (isInTransaction()) {
                    throw e; // 事务外部捕获
                }
            }

            return result;
        }


        public final synchronized void ensureDatabase() {
            try {
                // The lock is static, so two listeners never open the database at the same time.
                synchronized (getAdListener()) {
                    // A database that was closed elsewhere is reopened on the next call through
                    // this listener.
                    if (database == null || !database.isOpen()) {
                        database = AdFlagReader.getSettings().getHelper()
                                .open(AdFlagReader.getSettings().getName());
                        // Turns off the database's internal locking and leaves the synchronized
                        // methods here to serialize access through this listener.
                        database.setLockingEnabled(false);
                        WaLog.log("---------------DB CREATE  SUCCESS------------");

                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();

                if (isInTransaction()) { // 事务外部捕获
                    throw e;
                }
            }
        }


        public synchronized long insert(String table, String nullColumnHack, ContentValues values) {
            // -1 matches the failure value of SQLiteDatabase.insert, so callers see the same
            // result whether the open or the insert failed.
            long result = -1;
            try {
                ensureDatabase();

                result = database.insert(table, nullColumnHack, values);
            } catch (Exception e) {
                e.printStackTrace();

                if (isInTransaction()) { // 事务外部捕获
                    throw e;
                }
            }

            return result;
        }

        public synchronized int delete(String table, String whereClause,
                                       String[] whereArgs) {
            // Outside a transaction, a failed open or delete returns 0 rows affected.
            int result = 0;
            try {
                ensureDatabase();

                result = database.delete(table, whereClause, whereArgs);
            } catch (Exception e) {
                e.printStackTrace();

                if (isInTransaction()) { // 事务外部捕获
                    throw e;
                }
            }

            return result;
        }

        public synchronized int update(String table, ContentValues values,
                                       String whereClause, String[] whereArgs) {
            // As with delete, a failure outside a transaction returns 0 rows updated.
            int result = 0;
            try {
                ensureDatabase();

                result = database.update(table, values, whereClause, whereArgs);
            } catch (Exception e) {
                e.printStackTrace();

                if (isInTransaction()) { // 事务外部捕获
                    throw e;
                }
            }

            return result;
        }
    }


}
