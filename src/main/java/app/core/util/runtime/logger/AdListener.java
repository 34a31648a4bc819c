/*
 * Singleton that sends each log call to an optional EmptyPlaceholder delegate and to a
 * FileCacheManager. Before the FileCacheManager write, it splits non-empty messages of 3000 or
 * more characters into consecutive pieces.
 */
package app.core.util.runtime.logger;

import android.text.TextUtils;

import java.util.concurrent.locks.ReentrantLock;

public class AdListener {

    public static volatile AdListener mInstance;

    /**
     * Double-checked locking on the volatile field: the unlocked check skips the lock once the
     * instance exists, and the locked check stops two racing threads from both creating one.
     */
    public static AdListener getInstance() {
        if (mInstance == null) {
            lock.lock();
            if (mInstance == null) {
                mInstance = new AdListener();
            }
            lock.unlock();
        }
        return mInstance;
    }

    /**
     * 打印日志的最大容量
     */
    private static final int MAX_LOG_SIZE = 3000;

    public static ReentrantLock lock = new ReentrantLock();
    public FileCacheManager fileLogger = new FileCacheManager();
    public EmptyPlaceholder delegate;

    public void log(int priority, String classAndMethod, String str, Throwable tr) {
        // Read into a local so a concurrent change to the field between the null check and the
        // call cannot lead to a null dereference.
        EmptyPlaceholder delegate = this.delegate;
        if (delegate != null) {
            delegate.log(priority, classAndMethod, str, tr);
        }

        if (fileLogger != null && !TextUtils.isEmpty(str)) {
            int length = str.length();
            // Counts full 3000-character blocks. The last iteration takes everything from its
            // start, so 7000 characters are written as 3000 then 4000, and 2999 characters take
            // the single-call branch.
            int max = length / MAX_LOG_SIZE;
            if (max >= 1) {
                for (int i = 0; i < max; i++) {
                    String logContent;
                    if (i == max - 1) {
                        logContent = str.substring(i * MAX_LOG_SIZE);
                    } else {
                        logContent = str.substring(i * MAX_LOG_SIZE, (i + 1) * MAX_LOG_SIZE);
                    }
                    fileLogger.log(priority, classAndMethod, logContent, tr);
                }
            } else {
                fileLogger.log(priority, classAndMethod, str, tr);
            }
        }
    }

    public void setEnabled(boolean enabled) {
        if (fileLogger != null) {
            fileLogger.setEnabled(enabled);
        }
    }
}
