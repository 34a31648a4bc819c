/*
 * Drives one banner ad inside a caller's container. load stores the ad, listener, container and
 * scale factor, then posts creation of a BannerView on the main thread; that view reports back
 * through the ViewListener methods. On render success, attachView puts the view in the container
 * (sliding it in when descView is set) and clamps its scale. A VisibilityView is then added, and
 * its shown callback posts an AdDisplayTask that ends in notifyShow. render swaps in a new ad the
 * same way, and a close dispatches the event, notifies the listener and releases the views. All
 * posting goes through one main-looper handler, so view work runs on the UI thread.
 */
package AppContext.ad.ad.ad.ad.core.ad;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import internal.common.common.common.common.internal.common.banner.BannerView;
import internal.common.common.common.common.widget.VisibilityView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.math.BigDecimal;

import app.core.util.runtime.support.Logger2;
import app.util.AdFacade;
import app.ui.activity.ScreenUtils;
import AppContext.ads.sdk.core.base.display.AdDisplayTask;
import ad.event.sdk.core.base.report.ViewEventInfo;
import ad.sdk.core.internal.event.report.MonitorAdEventReporter;
import AppContext.ads.sdk.core.base.request.AdClickHandler;

/**
 * 广告监听器，处理广告的加载、展示、交互等生命周期事件
 */
public class BannerAdPresenter implements BannerView.ViewListener, VisibilityView.OnShownListener {

    public AdClickHandler<BaseAdInfo> clickHandler;
    /**
     * The application context, used to build BannerViews and to read the screen width.
     */
    public Context backStack;
    /**
     * Receives the CLOSE, VIEW and CLICK events for adInfo.
     */
    public MonitorAdEventReporter<BaseAdInfo> AdListener2;
    public BaseAdInfo adInfo;
    /**
     * Scale applied to the banner root in attachView, which clamps it there: values below 0 become
     * 0.01 and values above 1 become 1.
     */
    public float backgroundView;
    /**
     * Bound to the main looper, so posted runnables and the exposure task run on the UI thread.
     */
    public Handler handler;
    public boolean descView; // 是否以动画方式展示新广告视图
    /**
     * notifyRenderFail and notifyDismiss set this to null after calling it, so later events sent
     * through those methods are not forwarded.
     */
    public BannerAd.BannerInteractionListener listeners;
    /**
     * The banner view currently shown. It is set in load, swapped in when a slide-in animation
     * ends or is cancelled, and destroyed and cleared in release.
     */
    public BannerView createViewWithFlag;

    public VisibilityView buildDeviceInfo;
    /**
     * Created in onViewRenderSuccess, posted from onViewShown, and removed in onViewHidden and
     * release; it reaches notifyShow through its listener.
     */
    public AdDisplayTask exposureTask;
    /**
     * The container the banner is drawn in, set by load; it stays null until load runs with a
     * non-null ad.
     */
    public ViewGroup coverBitmap;
    /**
     * Set at the start of load and passed to trackAdEvent on both render success and render
     * failure.
     */
    public long loadStartTime = 0L;



    public BannerAdPresenter(Context context, MonitorAdEventReporter<BaseAdInfo> AdListener2) {
        this.backStack = context.getApplicationContext();
        this.AdListener2 = AdListener2;
        this.handler = new Handler(Looper.getMainLooper());
        this.clickHandler = new AdClickHandler<>(this.backStack, AdListener2);
    }

    /**
     * 发生错误时调用
     * <p>
     * 处理广告渲染失败的情况，通知监听器。
     */
    @Override
    public void onViewRenderFail() {
        // Reads adInfo.getUpId(), so adInfo must already be set. Unlike notifyRenderFail, this
        // leaves the listener in place.
        Logger2.logError(HexDecryptUtils.decrypt(new byte[0], 233),
                Base64DecryptUtils.decrypt(new byte[0], 250));
        app.util.ads.EmptyPlaceholder.trackAdEvent(adInfo.getUpId(), adInfo, HexDecryptUtils.decrypt(new byte[0], 251), HexDecryptUtils.decrypt(new byte[0], 199), loadStartTime, HexDecryptUtils.decrypt(new byte[0], 127));
        if (listeners != null) {
            listeners.onRenderFail(MimoAdError.ERROR_3000.ERROR_CODE, MimoAdError.ERROR_3000.ERROR_MSG);
        }
    }

