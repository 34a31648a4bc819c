/*
 * Turns download requests into WorkManager jobs that AdWorker runs, and routes their EventBus
 * progress back to listeners kept per id. addDownload records the URL's flags and fills in a name.
 * enqueue then derives the file path and a CRC32-based id from the URL, stores the request under
 * that id, and enqueues unique work both named and tagged with the id. AdWorker posts
 * DownloadEvents carrying that id, and onMessageEvent hands them, on the main thread, to the
 * listener set through putListener. removeDownload and cancelById cancel by the same tag;
 * removeDownload also clears the notification and all bookkeeping.
 */
package app.core.util.runtime.event;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.util.runtime.common.AdFlagReader;
import app.core.util.runtime.model.DownloadEvent;
import app.core.util.runtime.support.Logger2;

public class DownloadQueue {

    public static DownloadQueue instance;
    public Context context;
    /**
     * Maps a URL to the showNotification flag given at addDownload. removeDownload reads it to
     * decide whether there is a notification to remove.
     */
    public HashMap<String, Boolean> notificationShownByUrl;
    /**
     * Requests by id. A repeat request for the same URL gets the same id and replaces the entry,
     * and removeDownload searches these values to turn a URL back into its id.
     */
    public HashMap<Long, EmptyPlaceholder> requestsById;
    /**
     * Maps a URL to the request's adInfo flag; addDownload writes it and removeDownload removes
     * it.
     */
    public HashMap<String, Boolean> actionHandler;
    /**
     * Listeners by id. cancelById and removeDownload drop them, so later events for that id reach
     * no one.
     */
    public HashMap<Long, UpdateCallback> listenersById;

