/*
 * Keeps one NotificationManager and, on API 26 and later, creates a low-importance channel named
 * after the app before any notification is posted. Notification ids are the CRC32 of the URL's
 * bytes cast to int. So showProgress for the same URL updates one notification, and removeProgress
 * cancels it by the same id.
 */
package app.core.util.runtime.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.util.zip.CRC32;

/**
 * The download queue's UI: one progress notification for each download that is to be shown,
 * keyed by the hash of its URL, and taken away when the download is removed.
 */
public class DownloadNotifier {
    public static final String CHANNEL_ID = "downloads";
    public static DownloadNotifier instance;
    public Context context;
    public NotificationManager manager;

    public DownloadNotifier(Context ctx) {
        // Only the application context is kept, so the singleton never holds an Activity.
        context = ctx.getApplicationContext();
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_LOW));
        }
    }

    public static synchronized DownloadNotifier getInstance(Context ctx) {
        if (instance == null) {
            instance = new DownloadNotifier(ctx);
        }
        return instance;
    }

    /**
     * Returns the CRC32 as an unsigned value from 0 to 2^32 - 1; callers cast it to int.
     */
    public long hashId(byte[] bytes) {
        CRC32 crc = new CRC32();
        crc.update(bytes);
        return crc.getValue();
    }

    public void showProgress(String url, String title, int percent) {
        // A negative percent gives an indeterminate bar. setOnlyAlertOnce stops repeated updates
        // from sounding or vibrating again.
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        builder.setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle(title)
                .setProgress(100, percent, percent < 0).setOnlyAlertOnce(true);
        manager.notify((int) hashId(url.getBytes()), builder.build());
    }

    public void removeProgress(String url) {
        manager.cancel((int) hashId(url.getBytes()));
    }
}
