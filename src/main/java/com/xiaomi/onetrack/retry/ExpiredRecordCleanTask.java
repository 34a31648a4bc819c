/*
 * Runnable that deletes stored events older than a cutoff at the start of the day seven days back,
 * then refreshes RetryJobManager's store-empty flag from the remaining event count. It holds the
 * database helper's monitor for the whole run, so it cannot interleave with other code that locks
 * the same helper. Failures are logged at warn level, and the cursor is closed in every case.
 */
package com.xiaomi.onetrack.retry;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.job.RetryJobManager;
import com.xiaomi.onetrack.util.LogUtil;

import java.util.Calendar;

/**
 * 清理过期事件
 */
public class ExpiredRecordCleanTask implements Runnable {
    public final EventDatabase store;

    public ExpiredRecordCleanTask(EventDatabase store) {
        this.store = store;
    }

    @Override
    public void run() {
        // The query, the delete and the count run under one lock on the helper object, so other
        // blocks synchronized on it see the table either before or after the whole cleanup.
        synchronized (EventDatabase.getDbHelper(this.store)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = EventDatabase.getDbHelper(this.store).getWritableDatabase();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // 删除7天之前的记录
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 7);
                // Hour, minute and second are zeroed to move the cutoff to the start of that day;
                // milliseconds are left as taken from the current time.
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);

                long timestamp = calendar.getTimeInMillis();
                String whereClause = HexDecryptUtils.decrypt(new byte[]{}, 181);
                String[] whereArgs = {Long.toString(timestamp)};
                // The query only checks whether any matching rows exist; the delete below reuses
                // the same where clause and arguments.
                cursor = db.query(Base64DecryptUtils.decrypt(new byte[]{}, 62), new String[0], whereClause, whereArgs, null, null, HexDecryptUtils.decrypt(new byte[]{}, 236));
                // 查到过期记录，对过期记录进行删除
                if (cursor.getCount() != 0) {
                    int count = db.delete(HexDecryptUtils.decrypt(new byte[]{}, 55), whereClause, whereArgs);
                    LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 249), Base64DecryptUtils.decrypt(new byte[]{}, 209) + count);
                }
                // The count is read even when nothing was deleted, so the empty flag is refreshed
                // on every run.
                long count2 = EventDatabase.getInstance().getEventCount();
                RetryJobManager.setStoreEmpty(count2 == 0);
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 201), HexDecryptUtils.decrypt(new byte[]{}, 254) + count2);
            } catch (Exception e) {
                LogUtil.warn(HexDecryptUtils.decrypt(new byte[]{}, 201), Base64DecryptUtils.decrypt(new byte[]{}, 218) + e);
            } finally {
                // 异常时也关掉cursor
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
