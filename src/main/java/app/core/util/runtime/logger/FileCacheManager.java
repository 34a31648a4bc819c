/*
 * Writes a message to android.util.Log at the given level. It writes when enabled is true or when
 * the platform reports the tag as loggable at that level. In the loggable case, the message is
 * prefixed with the caller's simple class name, method and line number taken from the current
 * thread's stack. The tag is always prepended to the classAndMethod that is passed in.
 */
package app.core.util.runtime.logger;

import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class FileCacheManager implements EmptyPlaceholder {
    public boolean enabled = true;

    public String tag = HexDecryptUtils.decrypt(new byte[]{}, 203);

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void log(int level, String classAndMethod, String desc, Throwable tr) {
        boolean showTag = android.util.Log.isLoggable(tag, level);
        if (!enabled && !showTag) {
            return;
        }

        if (showTag) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            // Fixed depth 5 is taken as the call site, so adding or removing wrapper calls between
            // that site and this method changes which frame is reported.
            StackTraceElement caller = trace[5];
            String className = caller.getClassName();
            String methodName = caller.getMethodName();
            int line = caller.getLineNumber();
            int p = className.lastIndexOf(HexDecryptUtils.decrypt(new byte[]{}, 131));
            desc = className.substring(p + 1) + HexDecryptUtils.decrypt(new byte[]{}, 156) + methodName
                    + Base64DecryptUtils.decrypt(new byte[]{}, 133) + line
                    + Base64DecryptUtils.decrypt(new byte[]{}, 138) + desc;
        }
        classAndMethod = tag + classAndMethod;

        switch (level) {
            case android.util.Log.VERBOSE:
                android.util.Log.v(classAndMethod, desc, tr);
                break;
            case android.util.Log.DEBUG:
                android.util.Log.d(classAndMethod, desc, tr);
                break;
            case android.util.Log.INFO:
                android.util.Log.i(classAndMethod, desc, tr);
                break;
            case android.util.Log.WARN:
                android.util.Log.w(classAndMethod, desc, tr);
                break;
            case android.util.Log.ERROR:
                android.util.Log.e(classAndMethod, desc, tr);
                break;
            default:
                // Unrecognised levels, such as ASSERT, are logged at INFO and the throwable is
                // dropped.
                android.util.Log.i(classAndMethod, desc);
                break;
        }
    }
}