    public DownloadQueue(Context ctx) {
        context = ctx;
        requestsById = new HashMap<>();
        actionHandler = new HashMap<>();
        notificationShownByUrl = new HashMap<>();
        listenersById = new HashMap<>();
        // Once registered, the instance receives every DownloadEvent posted on the default bus,
        // and this class never unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * The first caller's context is kept for the life of the instance, and contexts passed later
     * are ignored.
     */
    public static DownloadQueue getInstance(Context ctx) {
        if (instance == null) {
            instance = new DownloadQueue(ctx);
        }
        return instance;
    }

    /**
     * 事件通知结果
     *
     * @param dlr 下载事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadEvent dlr) {
        // Events for an id with no listener are dropped, so a listener put after a download starts
        // misses the earlier events.
        if (dlr != null) {
            UpdateCallback l = listenersById.get(dlr.getId());
            if (l != null) {
                l.onUpdate(dlr);
            }
        }
    }

    /**
     * Returns 0 for null input and otherwise the id from enqueue, which callers then use with
     * putListener and cancelById.
     */
    public long addDownload(EmptyPlaceholder adInfo) {
        long id = 0;
        if (adInfo != null) {
            // Both maps are keyed by URL, so a second request for the same URL overwrites the
            // first one's flags.
            actionHandler.put(EmptyPlaceholder.getUrl(adInfo), EmptyPlaceholder.getAdInfo(adInfo));
            notificationShownByUrl.put(EmptyPlaceholder.getUrl(adInfo), EmptyPlaceholder.getShowNotification(adInfo));
            // An empty or null name is replaced by the current time in milliseconds as text,
            // before enqueue reads it.
            if (TextUtils.isEmpty(EmptyPlaceholder.getName(adInfo))) {
                adInfo.setName(String.valueOf(System.currentTimeMillis()));
            }
            id = enqueue(adInfo);
        }
        return id;
    }

    /**
     * Putting a listener for an id that already has one replaces it.
     */
    public void putListener(long id, UpdateCallback callBack) {
        listenersById.put(id, callBack);
    }

    public void removeDownload(String adUrl) {
        try {
            // A linear search of the requests for one whose URL equals adUrl, skipping entries
            // with an empty URL. When none matches, id stays 0.
            long id = 0;
            if (requestsById != null) {
                // 下载map中查找对应的id
                for (long k : requestsById.keySet()) {
                    if (!TextUtils.isEmpty(EmptyPlaceholder.getUrl(requestsById.get(k)))) {
                        if (adUrl.equals(EmptyPlaceholder.getUrl(requestsById.get(k)))) {
                            id = k;
                            break;
                        }
                    }
                }
            }
            // The notification is removed only when the request asked for one, since only then
            // does AdWorker show it.
            if (notificationShownByUrl != null && notificationShownByUrl.containsKey(adUrl)) {
                boolean isContain = notificationShownByUrl.get(adUrl);
                if (isContain) {
                    app.core.util.runtime.helper.DownloadNotifier ui =
                            app.core.util.runtime.helper.DownloadNotifier.getInstance(context);
                    // 通知ui移除对应项
                    ui.removeProgress(adUrl);
                }
            }
            // 关闭dm中的对应下载任务
            WorkManager.getInstance(context).cancelAllWorkByTag(String.valueOf(id));
            // The listener and request are dropped after the cancel, so the cancelled event that
            // the worker may still post finds no listener.
            if (listenersById != null && listenersById.containsKey(id)) {
                listenersById.remove(id);
            }
            if (requestsById != null && requestsById.containsKey(id)) {
                requestsById.remove(id);
            }
            if (actionHandler != null && actionHandler.containsKey(adUrl)) {
                actionHandler.remove(adUrl);
            }
            if (notificationShownByUrl != null && notificationShownByUrl.containsKey(adUrl)) {
                notificationShownByUrl.remove(adUrl);
            }
        } catch (IllegalArgumentException e) {

        }
    }

    /**
     * 根据ID 进行下载任务的关闭
     *
     * @param id 关闭下载任务的id
     */
    public final void cancelById(long id) {
        // Cancels all work tagged with the id and drops its listener. Unlike removeDownload, it
        // leaves the request, the URL flags and any notification in place.
        WorkManager.getInstance(context).cancelAllWorkByTag(String.valueOf(id));
        if (listenersById != null && listenersById.containsKey(id)) {
            listenersById.remove(id);
        }
    }

    /**
     * 获取缓存目录路径
     */
    public final String getCachePath(@NonNull Context context) {
        // Uses the external cache directory when getExternalCacheDir returns one; it returns null
        // when external storage is unavailable, and the internal cache is used then. A fixed
        // suffix from the decrypt call is appended either way.
        StringBuilder sb = new StringBuilder();
        File externalFilesDir = context.getExternalCacheDir();
        if (externalFilesDir == null) {
            externalFilesDir = context.getCacheDir();
            sb.append(externalFilesDir.getPath());
        } else {
            sb.append(externalFilesDir.getPath());
        }
        sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 155));
        return sb.toString();
    }

    /**
     * 创建下载任务并加入WorkManager队列
     */
    public final long enqueue(EmptyPlaceholder adInfo) {
        String deeplinkLauncher = EmptyPlaceholder.getName(adInfo);
        String storagePath = EmptyPlaceholder.getDirectory(adInfo);
        String url = EmptyPlaceholder.getUrl(adInfo);
        String title = "";
        // The title is the text after the last match of the second string, and it is taken only
        // when the URL contains the first string; otherwise it stays empty.
        if (url.indexOf(Base64DecryptUtils.decrypt(new byte[]{}, 51)) != -1) {
            title = url.substring(url.lastIndexOf(Base64DecryptUtils.decrypt(new byte[]{}, 189))
                    + 1);
        }
        if (title.contains(Base64DecryptUtils.decrypt(new byte[]{}, 211))) {
            // replaceAll reads its first argument as a regular expression, and the string checked
            // above differs from that pattern.
            title = title.replaceAll(Base64DecryptUtils.decrypt(new byte[]{}, 42), "");
        }
        String stringBuilder = Base64DecryptUtils.decrypt(new byte[]{}, 7) +
                title;
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 229), stringBuilder);
        File file;
        // A non-empty directory from the request wins. Otherwise, including for the empty string
        // the EmptyPlaceholder constructor sets, the cache path is used.
        if (!TextUtils.isEmpty(storagePath)) {
            file = new File(storagePath, title);
        } else {
            file = new File(getCachePath(context), title);
        }
        // The parents are created now because AdWorker's FileOutputStream fails when they are
        // missing.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // The id is the CRC32 of the URL's bytes, so the same URL always maps to the same id, and
        // it is the value DownloadNotifier turns into its notification id.
        long id = app.core.util.runtime.helper.DownloadNotifier.getInstance(context).hashId(url.getBytes());
        // The int cast narrows the unsigned CRC, so a CRC of 0x80000000 becomes -2147483648. The
        // id thus equals the (int) notification id that DownloadNotifier uses for the same URL.
        id = (int) (id & 0xffffffff);
        // When this instance already holds a request for the same URL, its work is cancelled and
        // its listener dropped before the new request replaces it.
        if (requestsById.containsKey(id)) {
            cancelById(id);
        }
        // 将其保存在ui监听的map容器中
        requestsById.put(id, adInfo);
        // 下载需要的信息存储
        Data data = new Data.Builder().putString(Base64DecryptUtils.decrypt(new byte[]{}, 107), url)
                .putString(HexDecryptUtils.decrypt(new byte[]{}, 59), file.getPath())
                .putLong(HexDecryptUtils.decrypt(new byte[]{}, 75), id)
                .putBoolean(HexDecryptUtils.decrypt(new byte[]{}, 143), EmptyPlaceholder.getShowNotification(adInfo))
                .putInt(HexDecryptUtils.decrypt(new byte[]{}, 155), EmptyPlaceholder.getAdLoader(adInfo))
                .putInt(HexDecryptUtils.decrypt(new byte[]{}, 179), EmptyPlaceholder.getAssetReady(adInfo))
                .putBoolean(HexDecryptUtils.decrypt(new byte[]{}, 126), EmptyPlaceholder.getAdInfo(adInfo))
                .putString(HexDecryptUtils.decrypt(new byte[]{}, 114), deeplinkLauncher)
                .putString(Base64DecryptUtils.decrypt(new byte[]{}, 176), EmptyPlaceholder.getLandingPageUrl(adInfo)).build();
        // The work is tagged with the id so that cancelById and removeDownload can cancel it by
        // tag. The input Data above uses the keys AdWorker reads.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(AdWorker.class)
                .addTag(String.valueOf(id)).setInputData(data).build();
        // With KEEP, the new request is dropped while unfinished work of the same name exists; the
        // cancel above clears that work for repeats this instance knows about.
        WorkManager.getInstance(context).enqueueUniqueWork(String.valueOf(id), ExistingWorkPolicy.KEEP, request);
        AdFlagReader.putString(Base64DecryptUtils.decrypt(new byte[]{}, 129), Base64DecryptUtils.decrypt(new byte[]{}, 211), String.valueOf(id));
        return id;
    }

    /**
     * Describes one request for addDownload and enqueue. The setters return this so calls can be
     * chained, and reads go through the static getters that take the instance. The constructor's
     * defaults are: empty directory (so the cache path is used), 1 for both int fields, empty
     * landing page, no name (addDownload fills one in) and both flags false.
     */
    public static class EmptyPlaceholder {
        public String name;
        public boolean showNotification;
        public boolean adInfo;
        public String directory;
        public int adLoader;
        public int assetReady;
        public String landingPageUrl;
        public String url;

        public EmptyPlaceholder(String url) {
            directory = "";
            adLoader = 1;
            assetReady = 1;
            landingPageUrl = "";
            this.url = url;
        }

        public static int getAssetReady(EmptyPlaceholder adInfo) {
            return adInfo.assetReady;
        }

        public static String getLandingPageUrl(EmptyPlaceholder adInfo) {
            return adInfo.landingPageUrl;
        }

        public static String getName(EmptyPlaceholder adInfo) {
            return adInfo.name;
        }

        public static int getAdLoader(EmptyPlaceholder adInfo) {
            return adInfo.adLoader;
        }

        public static String getDirectory(EmptyPlaceholder adInfo) {
            return adInfo.directory;
        }

        public static boolean getShowNotification(EmptyPlaceholder adInfo) {
            return adInfo.showNotification;
        }

        public static boolean getAdInfo(EmptyPlaceholder adInfo) {
            return adInfo.adInfo;
        }

        public static String getUrl(EmptyPlaceholder adInfo) {
            return adInfo.url;
        }

        public EmptyPlaceholder setAdInfo(boolean isContain) {
            this.adInfo = isContain;
            return this;
        }

        public EmptyPlaceholder setShowNotification(boolean isSelect) {
            this.showNotification = isSelect;
            return this;
        }

        public EmptyPlaceholder setName(String deeplinkLauncher) {
            this.name = deeplinkLauncher;
            return this;
        }

        public EmptyPlaceholder setLandingPageUrl(String type) {
            this.landingPageUrl = type;
            return this;
        }

        public EmptyPlaceholder setAssetReady(int isAdSetting) {
            assetReady = isAdSetting;
            return this;
        }

        public EmptyPlaceholder setAdLoader(int isAdcancel) {
            adLoader = isAdcancel;
            return this;
        }
    }

    /**
     * Receives each DownloadEvent for its id on the main thread, through onMessageEvent.
     */
    public interface UpdateCallback {
        void onUpdate(DownloadEvent dlr);
    }
}
