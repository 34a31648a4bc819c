/*
 * Counts foreground time in whole seconds. onResume stamps the elapsed-realtime clock and onPause
 * calls accumulate, which adds the time since that stamp to the session total and to three stored
 * counters: an all-time one, today's when the stored day equals today's date, and one for a
 * 24-hour window after a stored timestamp. onStart and onStop do nothing.
 */
package sdkroot.analytics.agent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.app.util.DeviceInfoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.core.util.runtime.common.PrefsStore;

/**
 * 统计工具类
 */
public class OnlineTimeTracker {
    //开始计时的时间戳
    public long startTime;
    //本次在线时长
    public long sessionDuration;
    //累计在线时长
    public long totalDuration;
    //今日在线时长
    public long todayDuration;
    //记录时间一天内的在线时长
    public long dayWindowDuration;

    public void onStart() {

    }

    public void onStop() {

    }

    public void onPause() {
        accumulate();
    }

    public void onResume() {
        startTime = DeviceInfoUtils.getElapsedRealtime();
    }

    public void accumulate() {
        // A start time of 0 means onResume has not run yet, so nothing is counted.
        if (startTime > 0) {
            //秒
            long duration = (DeviceInfoUtils.getElapsedRealtime() - startTime) / 1000;
            if (duration > 0) {
                sessionDuration += duration;
                totalDuration = PrefsStore.getLong(HexDecryptUtils.decrypt(new byte[]{}, 102), 0L) + duration;
                PrefsStore.putLong(HexDecryptUtils.decrypt(new byte[]{}, 102), totalDuration);
                // The stored day is only read here, not written by this class; the today counter
                // grows only while it matches today's date.
                if (isSameDay()) {
                    todayDuration = PrefsStore.getLong(Base64DecryptUtils.decrypt(new byte[]{}, 221), 0L) + duration;
                    PrefsStore.putLong(Base64DecryptUtils.decrypt(new byte[]{}, 221), todayDuration);
                }
                if (isWithinDay()) {
                    dayWindowDuration = PrefsStore.getLong(Base64DecryptUtils.decrypt(new byte[]{}, 20), 0L) + duration;
                    PrefsStore.putLong(Base64DecryptUtils.decrypt(new byte[]{}, 20), dayWindowDuration);
                }
            }
            // The stamp is reset even when nothing was added, so the same span is never counted
            // twice, and the dropped fraction is lost.
            startTime = DeviceInfoUtils.getElapsedRealtime();
        }
    }

    /**
     * 保存的日期是否为今天
     */
    public boolean isSameDay() {
        String lastLoginDay = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 104), "");
        return lastLoginDay.equals(currentDate());
    }

    /**
     * 距离记录时间是否在一天内
     */
    public boolean isWithinDay() {
        long timeInterval = System.currentTimeMillis() - PrefsStore.getLong(HexDecryptUtils.decrypt(new byte[]{}, 8), 0L);
        // 86,400,000 ms is 24 hours; an unset stored time of 0 makes the interval the whole epoch
        // time, so the check fails, as it does for a stored time in the future.
        return timeInterval > 0 && timeInterval <= 86400000L;
    }

    public final String currentDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Base64DecryptUtils.decrypt(new byte[]{}, 117), Locale.CHINA);
        long timeStamp = System.currentTimeMillis();
        return simpleDateFormat.format(new Date(timeStamp));
    }
}
