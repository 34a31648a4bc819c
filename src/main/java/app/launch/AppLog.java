/*
 * Writes tagged entries to the platform log, gated by the static level threshold. formatMessage
 * builds a prefix from the tag, the caller's text and a label for the current thread, and that
 * prefix is passed on as the platform log tag. logWithLevel then writes the body in 3000-character
 * pieces, so a long body becomes several entries. logException bypasses that chunking and writes
 * the whole stack trace in one call.
 */
package app.launch;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class AppLog {

    /**
     * Threshold compared with each call's level: with the default 1 only the error and exception
     * paths (level >= 0) log, while logDebug and logDebugValues need 3 or more.
     */
    public static int level = 1;
    public static String tag = HexDecryptUtils.decrypt(new byte[]{}, 30);

    /**
     * Captured once at class load; formatMessage compares the current thread id with it to give
     * main-thread calls their own label.
     */
    public static long mainThreadId = Looper.getMainLooper().getThread().getId();

    public static String formatMessage(String message) {
        String threadName;
        // The main thread gets a fixed label; other threads use their name, or their numeric id
        // when the name is empty.
        if (mainThreadId == Thread.currentThread().getId()) {
            threadName = Base64DecryptUtils.decrypt(new byte[]{}, 181);
        } else if (!TextUtils.isEmpty(Thread.currentThread().getName())) {
            threadName = Thread.currentThread().getName();
        } else {
            threadName = String.valueOf(Thread.currentThread().getId());
        }

        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(tag);
        logBuilder.append(HexDecryptUtils.decrypt(new byte[]{}, 119));
        logBuilder.append(message);
        logBuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 205));

        String pageClass = null;
        if (!TextUtils.isEmpty(pageClass)) {
            logBuilder.append(pageClass);
            logBuilder.append(HexDecryptUtils.decrypt(new byte[]{}, 136));
        }

        String fragmentClass = null;
        if (!TextUtils.isEmpty(fragmentClass)) {
            logBuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 99));
            logBuilder.append(fragmentClass);
            logBuilder.append(HexDecryptUtils.decrypt(new byte[]{}, 17));
            logBuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 206));
        }

        logBuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 137));
        logBuilder.append(threadName);
        logBuilder.append(HexDecryptUtils.decrypt(new byte[]{}, 151));
        return logBuilder.toString();
    }

    /**
     * The formatted message becomes the log tag and debug_message the body, so an empty or null
     * debug_message logs nothing.
     */
    public static void logDebug(String message, String debug_message) {
        if (level >= 3) {
            logWithLevel(formatMessage(message), debug_message, Log.DEBUG);
        }
    }

    // Splits the message into chunks of at most 3000 characters; 0 = error .. 4 = verbose
    public static void logWithLevel(String tag, String message, int logLevel) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        int maxLogSize = 3000;
        // Example: a 6500-character message gives i = 0..2 with ranges [0,3000), [3000,6000) and
        // [6000,6500). Exactly 6000 characters also gives i = 0..2, but the third range is empty
        // and the start < end check skips it.
        for (int i = 0; i <= message.length() / maxLogSize; i++) {
            int start = i * maxLogSize;
            int end = Math.min(message.length(), (i + 1) * maxLogSize);
            if (start < end) {
                String segment = message.substring(start, end);
                // A logLevel outside 0 to 4 matches no case, and the segment is dropped without
                // output.
                switch (logLevel) {
                    case 0:
                        Log.e(tag, segment);
                        break;
                    case 1:
                        Log.w(tag, segment);
                        break;
                    case 2:
                        Log.i(tag, segment);
                        break;
                    case 3:
                        Log.d(tag, segment);
                        break;
                    case 4:
                        Log.v(tag, segment);
                        break;
                }
            }
        }
    }

    /**
     * Null arguments are skipped and the rest are joined with no separator; Log.DEBUG is 3, the
     * same threshold logDebug checks again.
     */
    public static void logDebugValues(String str_tag, Object... args) {
        if (level >= Log.DEBUG) {
            StringBuilder sb = new StringBuilder();
            for (Object arg : args) {
                if (arg != null) {
                    sb.append(arg.toString());
                }
            }
            logDebug(str_tag, sb.toString());
        }
    }

    public static void logErrorMessage(String str_tag, String message) {
        if (level >= 0) {
            logWithLevel(formatMessage(str_tag), message, 0);
        }
    }

    public static void logException(String tag, String message, Throwable t) {
        if (level >= 0) {
            tag = formatMessage(tag);
            // IP addresses found in the stack trace text are replaced before logging, and the full
            // trace goes out in a single Log.e call.
            var ipMatcher = Patterns.IP_ADDRESS.matcher(Log.getStackTraceString(t));
            String replaced = ipMatcher.replaceAll(HexDecryptUtils.decrypt(new byte[]{}, 150));
            Log.e(tag, message + HexDecryptUtils.decrypt(new byte[]{}, 49) + replaced);
        }
    }
}
