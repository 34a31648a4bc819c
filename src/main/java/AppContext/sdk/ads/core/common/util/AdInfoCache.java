/*
 * Keeps recent ad infos in a small static list keyed by request id, so an ad stored under an id
 * can be fetched later by that id. put replaces an existing entry and trims the list, while get
 * and indexOf search it linearly; all three share the static backStack list.
 */
package AppContext.sdk.ads.core.common.util;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.ArrayList;
import java.util.List;

public class AdInfoCache {
    /**
     * Shared, unsynchronized list keyed by request id; callers are expected to use it from a
     * single thread.
     */
    public static List<Entry> backStack = new ArrayList<>();

    /**
     * 获取广告数据
     */
    public static BaseAdInfo get(long requestId) {
        // Returns null both when the id is absent and when its entry was stored with a null info.
        int index = indexOf(requestId);
        if (index < 0) {
            return null;
        }
        return backStack.get(index).getInfo();
    }

    /**
     * 添加广告数据
     */
    public static void put(long requestId, BaseAdInfo info) {
        int index = indexOf(requestId);
        if (index >= 0) {
            // Re-putting an id drops the old entry, so each id appears once and the newest sits at
            // the end.
            backStack.remove(index);
        }
        // The stored info may be null; put does not check it.
        Entry emptyPlaceholder = new Entry(requestId, info);
        backStack.add(emptyPlaceholder);
        // At 20 entries the oldest 10 are dropped, e.g. size 20 becomes the 10 newest; the copy
        // detaches from the subList view.
        if (backStack.size() >= 20) {//超过20个数据清除10个前面的数据
            backStack = new ArrayList<>(backStack.subList(10, backStack.size()));
        }
    }

    /**
     * 获取广告数所在数组中的索引
     */
    public static int indexOf(long requestId) {
        for (int i = 0; i < backStack.size(); i++) {
            Entry emptyPlaceholder = backStack.get(i);
            // Linear scan returning the first match; null entries are skipped.
            if (emptyPlaceholder != null && emptyPlaceholder.id == requestId) {
                return i;
            }
        }
        return -1;
    }

    //广告数据实体放置类
    public static class Entry {
        /**
         * Pairs an id with its ad; the fields are public and can be changed after the entry is
         * inserted.
         */
        public Entry(long id, BaseAdInfo info) {
            this.id = id;
            this.info = info;
        }

        public long id;
        public BaseAdInfo info;

        public BaseAdInfo getInfo() {
            return info;
        }
    }
}
