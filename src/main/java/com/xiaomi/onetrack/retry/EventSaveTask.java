/*
 * Runnable that stores one TrackEvent in the EventDatabase, records it in EventStats, logs it,
 * then asks UploadManager to dispatch uploads for the event's network type. The steps run in that
 * order, so a failed insert skips the stats and the dispatch. Any Exception is caught and logged
 * rather than passed to the executing thread.
 */
package com.xiaomi.onetrack.retry;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.base.TrackEvent;
import com.xiaomi.onetrack.stats.EventStats;
import com.xiaomi.onetrack.util.LogUtil;

/**
 * 持久化存储事件的任务
 */
public class EventSaveTask implements Runnable {
    public final EventDatabase store;
    public final TrackEvent event;

    public EventSaveTask(EventDatabase store, TrackEvent event) {
        this.store = store;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            // 插入事件到数据库
            EventDatabase.insert(this.store, this.event);
            EventStats.getInstance().record(this.event);
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 207), Base64DecryptUtils.decrypt(new byte[]{}, 9) + this.event.getName() + Base64DecryptUtils.decrypt(new byte[]{}, 208) + this.event.getData().toString());
            // 触发事件上传
            int type = this.event.getNetType();
            // Dispatch comes after the insert, so the new event is already in the database when an
            // upload pass starts.
            UploadManager.getInstance().dispatch(type, false);
        } catch (Exception e) {
            LogUtil.error(HexDecryptUtils.decrypt(new byte[]{}, 31), HexDecryptUtils.decrypt(new byte[]{}, 22), e);
        }
    }
}
