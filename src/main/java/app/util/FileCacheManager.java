/*
 * Millisecond unit constants plus a check for whether a duration has elapsed since a start time.
 */
package app.util;

public final class FileCacheManager {

    public static int SECOND_MS = 1000;
    public static int MINUTE_MS = 60 * SECOND_MS;
    public static int HOUR_MS = 60 * MINUTE_MS;
    public static int DAY_MS = 24 * HOUR_MS;

    public static boolean isExpired(long startMs, long durationMs) {
        long currentMs = System.currentTimeMillis();
        // 当前时间 - 开始时间 之差的绝对值，大于指定的时长
        return Math.abs(currentMs - startMs) > durationMs;
    }
}
