/*
 * Queues ad records that ask for an activation popup and shows them one at a time over the app's
 * current screen. scheduleAd collects records in pendingAds and, after a 300 ms debounce on the
 * main-thread ActionHandler, calls clearPending, which moves them into PopupQueue and runs the
 * startLoop display loop on a background executor. The loop drops expired or non-matching records,
 * spaces popups by each record's delay, waits for a focused activity and then hands the record to
 * showPopup. The flags popupShowing, loading and running coordinate the loop with the popup's
 * listener callbacks, and PopupQueue's last show time carries the spacing between popups.
 */
package adsdk.common.core.internal.impl.activate;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.activate.ActivatePopupStyleType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import AppContext.internal.internal.internal.internal.listener.ActivatePopupRecord;
import AppContext.lib.core.ad.sdk.activate.popup.ActivatePopup;
import adsdk.common.core.internal.impl.check.AdValidator;
import AppContext.sdk.ads.core.common.util.CurrentActivityHolder;
import adsdk.common.core.internal.impl.report.ActivateReporter;
import app.util.AdConstants;
import app.util.AdExecutors;
import app.core.util.runtime.support.Logger2;
import app.core.util.runtime.support.AdLogger;
import app.util.ads.EmptyPlaceholder;

public class ActivatePopupManager {

    /**
     * Both hooks run on the executor thread. onStart runs before the busy check, so it runs even
     * when another loop is active. onFinish runs when the call ends, whether it looped or returned
     * at once.
     */
    public interface Callback {
        void onStart();

        void onFinish();
    }

    /**
     * The JVM initialises the holder on the first call to getInstance, so INSTANCE is built lazily
     * and once through this path.
     */
    public static class Holder {
        public static final ActivatePopupManager INSTANCE = new ActivatePopupManager();
        public static ActivatePopupManager getInstance() {
            return INSTANCE;
        }
    }

    public ActivatePopupManager() {
    }

    public static ActivatePopupManager getInstance() {
        return Holder.getInstance();
    }

    // 待处理的广告列表
    public final Map<Long, ActivatePopupRecord> pendingAds = new HashMap<>();

    // 执行动作的处理器
    public final ActivatePopupManager.ActionHandler actionHandler = new ActivatePopupManager.ActionHandler(Looper.getMainLooper(), this);

    // 广告列表
    public final Map<String, BaseAdInfo> adInfoByPackage = new HashMap<>();

    // 弹窗广告
    public ActivatePopup dialog;

    public AdValidator adValidator = new AdValidator(AdConstants.getContext());

    // 检查广告是否有效
    public final void verifyAd(ActivatePopupRecord ad) {
        // Any failure in validation or reporting is logged and swallowed, so the negative-button
        // handler that calls this carries on.
        try {
            final String posId = ad.getPosId();
            final String adId = ad.getAdId();
            final String props = ad.getProperties();
            if (adValidator.validate(props, adId, posId)) {
                return;
            }
            // Reached only when validation fails. The report uses the popup id from AdConstants,
            // which canDisplay has already required to equal the record's ad id.
            ActivateReporter.builder().report(AdConstants.getPopupId(), posId, adId);
        } catch (Throwable e) {
            Logger2.logE(Base64DecryptUtils.decrypt(new byte[]{}, 43), HexDecryptUtils.decrypt(new byte[]{}, 5), e);
        }
    }

