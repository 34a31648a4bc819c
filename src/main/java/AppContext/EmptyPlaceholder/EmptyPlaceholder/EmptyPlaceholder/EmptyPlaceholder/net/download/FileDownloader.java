/*
 * Downloads files from URLs to local paths on a fixed pool of four threads. startDownload turns
 * away URLs already pending, empty target paths and, when asked, non-Wi-Fi connections; it then
 * records the URL in the shared set and queues a DownloadTask. A task fetches the URL through
 * HttpAdClient, writes the response stream to the target path, removes the URL from the set on
 * failure or after the copy, and reports through notifyDownloaded or onDownloadFailed from
 * BaseDownloader.
 */
package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.net.download;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import AppContext.ads.sdk.core.internal.util.network.NetworkUtils;
import app.core.util.runtime.support.Logger2;
import adsdk.internal.core.base.common.util.TimeoutSettings;
import app.util.io.AdListener;
import adsdk.internal.core.base.common.ad.http.HttpAdClient;

public class FileDownloader extends BaseDownloader {
    /**
     * Three times TimeoutSettings.BASE_TIMEOUT, passed as the second argument of every
     * HttpAdClient.execute call a task makes.
     */
    public static final int coverBitmap;
    // URLs already handed to the executor; the pool's threads remove theirs while callers add
    public Set<String> addContainer = Collections.synchronizedSet(new HashSet<>());
    public Context currentActivity;
    /**
     * The pool has four fixed threads, so at most four downloads run at once and later tasks wait
     * in the pool's queue.
     */
    public ExecutorService application;

    static {
        coverBitmap = TimeoutSettings.BASE_TIMEOUT * 3;
    }

    public FileDownloader(Context context) {
        this.application = Executors.newFixedThreadPool(4);
        this.currentActivity = context.getApplicationContext();
    }

    /**
     * Returns the live set itself, so a caller that changes it changes which URLs startDownload
     * treats as pending.
     */
    public static Set getAddContainer(FileDownloader bridge) {
        return bridge.addContainer;
    }

    @Override
    public void startDownload(String url, String targetPath, boolean disableKdConfig, boolean downloadIfNotWifi) {
        // A URL is queued only when it is not pending, the target path is non-empty, and either
        // downloadIfNotWifi is false or Wi-Fi is connected. For example, downloadIfNotWifi true on
        // mobile data drops the request with no callback.
        if (!addContainer.contains(url) && (!downloadIfNotWifi || NetworkUtils.isWifiConnected(currentActivity)) && !TextUtils.isEmpty(targetPath)) {
            // Adding before execute marks the URL pending at once, so a second call for the same
            // URL is ignored while the task runs.
            addContainer.add(url);
            application.execute(new FileDownloader.DownloadTask(url, targetPath, disableKdConfig));
        }
    }

    public class DownloadTask implements Runnable {
        public String url;
        public String targetPath;
        public boolean disableKdConfig;

        public DownloadTask(String url, String targetPath, boolean disableKdConfig) {
            this.url = url;
            this.targetPath = targetPath;
            this.disableKdConfig = disableKdConfig;
        }

        @Override
        public void run() {
            // Blocks this pool thread until the request returns; a null or unsuccessful response
            // goes to the failure branch below.
            adsdk.internal.impl.base.common.network.http.AdListener response = (new HttpAdClient()).execute(HttpRequest.a(url), coverBitmap);
            if (response != null && response.isSuccess()) {
                InputStream stream = response.getStream();
                if (stream != null) {
                    FileOutputStream outputStream = null;

                    try {
                        // java.nio.file is only available from API 26
                        if (Build.VERSION.SDK_INT >= 26) {
                            Files.copy(stream, Paths.get(targetPath), StandardCopyOption.REPLACE_EXISTING);
                        } else {
                            byte[] buffer = new byte[8192];
                            outputStream = new FileOutputStream(targetPath);

                            while (true) {
                                // Reads at most 1024 bytes per call and writes exactly the count
                                // read; -1 marks the end of the stream.
                                int read = stream.read(buffer, 0, 1024);
                                if (read == -1) {
                                    break;
                                }

                                outputStream.write(buffer, 0, read);
                            }
                        }
                    } catch (Exception e) {
                        // A copy failure is logged with the exception message and the URL, then
                        // reported with code -1. The finally block runs before the return, closing
                        // both streams and freeing the URL.
                        Logger2.log(HexDecryptUtils.decrypt(new byte[] {}, 93), Base64DecryptUtils.decrypt(new byte[] {}, 255) + e.getMessage() + HexDecryptUtils.decrypt(new byte[] {}, 53) + url);
                        onDownloadFailed(url, -1);
                        return;
                    } finally {
                        AdListener.closeQuietly(outputStream);
                        AdListener.closeQuietly(stream);
                        // Runs on both the success and the exception path, so the same URL can be
                        // downloaded again later.
                        if (addContainer != null && !addContainer.isEmpty()) {
                            addContainer.remove(url);
                        }

                    }
                }

                // Reached when the response succeeded and the copy did not throw.
                notifyDownloaded(url, disableKdConfig);

                return;
            }

            String tag;
            String message;
            // The log tag and message depend on the case: no response at all, a failed response
            // without a message (status code and URL), or a failed response with one (status code,
            // message and URL).
            if (response == null) {
                tag = Base64DecryptUtils.decrypt(new byte[] {}, 8);
                message = Base64DecryptUtils.decrypt(new byte[] {}, 94);
            } else {
                StringBuilder builder;
                if (TextUtils.isEmpty(response.getMessage())) {
                    builder = new StringBuilder();
                    message = builder.append(HexDecryptUtils.decrypt(new byte[] {}, 169)).append(response.getStatusCode()).append(Base64DecryptUtils.decrypt(new byte[] {}, 170)).append(url).toString();
                    tag = HexDecryptUtils.decrypt(new byte[] {}, 98);
                } else {
                    builder = new StringBuilder();
                    message = builder.append(HexDecryptUtils.decrypt(new byte[] {}, 182)).append(response.getStatusCode()).append(HexDecryptUtils.decrypt(new byte[] {}, 85)).append(response.getMessage()).append(HexDecryptUtils.decrypt(new byte[] {}, 85)).append(url).toString();
                    tag = Base64DecryptUtils.decrypt(new byte[] {}, 81);
                }
            }

            Logger2.log(tag, message);
            // The URL is freed before onDownloadFailed, so a retry started from that callback
            // passes the duplicate check.
            addContainer.remove(url);
            onDownloadFailed(url, -1);
        }
    }
}
