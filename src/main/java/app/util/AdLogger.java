/*
 * Writes logcat messages gated by a static level. Each tag is built from a fixed base, the
 * caller's class name, an optional prefix and suffix, and the current thread. Each of e, w, i and
 * d has two forms. The form with a Throwable appends an IP-masked stack trace and logs it in one
 * call. The form without one hands the text to printChunks, which splits long messages. setDebug
 * switches the level between 1 and 1000.
 */
package app.util;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.regex.Matcher;

public class AdLogger {

    /**
     * e needs 0, w 1, i 2, and d or debug 3. The default of 1 therefore prints only errors and
     * warnings, while 1000 prints everything.
     */
    public static int logLevel = 1;

    /**
     * Captured at class load from the main looper, so buildTag can recognise the main thread by
     * its id.
     */
    public static long mainThreadId = Looper.getMainLooper().getThread().getId();
    public static String tagBase = HexDecryptUtils.decrypt(new byte[]{}, 228);
    /**
     * Volatile, so a value set on one thread is seen by buildTag on other threads.
     */
    public static volatile String tagSuffix;
    public static String tagPrefix;

    public static void setDebug(boolean debug) {
        logLevel = debug ? 1000 : 1;
    }

    // The callers' other names for e/i/d.
    public static void error(String tag, String message, Throwable cause) { e(tag, message, cause); }
    public static void logError(String tag, String message, Throwable cause) { e(tag, message, cause); }
    public static void logInfo(String tag, String message) { i(tag, message); }
    public static void log(String tag, String message) { d(tag, message); }

    /**
     * Concatenates the non-null items with no separator, and only when d would print. For example,
     * ("id=", null, 5) logs "id=5".
     */
    public static void debug(String tag, Object... messages) {
        if (logLevel >= 3 && messages != null) {
            StringBuilder builder = new StringBuilder();

            for (Object message : messages) {
                if (message != null) {
                    builder.append(message.toString());
                }
            }

            d(tag, builder.toString());
        }

    }

    /**
     * The Throwable forms log the whole text in one call, without chunking.
     */
    public static void e(String tag, String message, Throwable cause) {
        if (logLevel >= 0) {
            Log.e(buildTag(tag), buildMessage(message, cause));
        }

    }

    public static void e(String tag, String message) {
        if (logLevel >= 0) {
            printChunks(buildTag(tag), message, 0);
        }

    }

    public static void w(String tag, String message, Throwable cause) {
        if (logLevel >= 1) {
            Log.w(buildTag(tag), buildMessage(message, cause));
        }

    }

    public static void w(String tag, String message) {
        if (logLevel >= 1) {
            printChunks(buildTag(tag), message, 1);
        }

    }

    public static void i(String tag, String message, Throwable cause) {
        if (logLevel >= 2) {
            Log.i(buildTag(tag), buildMessage(message, cause));
        }

    }

    public static void i(String tag, String message) {
        if (logLevel >= 2) {
            printChunks(buildTag(tag), message, 2);
        }

    }

    public static void d(String tag, String message, Throwable cause) {
        if (logLevel >= 3) {
            Log.d(buildTag(tag), buildMessage(message, cause));
        }

    }

    public static void d(String tag, String message) {
        if (logLevel >= 3) {
            printChunks(buildTag(tag), message, 3);
        }

    }

    // Masks IP addresses in the stack trace before appending it to the message.
    public static String buildMessage(String message, Throwable cause) {
        Matcher matcher = Patterns.IP_ADDRESS.matcher(Log.getStackTraceString(cause));
        String replaceCause = matcher.replaceAll(HexDecryptUtils.decrypt(new byte[]{}, 229));
        return message + HexDecryptUtils.decrypt(new byte[]{}, 140) + replaceCause;
    }

    // Writes the message in chunks of 3000 characters at the given level.
    public static void printChunks(String tag, String message, int logLevel) {
        if (!TextUtils.isEmpty(message)) {
            // Runs length/3000 + 1 times. A 3500-character message gives chunks 0-3000 and
            // 3000-3500. Exactly 6000 characters gives a third pass where start equals end, which
            // the check below skips.
            for (int i = 0; i <= message.length() / 3000; ++i) {
                int start = i * 3000;
                int end = Math.min(message.length(), (i + 1) * 3000);
                if (start < end) {
                    String chunk = message.substring(start, end);
                    // The parameter shadows the field and picks the priority: 4 is verbose, and
                    // any other value prints nothing.
                    switch (logLevel) {
                        case 0:
                            Log.e(tag, chunk);
                            break;
                        case 1:
                            Log.w(tag, chunk);
                            break;
                        case 2:
                            Log.i(tag, chunk);
                            break;
                        case 3:
                            Log.d(tag, chunk);
                            break;
                        case 4:
                            Log.v(tag, chunk);
                    }
                }
            }

        }
    }

    /**
     * Joins the base, className, the prefix and suffix (each only when non-empty) and the thread
     * label, with fixed separators between them.
     */
    public static String buildTag(String className) {
        String threadTag;
        if (mainThreadId == Thread.currentThread().getId()) {
            threadTag = Base64DecryptUtils.decrypt(new byte[]{}, 23);
        } else {
            // Off the main thread, uses the thread's name, falling back to its id when the name is
            // empty.
            threadTag = TextUtils.isEmpty(Thread.currentThread().getName()) ? String.valueOf(Thread.currentThread().getId()) : Thread.currentThread().getName();
        }

        StringBuilder builder = new StringBuilder();
        builder.append(tagBase);
        builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 182));
        builder.append(className);
        builder.append(HexDecryptUtils.decrypt(new byte[]{}, 142));
        if (!TextUtils.isEmpty(tagPrefix)) {
            builder.append(tagPrefix);
            builder.append(HexDecryptUtils.decrypt(new byte[]{}, 112));
        }

        if (!TextUtils.isEmpty(tagSuffix)) {
            builder.append(HexDecryptUtils.decrypt(new byte[]{}, 16));
            builder.append(tagSuffix);
            builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 132));
            builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 83));
        }

        builder.append(HexDecryptUtils.decrypt(new byte[]{}, 39));
        builder.append(threadTag);
        builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 18));
        return builder.toString();
    }
}