    // 启动广告
    public void start() {
        startLoop(null);
    }
    /**
     * A call made while another loop is active only triggers its callback and returns. The active
     * loop then picks up any newly queued records.
     */
    public void startLoop(final Callback callback) {
        AdExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (null != callback) {
                    callback.onStart();
                }
                if (loading) {
                    if (null != callback) {
                        callback.onFinish();
                    }
                    return;
                }
                loading = true;
                // A shown record stays at the queue head until onShown removes it, so each pass
                // re-reads the head instead of advancing.
                while (!PopupQueue.isEmpty()) {
                    // While a popup is on screen, the loop only polls every 300 ms until
                    // onDismissed clears popupShowing.
                    if (popupShowing) {
                        try {
                            Thread.sleep(300L);
                        } catch (Exception e) {
                            String exceptionName = e.getMessage();
                            Logger2.logW(Base64DecryptUtils.decrypt(new byte[]{}, 181), exceptionName);
                        }
                        continue;
                    }
                    final ActivatePopupRecord ad = PopupQueue.peek();
                    if (null == ad) {
                        PopupQueue.removeHead();
                        continue;
                    }
                    long currentTime = System.currentTimeMillis();
                    // Expired records, and records whose ad id differs from the current popup id,
                    // are removed before any waiting.
                    if (!canDisplay(ad, currentTime)) {
                        PopupQueue.remove(ad);
                        continue;
                    }
                    long delay = ad.getDelay();
                    // This is the number of milliseconds since PopupQueue's last show time. With a
                    // delay of 5000 and a popup recorded 2000 ms ago, the value is 2000, so the
                    // branch below runs.
                    long lastShowTime = currentTime - PopupQueue.getLastShowTime();
                    // 如果广告弹窗间隔太短，判断下一个时间是否满足广告展示条件
                    if (lastShowTime < delay) {
                        // Validity is tested at now plus the full delay. In the example, the
                        // record must still be valid 5000 ms from now before the loop sleeps the
                        // remaining 3000 ms; otherwise it is removed.
                        if (canDisplay(ad, currentTime + delay)) {
                            try {
                                Thread.sleep(delay - lastShowTime);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            PopupQueue.remove(ad);
                            continue;
                        }
                    }
                    // Polls every 300 ms until a focused activity exists and canShow accepts the
                    // record, or until clearPending sets running after adding records.
                    while (true) {
                        if (running) {
                            break;
                        }
                        Activity activity = CurrentActivityHolder.getInstance().getActivity();
                        if (null != activity && activity.hasWindowFocus() && canShow(ad)) {
                            break;
                        }
                        try {
                            Thread.sleep(300L);
                        } catch (InterruptedException e) {
                            String exceptionName = e.getMessage();
                            Logger2.logW(Base64DecryptUtils.decrypt(new byte[]{}, 94), exceptionName);
                        }
                    }
                    // New records arrived during the wait, so the flag is reset and the loop
                    // restarts from the queue head with them included. This record stays queued.
                    if (running) {
                        running = false;
                        continue;
                    }
                    if (canDisplay(ad, System.currentTimeMillis())) {
                        // Set before posting, so the next pass polls instead of starting a second
                        // popup.
                        popupShowing = true;
                        // showPopup runs through AdLogger.post rather than on this executor
                        // thread, and uses the time of that call as its event timestamp.
                        AdLogger.post(new Runnable() {
                            @Override
                            public void run() {
                                showPopup(ad, ActivatePopupStyleType.typeOf(ad.getPopupType()), System.currentTimeMillis());
                            }
                        });
                        continue;
                    }
                    PopupQueue.remove(ad);
                }
                loading = false;
                if (null != callback) {
                    callback.onFinish();
                }
            }
        });
    }

    /**
     * A record with any nonzero flag may show on any screen. A record with zero flags needs the
     * current activity to be the one it names.
     */
    public final boolean canShow(ActivatePopupRecord ad) {
        return ad.getFlags() != 0 || isCurrentActivity(ad);
    }

    // 把待处理的广告加入队列后重新启动循环
    public final void clearPending() {
        startLoop(new Callback() {
            @Override
            public void onStart() {
                List<ActivatePopupRecord> pendings = new ArrayList<>();
                // Copies and clears under the same lock scheduleAd uses. A record added meanwhile
                // is either moved now or left for the next drain.
                synchronized (pendingAds) {
                    for (Map.Entry<Long, ActivatePopupRecord> entry : pendingAds.entrySet()) {
                        ActivatePopupRecord ad = entry.getValue();
                        if (null == ad) {
                            continue;
                        }
                        pendings.add(ad);
                    }
                    pendingAds.clear();
                }
                // Makes a loop that is waiting for an activity break out and reconsider the queue.
                // It stays false when nothing was pending.
                running = !pendings.isEmpty();
                PopupQueue.addAll(pendings, true);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    // 缓存待弹窗的广告并延迟处理
    public void scheduleAd(BaseAdInfo info, long currentTime) {
        // Null infos and infos without the popup-activate flag are ignored.
        if (null == info) {
            return;
        }
        if (!info.isPopupActivate()) {
            return;
        }
        ActivatePopupRecord ad = ActivatePopupRecord.create(info, currentTime);
        synchronized (pendingAds) {
            // Records are keyed by getAdKey, so rescheduling a key before the drain replaces the
            // earlier record. Removing and re-posting message 1001 debounces the calls: several
            // calls within 300 ms cause one clearPending, 300 ms after the last one.
            pendingAds.put(ad.getAdKey(), ad);
        }
        // 清除消息
        actionHandler.removeMessages(1001);
        // 延迟300ms执行
        actionHandler.sendEmptyMessageDelayed(1001, 300L);
    }

    /**
     * True from when the loop posts a popup until that popup's onDismissed callback runs.
     */
    public boolean popupShowing;
    /**
     * True while a startLoop body is looping, so concurrent calls return right after their
     * callback.
     */
    public boolean loading;
    /**
     * Set by clearPending when it moved records, and reset by the loop after it restarts.
     */
    public boolean running;

    // 展示弹窗
    public final void showPopup(final ActivatePopupRecord ad, final ActivatePopupStyleType popupType, long currentTimeMillis) {
        // 展示弹窗
        EmptyPlaceholder.trackEvent(ad.getTrackingId(),
                HexDecryptUtils.decrypt(new byte[]{}, 148),
                isCurrentActivity(ad) ?
                        HexDecryptUtils.decrypt(new byte[]{}, 229) :
                        Base64DecryptUtils.decrypt(new byte[]{}, 159),
                currentTimeMillis,
                ""
        );
        // Any earlier dialog is dismissed first, so dialog holds at most one popup.
        dismissDialog();
        dialog = popupType.create();
        dialog.show(ad, new ActivatePopup.PopupListener() {
            @Override
            public void onShown() {
                // 确认操作
                EmptyPlaceholder.trackEvent(ad.getTrackingId(),
                        HexDecryptUtils.decrypt(new byte[]{}, 128),
                        popupType == ActivatePopupStyleType.POPUP_A ?
                                HexDecryptUtils.decrypt(new byte[]{}, 226) :
                                Base64DecryptUtils.decrypt(new byte[]{}, 115),
                        currentTimeMillis,
                        "");
                AdExecutors.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Removing the record lets the loop move to the next record once
                        // popupShowing clears.
                        PopupQueue.remove(ad);
                        // Records the show time pushed forward by the record's cooldown.
                        // onDismissed later replaces this value with the dismissal time.
                        PopupQueue.setLastShowTime(System.currentTimeMillis() + ad.getCooldown());
                    }
                });
            }

            @Override
            public void onPositiveButtonClick(View view) {
                dismissDialog();
            }

            @Override
            public void onNegativeButtonClick(View view) {
                EmptyPlaceholder.trackEvent(ad.getTrackingId(),
                        HexDecryptUtils.decrypt(new byte[]{}, 89),
                        Base64DecryptUtils.decrypt(new byte[]{}, 142),
                        currentTimeMillis,
                        "");
                dismissDialog();
                // After a negative click, verifyAd checks the record and reports it when
                // validation fails.
                verifyAd(ad);
            }

            @Override
            public void onDismissed() {
                // Releases the display loop from its polling. The last show time then becomes the
                // dismissal moment, so the next popup's delay counts from here.
                popupShowing = false;
                dialog = null;
                EmptyPlaceholder.trackEvent(ad.getTrackingId(),
                        HexDecryptUtils.decrypt(new byte[]{}, 158),
                        Base64DecryptUtils.decrypt(new byte[]{}, 50),
                        currentTimeMillis,
                        "");
                AdExecutors.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        PopupQueue.setLastShowTime(System.currentTimeMillis());
                    }
                });
            }
        });
    }

    // 当前页面是否为广告指定的页面
    public final boolean isCurrentActivity(ActivatePopupRecord ad) {
        Activity activity = CurrentActivityHolder.getInstance().getActivity();
        if (null == activity) {
            return false;
        }
        // Compares the record's activity name with the full class name of the current activity.
        // With no current activity, the method returns false above.
        return TextUtils.equals(ad.getActivityName(), activity.getClass().getName());
    }

    // 判断广告是否已过期
    public final boolean isExpired(ActivatePopupRecord ad, long currentTimeMillis) {
        // The boundary counts as expired: a record created at 1000 with a valid duration of 60000
        // is expired from 61000 onward.
        return currentTimeMillis - ad.getCreateTime() >= ad.getValidDuration();
    }

    // 判断是否可以展示弹窗
    public final boolean canDisplay(ActivatePopupRecord ad, long currentTimeMillis) {
        if (isExpired(ad, currentTimeMillis)) {
            return false;
        }
        if (!TextUtils.equals(AdConstants.getPopupId(), ad.getAdId())) {
            return false;
        }
        return true;
    }

    // 关闭弹窗
    public final void dismissDialog() {
        // Clearing the reference after dismissing makes a second call do nothing.
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Returns the cached info for the package and drops it from the cache, or returns null when
     * none is cached.
     */
    public BaseAdInfo removeInfo(String pkgName) {
        return adInfoByPackage.remove(pkgName);
    }

    /**
     * A later info for the same package replaces the earlier one. Null infos and empty package
     * names are skipped.
     */
    public void cacheInfo(BaseAdInfo info) {
        if (null == info) {
            return;
        }
        final String pkgName = info.getPackageName();
        if (TextUtils.isEmpty(pkgName)) {
            return;
        }
        adInfoByPackage.put(pkgName, info);
    }

    public static class ActionHandler extends Handler {
        /**
         * Holds the manager weakly, so queued messages do not keep it alive. Messages are dropped
         * once it has been collected.
         */
        public WeakReference<ActivatePopupManager> outerRef;
        public ActionHandler(Looper looper, ActivatePopupManager outer) {
            super(looper);
            this.outerRef = new WeakReference<>(outer);
        }

        @Override
        public void handleMessage(Message msg) {
            if (null == outerRef) {
                return;
            }
            ActivatePopupManager outer = outerRef.get();
            if (null == outer) {
                return;
            }
            // Code 1001 is the debounced trigger that scheduleAd posts; any other code is ignored.
            switch (msg.what) {
                case 1001: {
                    outer.clearPending();
                    break;
                }
            }
        }
    }

}
