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
import app.core.util.runtime.model.FileCacheManager;
import app.core.util.runtime.support.Logger2;

public class AdEvent2 {

    public static AdEvent2 errorHandler;
    public Context backStack;
    public HashMap<String, Boolean> currentActivity;
    public HashMap<Long, EmptyPlaceholder> application;
    public HashMap<String, Boolean> actionHandler;
    public HashMap<Long, UpdateCallback> coverBitmap;

    public AdEvent2(Context ctx) {
        backStack = ctx;
        application = new HashMap<>();
        actionHandler = new HashMap<>();
        currentActivity = new HashMap<>();
        coverBitmap = new HashMap<>();
        EventBus.getDefault().register(this);
    }

    public static AdEvent2 getInstance(Context ctx) {
        if (errorHandler == null) {
            errorHandler = new AdEvent2(ctx);
        }
        return errorHandler;
    }

    /**
     * 事件通知结果
     *
     * @param dlr 下载事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FileCacheManager dlr) {
        if (dlr != null) {
            UpdateCallback l = coverBitmap.get(dlr.getId());
            if (l != null) {
                l.onUpdate(dlr);
            }
        }
    }

    public long addAd(EmptyPlaceholder adInfo) {
        long id = 0;
        if (adInfo != null) {
            actionHandler.put(EmptyPlaceholder.getTimer(adInfo), EmptyPlaceholder.getAdInfo(adInfo));
            currentActivity.put(EmptyPlaceholder.getTimer(adInfo), EmptyPlaceholder.getCount(adInfo));
            if (TextUtils.isEmpty(EmptyPlaceholder.getDeeplinkLauncher(adInfo))) {
                adInfo.setDeeplinkLauncher(String.valueOf(System.currentTimeMillis()));
            }
            id = enqueue(adInfo);
        }
        return id;
    }

    public void putListener(long id, UpdateCallback callBack) {
        coverBitmap.put(id, callBack);
    }

    public void removeAd(String adUrl) {
        try {
            long id = 0;
            if (application != null) {
                // 下载map中查找对应的id
                for (long k : application.keySet()) {
                    if (!TextUtils.isEmpty(EmptyPlaceholder.getTimer(application.get(k)))) {
                        if (adUrl.equals(EmptyPlaceholder.getTimer(application.get(k)))) {
                            id = k;
                            break;
                        }
                    }
                }
            }
            if (currentActivity != null && currentActivity.containsKey(adUrl)) {
                boolean isContain = currentActivity.get(adUrl);
                if (isContain) {
                    app.core.util.runtime.helper.EmptyPlaceholder ui =
                            app.core.util.runtime.helper.EmptyPlaceholder.getInstance(backStack);
                    // 通知ui移除对应项
                    ui.removeAd(adUrl);
                }
            }
            // 关闭dm中的对应下载任务
            WorkManager.getInstance(backStack).cancelAllWorkByTag(String.valueOf(id));
            if (coverBitmap != null && coverBitmap.containsKey(id)) {
                coverBitmap.remove(id);
            }
            if (application != null && application.containsKey(id)) {
                application.remove(id);
            }
            if (actionHandler != null && actionHandler.containsKey(adUrl)) {
                actionHandler.remove(adUrl);
            }
            if (currentActivity != null && currentActivity.containsKey(adUrl)) {
                currentActivity.remove(adUrl);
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
        WorkManager.getInstance(backStack).cancelAllWorkByTag(String.valueOf(id));
        if (coverBitmap != null && coverBitmap.containsKey(id)) {
            coverBitmap.remove(id);
        }
    }

    /**
     * 获取缓存目录路径
     */
    public final String getCachePath(@NonNull Context context) {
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
        String deeplinkLauncher = EmptyPlaceholder.getDeeplinkLauncher(adInfo);
        String storagePath = EmptyPlaceholder.getCurrentInfo(adInfo);
        String url = EmptyPlaceholder.getTimer(adInfo);
        String title = "";
        if (url.indexOf(Base64DecryptUtils.decrypt(new byte[]{}, 51)) != -1) {
            title = url.substring(url.lastIndexOf(Base64DecryptUtils.decrypt(new byte[]{}, 189))
                    + 1);
        }
        if (title.contains(Base64DecryptUtils.decrypt(new byte[]{}, 211))) {
            title = title.replaceAll(Base64DecryptUtils.decrypt(new byte[]{}, 42), "");
        }
        String stringBuilder = Base64DecryptUtils.decrypt(new byte[]{}, 7) +
                title;
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 229), stringBuilder);
        File file;
        if (!TextUtils.isEmpty(storagePath)) {
            file = new File(storagePath, title);
        } else {
            file = new File(getCachePath(backStack), title);
        }
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        long id = app.core.util.runtime.helper.EmptyPlaceholder.getInstance(backStack).hashId(url.getBytes());
        id = (int) (id & 0xffffffff);
        if (application.containsKey(id)) {
            cancelById(id);
        }
        // 将其保存在ui监听的map容器中
        application.put(id, adInfo);
        // 下载需要的信息存储
        Data data = new Data.Builder().putString(Base64DecryptUtils.decrypt(new byte[]{}, 107), url)
                .putString(HexDecryptUtils.decrypt(new byte[]{}, 59), file.getPath())
                .putLong(HexDecryptUtils.decrypt(new byte[]{}, 75), id)
                .putBoolean(HexDecryptUtils.decrypt(new byte[]{}, 143), EmptyPlaceholder.getCount(adInfo))
                .putInt(HexDecryptUtils.decrypt(new byte[]{}, 155), EmptyPlaceholder.getAdLoader(adInfo))
                .putInt(HexDecryptUtils.decrypt(new byte[]{}, 179), EmptyPlaceholder.getAssetReady(adInfo))
                .putBoolean(HexDecryptUtils.decrypt(new byte[]{}, 126), EmptyPlaceholder.getAdInfo(adInfo))
                .putString(HexDecryptUtils.decrypt(new byte[]{}, 114), deeplinkLauncher)
                .putString(Base64DecryptUtils.decrypt(new byte[]{}, 176), EmptyPlaceholder.getLandingPageUrl(adInfo)).build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(AdWorker.class)
                .addTag(String.valueOf(id)).setInputData(data).build();
        WorkManager.getInstance(backStack).enqueueUniqueWork(String.valueOf(id), ExistingWorkPolicy.KEEP, request);
        AdFlagReader.putString(Base64DecryptUtils.decrypt(new byte[]{}, 129), Base64DecryptUtils.decrypt(new byte[]{}, 211), String.valueOf(id));
        return id;
    }

    public static class EmptyPlaceholder {
        public String deeplinkLauncher;
        public boolean count;
        public boolean adInfo;
        public String currentInfo;
        public int adLoader;
        public int assetReady;
        public String landingPageUrl;
        public String timer;

        public EmptyPlaceholder(String url) {
            currentInfo = "";
            adLoader = 1;
            assetReady = 1;
            landingPageUrl = "";
            timer = url;
        }

        public static int getAssetReady(EmptyPlaceholder adInfo) {
            return adInfo.assetReady;
        }

        public static String getLandingPageUrl(EmptyPlaceholder adInfo) {
            return adInfo.landingPageUrl;
        }

        public static String getDeeplinkLauncher(EmptyPlaceholder adInfo) {
            return adInfo.deeplinkLauncher;
        }

        public static int getAdLoader(EmptyPlaceholder adInfo) {
            return adInfo.adLoader;
        }

        public static String getCurrentInfo(EmptyPlaceholder adInfo) {
            return adInfo.currentInfo;
        }

        public static boolean getCount(EmptyPlaceholder adInfo) {
            return adInfo.count;
        }

        public static boolean getAdInfo(EmptyPlaceholder adInfo) {
            return adInfo.adInfo;
        }

        public static String getTimer(EmptyPlaceholder adInfo) {
            return adInfo.timer;
        }

        public EmptyPlaceholder setAdInfo(boolean isContain) {
            this.adInfo = isContain;
            return this;
        }

        public EmptyPlaceholder setCount(boolean isSelect) {
            this.count = isSelect;
            return this;
        }

        public EmptyPlaceholder setDeeplinkLauncher(String deeplinkLauncher) {
            this.deeplinkLauncher = deeplinkLauncher;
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

    public interface UpdateCallback {
        void onUpdate(FileCacheManager dlr);
    }
}
