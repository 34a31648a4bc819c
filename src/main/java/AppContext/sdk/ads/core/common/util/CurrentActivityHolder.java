/*
 * Remembers the current Activity without keeping it alive: setActivity stores a weak reference,
 * and getActivity returns the Activity or null.
 */
package AppContext.sdk.ads.core.common.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Process-wide holder of the current Activity, reached through the nested class's static instance
 * so every caller shares one object.
 */
public final class CurrentActivityHolder {

    /**
     * Null until the first setActivity call.
     */
    public WeakReference<Activity> activityRef;

    /**
     * The single instance is created when Holder is first used, and class initialization makes
     * that happen once even across threads.
     */
    public static class Holder {
        public static final CurrentActivityHolder listener = new CurrentActivityHolder();

        public static CurrentActivityHolder getInstance() {
            return listener;
        }
    }

    public static CurrentActivityHolder getInstance() {
        return Holder.getInstance();
    }

    /**
     * 设置activity弱引用，强引用会内存泄漏
     *
     * @param activity
     */
    public void setActivity(Activity activity) {
        Activity current = getActivity();
        // Only replaces the reference when the Activity differs or the old one was collected;
        // passing null stores a reference to null.
        if (current == null || current != activity) {
            activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * 获取activity
     *
     * @return Activity or null
     */
    public Activity getActivity() {
        // Returns null when nothing was ever set, when null was set, or when the Activity has been
        // garbage collected.
        return activityRef != null ? activityRef.get() : null;
    }
}
