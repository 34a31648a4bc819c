/*
 * Every public log method funnels into write, and the methods differ only in priority. log and
 * info write INFO; debug, d and the three format variants write DEBUG; the error and exception
 * variants write ERROR. All lines go out under one tag. describe only turns a request into its
 * String.valueOf text.
 */
package com.qq.ads.comm.plugin.util;

import android.util.Log;

import com.qq.e.comm.plugin.net.http.HttpRequest2;

import java.util.Arrays;

// The plug-in's log facade: each call writes its message and arguments to the Android log.
public class Logger2 {
    private static final String TAG = "GdtPlugin";

    public static void log(String message, Object... args) {
        write(Log.INFO, message, args);
    }

    public static void info(String message, Object... args) {
        write(Log.INFO, message, args);
    }

    public static void debug(String message, Object... args) {
        write(Log.DEBUG, message, args);
    }

    public static void d(String message, Object... args) {
        write(Log.DEBUG, message, args);
    }

    public static void logFormat(String message, Object... args) {
        write(Log.DEBUG, message, args);
    }

    public static void logFormatted(String message, Object... args) {
        write(Log.DEBUG, message, args);
    }

    public static void logWithArgs(String message, Object... args) {
        write(Log.DEBUG, message, args);
    }

    public static void error(String message, Object... args) {
        write(Log.ERROR, message, args);
    }

    public static void e(String message, Object... args) {
        write(Log.ERROR, message, args);
    }

    public static void logError(String message, Object... args) {
        write(Log.ERROR, message, args);
    }

    public static void logException(String message, Object... args) {
        write(Log.ERROR, message, args);
    }

    public static String describe(HttpRequest2 request) {
        return String.valueOf(request);
    }

    private static void write(int priority, String message, Object... args) {
        // String.valueOf turns a null message into the text null instead of throwing.
        StringBuilder line = new StringBuilder(String.valueOf(message));
        for (Object arg : args) {
            // Each argument follows a space. A Throwable adds its full stack trace, an Object
            // array adds its element list, and anything else adds its string form; for example,
            // log("load", "p1", 3) writes "load p1 3".
            line.append(' ').append(arg instanceof Throwable ? Log.getStackTraceString((Throwable) arg)
                    : arg instanceof Object[] ? Arrays.toString((Object[]) arg) : arg);
        }
        // Log.println writes the whole line as one entry at the chosen priority.
        Log.println(priority, TAG, line.toString());
    }
}
