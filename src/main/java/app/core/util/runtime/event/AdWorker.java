/*
 * Reads the URL, target path, id and notification flag from the input Data under the same keys
 * that DownloadQueue.enqueue writes, so changing a key on one side breaks the other. It then
 * streams the URL into the file in 8 KB chunks on WorkManager's background thread. Every change of
 * whole percent posts one event and, when the flag is set, updates the notification that
 * DownloadNotifier keeps for the URL. The stop state is checked between chunks, and a stop or an
 * IOException deletes the file before the final event goes out.
 */
package app.core.util.runtime.event;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.core.util.runtime.helper.DownloadNotifier;
import app.core.util.runtime.model.DownloadEvent;
import app.core.util.runtime.support.Logger2;

/**
 * Runs one download that DownloadQueue.enqueue queued: fetches the URL to the path and posts its
 * progress on EventBus as DownloadEvent(size, percent, status, path) with the download's id.
 * The status codes are the download receiver's: 1 started, 5 progress, 2 finished, -2 failed,
 * -8 cancelled (the partial file is deleted).
 */
public class AdWorker extends Worker {
    public AdWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data data = getInputData();
        String url = data.getString(Base64DecryptUtils.decrypt(new byte[]{}, 107));
        File file = new File(data.getString(HexDecryptUtils.decrypt(new byte[]{}, 59)));
        long id = data.getLong(HexDecryptUtils.decrypt(new byte[]{}, 75), 0);
        // The notifier is fetched only when a notification was asked for, so ui is null otherwise
        // and every UI call below checks for that.
        DownloadNotifier ui = data.getBoolean(HexDecryptUtils.decrypt(new byte[]{}, 143), false)
                ? DownloadNotifier.getInstance(getApplicationContext()) : null;
        // The start event goes out before connecting, with size and percent 0.
        post(id, 0, 0, 1, file);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // The value is -1 when the server sends no length.
            long size = connection.getContentLengthLong();
            long done = 0;
            int percent = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked before writing, so after a stop no further chunk reaches the file.
                    if (isStopped()) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    // Integer percent of the bytes so far: after 8192 of 100000 bytes, 8192 * 100
                    // / 100000 gives 8. With an unknown size it stays -1 throughout, so only one
                    // progress event is posted and the notification shows an indeterminate bar.
                    int now = size > 0 ? (int) (done * 100 / size) : -1;
                    // Posting only on a change caps progress events at 100 for a known size, and a
                    // first chunk under 1% posts nothing.
                    if (now != percent) {
                        percent = now;
                        post(id, size, percent, 5, file);
                        if (ui != null) {
                            ui.showProgress(url, file.getName(), percent);
                        }
                    }
                }
            }
            // Checked after try-with-resources has closed both streams, so the partial file is no
            // longer open when it is deleted.
            if (isStopped()) {
                file.delete();
                post(id, size, percent, -8, file);
                return Result.failure();
            }
            // Completion reports the bytes actually written as the size, which also gives a real
            // number when the content length was unknown.
            post(id, done, 100, 2, file);
            if (ui != null) {
                ui.showProgress(url, file.getName(), 100);
            }
            return Result.success();
        } catch (IOException e) {
            // MalformedURLException is an IOException, so a bad URL also ends here, with the file
            // deleted.
            Logger2.error(AdWorker.class.getSimpleName(), url, e);
            file.delete();
            post(id, 0, 0, -2, file);
            return Result.failure();
        } finally {
            // Runs on every path: success, stop and failure.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The id is set after construction because no constructor takes one.
     * DownloadQueue.onMessageEvent uses it to pick the listener.
     */
    public static void post(long id, long size, int percent, int status, File file) {
        DownloadEvent event = new DownloadEvent(size, percent, status, file.getPath());
        event.id = id;
        EventBus.getDefault().post(event);
    }
}
