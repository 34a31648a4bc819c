/*
 * Shows one banner ad inside a host container and passes its events on to the caller's
 * BannerInteractionListener. load stores the ad data, activity, container, scale and listener,
 * then posts the first BannerView render to the main thread. When the BannerView reports a
 * successful render, the banner is placed in the container, scaled, and given an invisible
 * VisibilityView. That watcher's shown and hidden callbacks cancel or post a CloseTask. show later
 * renders a replacement that slides in from the right, but it returns early until load's posted
 * render has created the first banner. Clicks, closes, views and failures are recorded through the
 * AdList and AdTracker and then forwarded to the listener.
 */
package AppContext.ads.ads.ads.ads.FileCacheManager.ads;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.ad.ad.ad.ad.core.ad.banner.BannerView;
import core.ad.ad.ad.ad.view.VisibilityView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.math.BigDecimal;

import app.util.AdLogger;
import AppContext.ads.ads.ads.ads.log.AdFacade;
import AppContext.ads.ads.ads.ads.model.AdEvent2;
import AppContext.ads.ads.ads.ads.model.AdList;
import AppContext.ads.ads.ads.ads.log.report.AdReporter;
import AppContext.ads.ads.ads.ads.ads.AdTracker;
import AppContext.ads.ads.ads.ads.log.ads.AdUtils;
import AppContext.ads.ads.ads.ads.task.CloseTask;

public class FileCacheManager implements BannerView.ViewListener, VisibilityView.ShownListener {
    /**
     * Application context from the constructor; new BannerViews and screen-width lookups use it,
     * while rendering and the landscape check use the activity stored in application.
     */
    public Context backStack;
    public BaseAdInfo coverBitmap; // 当前广告数据

    public ViewGroup errorHandler; // 当前banner容器
    public Handler actionHandler; // 主线程Handler

    /**
     * Event sink for CLICK, CLOSE and VIEW records, shared with the AdTracker built from the same
     * list.
     */
    public AdList<BaseAdInfo> buildDeviceInfo;
    /**
     * Decides whether a click counts and records accepted clicks; release resets it.
     */
    public AdTracker<BaseAdInfo> currentActivity;

    /**
     * Activity passed to load; it stays null until then, so scaleBanner and show depend on load
     * having run.
     */
    public Activity application;
    public VisibilityView currentScreen; // 用于监听banner展示状态的视图
    public CloseTask closeView; // banner隐藏任务
    /**
     * Clamped in addBanner before use: below 0 becomes 0.01, above 1 becomes 1.
     */
    public float scale; // 广告的缩放比值
    /**
     * False for the first render started by load; show sets it to true so later banners slide in.
     */
    public boolean attributes;   // 是否以切换动画展示
    /**
     * Set by load only, so reports after a show still measure from the original load call.
     */
    public long descView = 0; // 广告加载起始时间

    public BannerAd.BannerInteractionListener interactionListener; // banner交互回调监听

    /**
     * The Handler is bound to the main looper, so every posted render and CloseTask runs on the UI
     * thread whatever thread constructs this object.
     */
    public FileCacheManager(Context context, AdList<BaseAdInfo> adList) { // 实例化banner
        backStack = context.getApplicationContext();
        buildDeviceInfo = adList;
        actionHandler = new Handler(Looper.getMainLooper());
        currentActivity = new AdTracker<>(backStack, adList);

    }