    /**
     * 广告关闭时调用。
     * <p>
     * 记录关闭事件，通知分发事件，释放资源，并回调给外部。
     */
    @Override
    public void onViewClose() {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[0], 196), HexDecryptUtils.decrypt(new byte[0], 31));
        // CLOSE is dispatched before notifyDismiss clears the listener and release destroys the
        // view.
        AdListener2.dispatchEvent(AdEvent.CLOSE, adInfo, null);
        notifyDismiss();
        release();
    }

    /**
     * 移除待执行的展示检测任务。
     */
    @Override
    public void onViewHidden() {
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[0], 251), HexDecryptUtils.decrypt(new byte[0], 106));
        // Cancels a pending exposureTask so it does not run after the view is hidden.
        if (exposureTask != null) {
            handler.removeCallbacks(exposureTask);
        }
    }

    @Override
    public void onViewShown() {
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[0], 58), Base64DecryptUtils.decrypt(new byte[0], 197));
        if (exposureTask != null) {
            // Removing first keeps at most one copy of the task queued when shown fires more than
            // once.
            handler.removeCallbacks(exposureTask);
            handler.post(exposureTask);
        }

    }

    public final void notifyRenderFail(int i, String str) {
        final String errorMsg = HexDecryptUtils.decrypt(new byte[0], 174) + i + Base64DecryptUtils.decrypt(new byte[0], 14) + str;
        Logger2.logError(HexDecryptUtils.decrypt(new byte[0], 27), errorMsg);
        if (this.listeners != null) {
            this.listeners.onRenderFail(i, str);
            // Cleared after one call, so later render failures or dismissals through these methods
            // reach no one.
            this.listeners = null;
        }
    }

    /**
     * 释放广告资源。
     * <p>
     * 包括移除广告视图、清理容器、释放 ActionHandler 等。
     */
    public void release() {
        // Order: cancel pending exposure work, empty the container, destroy the click handler,
        // then destroy and drop the current view. After this, render returns early until load
        // creates a new view.
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[0], 26), Base64DecryptUtils.decrypt(new byte[0], 182));
        if (exposureTask != null) {
            handler.removeCallbacks(exposureTask);
        }
        if (coverBitmap != null) {
            coverBitmap.removeAllViews();
        }
        clickHandler.destroy();
        if (this.createViewWithFlag != null) {
            this.createViewWithFlag.destroy();
        }
        this.createViewWithFlag = null;
    }

    /**
     * 通知外部监听器广告被关闭。
     */
    public final void notifyDismiss() {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[0], 25), Base64DecryptUtils.decrypt(new byte[0], 159));
        if (listeners != null) {
            listeners.onAdDismiss();
            listeners = null;
        }
    }

    public ViewGroup getContainer() {
        return coverBitmap;
    }

    /**
     * 通知外部监听器广告被点击。
     */
    public final void notifyClick() {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[0], 139), Base64DecryptUtils.decrypt(new byte[0], 132));
        if (listeners != null) {
            listeners.onAdClick();
        }
    }

    /**
     * 渲染广告内容。
     * <p>
     * 在主线程中创建新的广告视图并设置广告信息。
     *
     * @param info 广告信息
     */
    public void render(final BaseAdInfo info) {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[0], 20), Base64DecryptUtils.decrypt(new byte[0], 54));
        // render needs a prior load: the container, the ad and a current view must all exist.
        // Otherwise it logs which of them are null and returns.
        if (this.coverBitmap == null || info == null || this.createViewWithFlag == null) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[0], 65), new StringBuilder().append(Base64DecryptUtils.decrypt(new byte[0], 103)).append(this.coverBitmap == null).append(HexDecryptUtils.decrypt(new byte[0], 78)).append(info == null).append(Base64DecryptUtils.decrypt(new byte[0], 37)).append(this.createViewWithFlag == null).toString());
            return;
        }
        this.handler.post(new Runnable() {
            public void run() {
                try {
                    // Marks the next attachView to slide the new view in over the current one;
                    // nothing resets it to false.
                    BannerAdPresenter.this.descView = true;
                    // The new view is not stored here; it becomes createViewWithFlag only when
                    // animateIn's animation ends or is cancelled.
                    BannerView createViewWithFlag = new BannerView(backStack);
                    createViewWithFlag.setViewListener(BannerAdPresenter.this);
                    createViewWithFlag.setAdInfo(info);
                    adInfo = info;
                } catch (Exception e) {
                    Logger2.logThrowable(Base64DecryptUtils.decrypt(new byte[0], 178), HexDecryptUtils.decrypt(new byte[0], 184), e);
                    BannerAdPresenter.this.onViewRenderFail();
                }
            }
        });
    }

    // 广告展示
    public final void notifyShow(){
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[0], 97),Base64DecryptUtils.decrypt(new byte[0], 16));
        // Dispatches VIEW for adInfo on every call, whether or not a listener is set.
        AdListener2.dispatchEvent(AdEvent.VIEW, adInfo);
        if (listeners != null) {
            listeners.onAdShow();
        }
    }

    public void load(Activity activity, BaseAdInfo info, ViewGroup coverBitmap, float scaleFactor, BannerAd.BannerInteractionListener listener) {
        // Start time for the trackAdEvent calls made on render success or failure.
        this.loadStartTime = System.currentTimeMillis();
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[0], 158), HexDecryptUtils.decrypt(new byte[0], 188));

        this.adInfo = info;
        this.listeners = listener;
        // A null ad fails at once with ERROR_2001 and clears the listener; the container and scale
        // keep their earlier values.
        if (this.adInfo == null) {
            MimoAdError mimoAdError = MimoAdError.ERROR_2001;
            notifyRenderFail(mimoAdError.ERROR_CODE, mimoAdError.ERROR_MSG);
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[0], 236), HexDecryptUtils.decrypt(new byte[0], 31));
        } else {
            info.setLaunchActivity(activity);
            this.backgroundView = scaleFactor;
            this.coverBitmap = coverBitmap;
            // The BannerView is created on the main thread; any exception during creation goes to
            // onViewRenderFail.
            this.handler.post(new Runnable() {
                public void run() {
                    try {
                        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[0], 249), HexDecryptUtils.decrypt(new byte[0], 141));
                        createViewWithFlag = new BannerView(backStack);
                        createViewWithFlag.setViewListener(BannerAdPresenter.this);
                        createViewWithFlag.setAdInfo(info);
                    } catch (Exception e) {
                        Logger2.logThrowable(Base64DecryptUtils.decrypt(new byte[0], 253), Base64DecryptUtils.decrypt(new byte[0], 238), e);
                        BannerAdPresenter.this.onViewRenderFail();
                    }
                }
            });
        }
    }
    /**
     * 将广告视图添加到容器中，并处理缩放逻辑
     */
    public final void attachView(BannerView createViewWithFlag) {
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[0], 79), HexDecryptUtils.decrypt(new byte[0], 61));

        // The view fills the container, and removeAllViews first drops any previous banner and
        // visibility view.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // 不用动画显示广告
        if (!descView) {
            coverBitmap.removeAllViews();
            coverBitmap.addView(createViewWithFlag, params);
        } else {
            // 带动画显示广告：新视图先移到屏幕宽度之外
            int translation = ScreenUtils.getScreenWidth(backStack);
            // The view starts one screen width to the right, and animateIn moves it to 0.
            createViewWithFlag.setTranslationX(translation);
            coverBitmap.removeAllViews();
            coverBitmap.addView(createViewWithFlag, params);
            animateIn(createViewWithFlag);
        }

        // Both checks compare the original value. For example, -0.2 becomes 0.01, 1.5 becomes 1,
        // and 0.5 and 0 are kept.
        BigDecimal bigDecimalX = BigDecimal.valueOf((double) backgroundView);
        BigDecimal bigDecimalMin = BigDecimal.valueOf(0.0);
        BigDecimal bigDecimalMax = BigDecimal.valueOf(1.0);
        if (bigDecimalX.compareTo(bigDecimalMin) < 0) {
            backgroundView = (float) (0.01);
        }
        if (bigDecimalX.compareTo(bigDecimalMax) > 0) {
            backgroundView = (float) (1);
        }
        // 设置广告容器缩放比例
        if (createViewWithFlag.getBannerRoot() != null) {
            // Only the banner root is scaled, not the container.
            createViewWithFlag.getBannerRoot().setScaleX(backgroundView);
            createViewWithFlag.getBannerRoot().setScaleY(backgroundView);
        }
    }

    public final void animateIn(final BannerView createViewWithFlag) {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[0], 118), HexDecryptUtils.decrypt(new byte[0], 30));
        // A current view must exist to slide out; when there is none, this only logs.
        if (this.createViewWithFlag == null) {
            Logger2.logError(HexDecryptUtils.decrypt(new byte[0], 250), Base64DecryptUtils.decrypt(new byte[0], 100));
        } else {
            int translation = ScreenUtils.getScreenWidth(this.backStack);
            // The old view runs from its getTranslationX() value to minus the screen width while
            // the new one runs from plus the width to 0, both in one AnimatorSet. For example, a
            // width of 1080 gives 1080 to 0 for the new view and a run down to -1080 for the old
            // one.
            ObjectAnimator exitAnimator = ObjectAnimator.ofFloat(this.createViewWithFlag, HexDecryptUtils.decrypt(new byte[0], 47), new float[]{this.createViewWithFlag.getTranslationX(), (float) (-translation)});
            ObjectAnimator enterAnimator = ObjectAnimator.ofFloat(createViewWithFlag, HexDecryptUtils.decrypt(new byte[0], 232), new float[]{(float) translation, 0.0f});
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(new Animator[]{exitAnimator, enterAnimator});
            animatorSet.addListener(new Animator.AnimatorListener() {
                // On a normal end the old view is destroyed before the field switches to the new
                // one; on cancel the field switches without destroying the old view.
                public void onAnimationEnd(Animator animator) {
                    // 销毁旧视图后切换为新视图
                    if (BannerAdPresenter.this.createViewWithFlag != null) {
                        BannerAdPresenter.this.createViewWithFlag.destroy();
                    }
                    BannerAdPresenter.this.createViewWithFlag = createViewWithFlag;
                }

                public void onAnimationCancel(Animator animator) {
                    BannerAdPresenter.this.createViewWithFlag = createViewWithFlag;
                }

                public void onAnimationRepeat(Animator animator) {
                }

                public void onAnimationStart(Animator animator) {
                }
            });
            animatorSet.start();
        }
    }

    // 查找容器中已有的展示检测视图
    public VisibilityView findAdView(ViewGroup container) {
        // Returns the first VisibilityView among the direct children, or null; deeper descendants
        // are not searched.
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            if (child instanceof VisibilityView) {
                return (VisibilityView) child;
            }
        }
        return null;
    }

    @Override
    public void onViewRenderSuccess(final BannerView createViewWithFlag2) {
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[0], 18), Base64DecryptUtils.decrypt(new byte[0], 44));
        app.util.ads.EmptyPlaceholder.trackAdEvent(this.adInfo.getUpId(), this.adInfo, Base64DecryptUtils.decrypt(new byte[0], 149), HexDecryptUtils.decrypt(new byte[0], 41), loadStartTime, "");

        if (coverBitmap != null) {
            attachView(createViewWithFlag2);
            // 替换容器中的展示检测视图
            buildDeviceInfo = findAdView(coverBitmap);
            // Any earlier VisibilityView is removed, so the container keeps only the one created
            // below.
            if (buildDeviceInfo != null) {
                coverBitmap.removeView(buildDeviceInfo);
            }

            buildDeviceInfo = new VisibilityView(coverBitmap);
            // The task is built here but is first posted by onViewShown.
            exposureTask = new AdDisplayTask(handler, coverBitmap,
                    new AdDisplayTask.AdShowListener() {
                        @Override
                        public void onAdShow() {
                            notifyShow();
                        }
                    });
            // Registers this presenter as the new VisibilityView's OnShownListener.
            buildDeviceInfo.setOnShownListener(this);
            coverBitmap.addView(buildDeviceInfo);
        }

        // The listener hears render success even when there is no container and nothing was
        // attached.
        if (listeners != null) {
            listeners.onRenderSuccess();
        }
    }

    @Override
    public void onViewClick(View view, ViewEventInfo AdEvent2) {
        ClickAreaType areaType = AdFacade.readClickArea(view);

        // 仅在允许处理该点击时继续
        if (!clickHandler.canHandleClick(this.adInfo, areaType)) return;
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[0], 192), HexDecryptUtils.decrypt(new byte[0], 145));
        // Reached only when canHandleClick accepts the ad and the clicked area. The order is:
        // dispatch CLICK, let the click handler act, then tell the external listener.
        AdListener2.dispatchEvent(AdEvent.CLICK, this.adInfo, AdEvent2);
        clickHandler.handleClick(adInfo, areaType);
        notifyClick();
    }
}