    /**
     * Called by BannerView; with no container the banner is not placed, but the listener still
     * gets onRenderSuccess.
     */
    @Override
    public void onRenderSuccess(BannerView banner) { // 广告渲染成功
        AdLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 84), Base64DecryptUtils.decrypt(new byte[]{}, 91));
        AdReporter.report(coverBitmap.getUpId(), coverBitmap, HexDecryptUtils.decrypt(new byte[]{}, 16), Base64DecryptUtils.decrypt(new byte[]{}, 188), descView, "");
        if (errorHandler != null) {
            addBanner(banner); // 添加广告
            // Only one VisibilityView is looked up and removed before a new watcher and CloseTask
            // replace the old ones.
            VisibilityView preShow = findShownView(errorHandler);
            currentScreen = preShow;
            if (preShow != null) {
                errorHandler.removeView(currentScreen);
            }
            currentScreen = new VisibilityView(errorHandler);
            closeView = new CloseTask(actionHandler, errorHandler, new CloseTask.ShowListener() {
                @Override
                public void onAdShow() {
                    notifyShown();
                }
            });
            currentScreen.setOnShownListener(this);
            errorHandler.addView(currentScreen); // 添加无感知view
        }
        if (interactionListener != null) {
            interactionListener.onRenderSuccess();
        }
    }

    /**
     * Also called from the catch blocks in load and show; unlike reportError it keeps the
     * listener, so later callbacks still arrive.
     */
    @Override
    public void onRenderFailed() { // 广告渲染失败
        AdLogger.i(Base64DecryptUtils.decrypt(new byte[]{}, 22), HexDecryptUtils.decrypt(new byte[]{}, 93));
        AdReporter.report(coverBitmap.getUpId(), coverBitmap, Base64DecryptUtils.decrypt(new byte[]{}, 246), HexDecryptUtils.decrypt(new byte[]{}, 97), descView, HexDecryptUtils.decrypt(new byte[]{}, 149));
        if (interactionListener != null) {
            interactionListener.onRenderFail(MimoAdError.ERROR_3000.ERROR_CODE, MimoAdError.ERROR_3000.ERROR_MSG);
        }
    }

    /**
     * A click rejected by the tracker records nothing and does not reach the listener; accepted
     * clicks are logged to the list, then to the tracker, then forwarded.
     */
    @Override
    public void onViewClick(View view, AdEvent2 attributes) { // 广告被点击
        ClickAreaType clickAreaType = AdFacade.getClickArea(view);
        // 判断是否可以点击
        if (!currentActivity.canClick(coverBitmap, clickAreaType)) {
            return;
        }
        AdLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 242), HexDecryptUtils.decrypt(new byte[]{}, 221));
        buildDeviceInfo.recordEvent(AdEvent.CLICK, coverBitmap, attributes);
        // 记录上报数据
        currentActivity.recordClick(coverBitmap, clickAreaType);
        notifyClick();
    }

    /**
     * notifyDismiss clears the listener before release, so nothing more is forwarded after a close
     * until load supplies a new listener.
     */
    @Override
    public void onClosed() { // banner被关闭
        AdLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 94), Base64DecryptUtils.decrypt(new byte[]{}, 140));
        buildDeviceInfo.recordEvent(AdEvent.CLOSE, coverBitmap, null);
        notifyDismiss();
        release();
    }

    /**
     * Removes a CloseTask that onHidden posted but the handler has not run yet.
     */
    @Override
    public void onShown() { // banner被展示（取消banner隐藏任务）
        AdLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 223), Base64DecryptUtils.decrypt(new byte[]{}, 53));
        if (closeView != null) {
            actionHandler.removeCallbacks(closeView);
        }
    }

    /**
     * Removing before posting keeps at most one queued CloseTask when hidden is reported
     * repeatedly.
     */
    @Override
    public void onHidden() { // banner未展示（触发banner隐藏任务）
        AdLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 236), Base64DecryptUtils.decrypt(new byte[]{}, 38));
        if (closeView != null) {
            actionHandler.removeCallbacks(closeView);
            actionHandler.post(closeView);
        }
    }

    /**
     * One-shot: the listener is dropped after onRenderFail, so later render or dismiss callbacks
     * are not forwarded. The log text is a prefix, the code, a separator and the message.
     */
    public final void reportError(int errorCode, String msg) { // 错误信息上报
        String msgBuilder = HexDecryptUtils.decrypt(new byte[]{}, 66) + errorCode + HexDecryptUtils.decrypt(new byte[]{}, 4) + msg;
        AdLogger.i(HexDecryptUtils.decrypt(new byte[]{}, 118), msgBuilder);
        if (interactionListener != null) {
            interactionListener.onRenderFail(errorCode, msg);
            interactionListener = null;
        }
    }

    /**
     * One-shot like reportError; the listener is cleared after onAdDismiss.
     */
    public final void notifyDismiss() { // 通知广告被关闭
        AdLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 1), Base64DecryptUtils.decrypt(new byte[]{}, 64));
        if (interactionListener != null) {
            interactionListener.onAdDismiss();
            interactionListener = null;
        }
    }

    public ViewGroup getContainer() {
        return errorHandler;
    }

    /**
     * Both branches clear the container first, so it ends with this banner as its only child. The
     * animated branch moves the banner one screen width to the right before adding it, which is
     * the start value slideIn animates from.
     */
    public final void addBanner(BannerView banner) { // 添加banner到容器
        AdLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 142), Base64DecryptUtils.decrypt(new byte[]{}, 249));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;

        if (!attributes) {  //不含动画
            errorHandler.removeAllViews();
            errorHandler.addView(banner, params);
        } else {  //含动画
            banner.setTranslationX(AdUtils.getScreenWidth(backStack));
            errorHandler.removeAllViews();
            errorHandler.addView(banner, params);
            slideIn(banner);
        }


        scaleBanner(banner); // 横屏时调整banner宽度

        // The comparisons use the value read before either change, so 0 stays 0, -0.5 becomes
        // 0.01, 1.7 becomes 1 and 0.8 is kept.
        BigDecimal bigDecimal = BigDecimal.valueOf(scale);
        BigDecimal zeroDecimal = BigDecimal.valueOf(0.0);
        BigDecimal oneDecimal = BigDecimal.valueOf(1.0);
        if (bigDecimal.compareTo(zeroDecimal) < 0) {
            scale = 0.01f;
        }
        if (bigDecimal.compareTo(oneDecimal) > 0) {
            scale = 1f;
        }

        // Scale goes on the banner root in both axes, not on the BannerView, so the container slot
        // keeps its layout size.
        if (banner.getBannerRoot() != null) {
            banner.getBannerRoot().setScaleX(scale);
            banner.getBannerRoot().setScaleY(scale);
        }
    }

    /**
     * Only non-TEMPLATE_1 banners in landscape are adjusted; the banner stays INVISIBLE until the
     * posted runnable, which runs after layout, has read a measured width.
     */
    public final void scaleBanner(BannerView banner) {
        // 横屏时将banner宽度限制在屏幕宽度的1080/2340到1560/2340之间
        if (BannerAdTemplateType.typeOf(coverBitmap) != BannerAdTemplateType.TEMPLATE_1 && application.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            banner.setVisibility(View.INVISIBLE);
            banner.post(new Runnable() {
                @Override
                public void run() {
                    // Integer math, multiplying before dividing; a 2340-pixel screen gives 1560
                    // and 1080, a 2000-pixel screen gives 1333 and 923.
                    int biggestWidth = AdUtils.getScreenWidth(application) * 1560 / 2340;
                    int smallestWidth = AdUtils.getScreenWidth(application) * 1080 / 2340;

                    // 处理下载按钮与右边的间距
                    TextView downLoadView = banner.getDownLoadView();
                    if (downLoadView != null) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) downLoadView.getLayoutParams();
                        // The left margin grows linearly from dp(7.3) at smallestWidth to
                        // dp(5.1)+dp(7.3) at biggestWidth, using the width before clamping. A
                        // width outside the range pushes the margin past these ends.
                        layoutParams.leftMargin = AdUtils.dp(banner.getContext(), 5.1f) * (banner.getWidth() - smallestWidth) / (biggestWidth - smallestWidth)
                                + AdUtils.dp(banner.getContext(), 7.3f);
                        layoutParams.rightMargin = AdUtils.dp(banner.getContext(), 10.9f);
                        downLoadView.setLayoutParams(layoutParams);
                    }

                    ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                    // Widths already inside the range keep their existing layout width.
                    if (banner.getWidth() > biggestWidth) {
                        layoutParams.width = biggestWidth;
                    } else if (banner.getWidth() < smallestWidth) {
                        layoutParams.width = smallestWidth;
                    }
                    banner.setLayoutParams(layoutParams);
                    banner.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * The banner currently shown or being rendered: load creates it, slideIn swaps in the new
     * banner when the animation ends or is cancelled, and release clears it. show refuses to run
     * while it is null.
     */
    public BannerView setBannerView;

    public final void slideIn(final BannerView banner) {//动画
        AdLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 174), HexDecryptUtils.decrypt(new byte[]{}, 100));
        // The first render after load has no previous banner, so there is nothing to animate
        // against and the method returns.
        if (setBannerView == null) {
            AdLogger.i(HexDecryptUtils.decrypt(new byte[]{}, 137), Base64DecryptUtils.decrypt(new byte[]{}, 217));
            return;
        }
        int screenWidth = AdUtils.getScreenWidth(backStack);
        // The previous banner moves from its current offset to one screen width left while the new
        // one moves from one screen width right to 0; both play together.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(setBannerView, Base64DecryptUtils.decrypt(new byte[]{}, 120),
                new float[]{setBannerView.getTranslationX(), -screenWidth});
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(banner, Base64DecryptUtils.decrypt(new byte[]{}, 175),
                new float[]{screenWidth, 0});

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator1, animator2);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a completed animation destroys the previous banner; a cancelled one just
                // makes the new banner current.
                if (setBannerView != null) {
                    setBannerView.destroy();
                }
                setBannerView = banner;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                setBannerView = banner;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    /**
     * Cancels any queued CloseTask, empties the container and resets the tracker. Clearing
     * setBannerView makes show return early until load runs again.
     */
    public void release() {//清空所有广告状态信息和视图
        AdLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 222), HexDecryptUtils.decrypt(new byte[]{}, 36));
        if (closeView != null) {
            actionHandler.removeCallbacks(closeView);
        }

        if (errorHandler != null) {
            errorHandler.removeAllViews();
        }

        currentActivity.reset();
        setBannerView = null;
    }


    /**
     * Reached through the ShowListener handed to CloseTask; it records a VIEW event and then
     * forwards onAdShow, keeping the listener.
     */
    public final void notifyShown() {
        AdLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 1), HexDecryptUtils.decrypt(new byte[]{}, 252));
        buildDeviceInfo.trackEvent(AdEvent.VIEW, coverBitmap);
        if (interactionListener != null) {
            interactionListener.onAdShow();
        }
    }

    /**
     * Checks direct children only, returning the first VisibilityView or null; nested watchers are
     * not found.
     */
    public VisibilityView findShownView(ViewGroup parent) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = parent.getChildAt(i);
            if (view instanceof VisibilityView) {
                return (VisibilityView) view;
            }
        }
        return null;
    }

    /**
     * Needs the container and banner created by load. The posted runnable sets attributes before
     * rendering so that onRenderSuccess takes the sliding branch.
     */
    public void show(BaseAdInfo bean) {
        AdLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 69), Base64DecryptUtils.decrypt(new byte[]{}, 176));
        if (errorHandler == null || bean == null || setBannerView == null) {
            AdLogger.i(Base64DecryptUtils.decrypt(new byte[]{}, 72), HexDecryptUtils.decrypt(new byte[]{}, 76) + (errorHandler == null) + Base64DecryptUtils.decrypt(new byte[]{}, 95) + (bean == null) + HexDecryptUtils.decrypt(new byte[]{}, 222) + (setBannerView == null));
            return;
        }

        actionHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    attributes = true;
                    BannerView banner = new BannerView(backStack);
                    banner.setViewListener(FileCacheManager.this);
                    banner.render(application, bean);
                    // coverBitmap changes only after render returns without throwing; on an
                    // exception onRenderFailed reports with the previous ad data.
                    coverBitmap = bean;
                } catch (Exception e) {
                    AdLogger.e(HexDecryptUtils.decrypt(new byte[]{}, 160), HexDecryptUtils.decrypt(new byte[]{}, 111), e);
                    onRenderFailed();
                }
            }
        });
    }

    public final void notifyClick() { // 通知点击事件
        AdLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 99), HexDecryptUtils.decrypt(new byte[]{}, 201));
        if (interactionListener != null) {
            interactionListener.onAdClick();
        }
    }

    public void load(Activity activity, BaseAdInfo info, ViewGroup container, float scale, BannerAd.BannerInteractionListener listener) {
        // Taken first so every later report measures elapsed time from this call.
        descView = System.currentTimeMillis();
        AdLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 163), Base64DecryptUtils.decrypt(new byte[]{}, 12));

        coverBitmap = info;
        application = activity;
        // The listener is stored before the null check so reportError can send ERROR_2001 to it;
        // on that path container and scale are left unchanged.
        interactionListener = listener;

        if (coverBitmap == null) {
            reportError(MimoAdError.ERROR_2001.ERROR_CODE, MimoAdError.ERROR_2001.ERROR_MSG);
            AdLogger.i(HexDecryptUtils.decrypt(new byte[]{}, 105), HexDecryptUtils.decrypt(new byte[]{}, 61));
            return;
        }

        coverBitmap.setLaunchActivity(activity);

        this.scale = scale;
        errorHandler = container;
        // The first BannerView is created and rendered on the main thread; once it exists, show
        // can run. A throw during render goes to onRenderFailed.
        actionHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    AdLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 240), HexDecryptUtils.decrypt(new byte[]{}, 71));
                    setBannerView = new BannerView(backStack);
                    setBannerView.setViewListener(FileCacheManager.this);
                    setBannerView.render(activity, info);
                } catch (Exception e) {
                    AdLogger.e(HexDecryptUtils.decrypt(new byte[]{}, 162), Base64DecryptUtils.decrypt(new byte[]{}, 102), e);
                    onRenderFailed();
                }
            }
        });
    }
}
