/*
 * Binds the controls layer over an interstitial video ad. createView inflates a template layout,
 * finds the mute, countdown, brand, summary, ad-mark, button, icon and close views and wires their
 * clicks. The class registers itself as the InterstitialVideoView's listener, so playback
 * callbacks arrive here and are passed on to the d_2 callback set with setActionListeners.
 * Progress updates rewrite the countdown and decide whether it works as a skip button. When
 * playback ends, the class either hides the video and closes it, or releases the player and
 * reports the end. createView must run before bindContent and setMuted, which use its views
 * without null checks.
 */
package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.interstitial.EmptyPlaceholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import c.a.a.a.a.n.a_2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.BitmapUtil;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.video.interstitial.InterstitialVideoView;

import app.util.AdDelegate;
import AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.util.image.ImageUtils;
import app.util.AdFacade;
import app.util.GameSdkBridge;
import app.util.AdSource;

public class InterstitialVideoControls implements a_2.u6b1au6b1au8975u8975u7e92u8975u7e92u8975_2 {
    public Context backStack;
    /**
     * Inflated root; once it is non-null, createView returns without rebuilding anything.
     */
    public View application;
    public ViewGroup descView;
    public TextView actionHandler;
    /**
     * Mute toggle; setMuted marks it selected when sound is on.
     */
    public ImageView currentActivity;
    /**
     * Latest playback position in milliseconds from a(int, int); set back to 0 when a video
     * starts.
     */
    public long attributes;
    /**
     * Total duration in milliseconds from the same progress callback.
     */
    public long iconView;
    public TextView buildDeviceInfo;
    public TextView listeners;
    public TextView debugMode;
    public TextView errorHandler;
    public ImageView currentScreen;
    public ImageView closeView;
    /**
     * Receives clicks and playback events; every use checks it for null, so it may be set late or
     * not at all.
     */
    public InterstitialVideoView.d_2 actionListeners;
    public InterstitialVideoView coverBitmap;
    public BaseAdInfo adInfo;
    /**
     * Reporter built with a decrypted tag; this class uses it only to report a skip.
     */
    public ad.sdk.core.internal.event.report.MonitorAdEventReporter<BaseAdInfo> tracker;

    public InterstitialVideoControls(Context context, InterstitialVideoView videoView, BaseAdInfo baseAdInfo) {
        this.backStack = context;
        this.coverBitmap = videoView;
        this.adInfo = baseAdInfo;
        String b = HexDecryptUtils.decrypt(new byte[]{}, 4);
        this.tracker = new ad.sdk.core.internal.event.report.MonitorAdEventReporter<>(context, b);
    }

    public void setActionListeners(InterstitialVideoView.d_2 playbackCallback) {
        this.actionListeners = playbackCallback;
    }

    public void createView(ViewGroup viewGroup) {
        if (this.application == null) {
            // The layout is chosen from the ad's template type.
            this.application = AdFacade.inflateLayout(this.backStack, AdSource.layoutForTemplate(this.adInfo.getTemplateType()), viewGroup);
            // The click areas are looked up together with their ClickAreaType; the mute and close
            // icons are found with findImageView, which takes no type.
            this.descView = (ViewGroup) AdFacade.findClickView(this.application, AdDelegate.resourceId(Base64DecryptUtils.decrypt(new byte[]{}, 218)), ClickAreaType.TYPE_OTHER);
            this.actionHandler = (TextView) AdFacade.findClickView(this.application, AdDelegate.resourceId(HexDecryptUtils.decrypt(new byte[]{}, 64)), ClickAreaType.TYPE_COUNTDOWN);
            this.currentActivity = (ImageView) AdFacade.findImageView(this.application, AdDelegate.resourceId(Base64DecryptUtils.decrypt(new byte[]{}, 128)));
            this.errorHandler = (TextView) AdFacade.findClickView(this.application, AdDelegate.resourceId(HexDecryptUtils.decrypt(new byte[]{}, 105)), ClickAreaType.TYPE_BRAND);
            this.listeners = (TextView) AdFacade.findClickView(this.application, AdDelegate.resourceId(HexDecryptUtils.decrypt(new byte[]{}, 61)), ClickAreaType.TYPE_SUMMARY);
            this.debugMode = (TextView) AdFacade.findClickView(this.application, AdDelegate.resourceId(HexDecryptUtils.decrypt(new byte[]{}, 255)), ClickAreaType.TYPE_ADMARK);
            this.buildDeviceInfo = (TextView) AdFacade.findClickView(this.application, AdDelegate.resourceId(HexDecryptUtils.decrypt(new byte[]{}, 156)), ClickAreaType.TYPE_BUTTON);
            this.currentScreen = (ImageView) AdFacade.findClickView(this.application, AdDelegate.resourceId(HexDecryptUtils.decrypt(new byte[]{}, 232)), ClickAreaType.TYPE_ICON);
            this.closeView = (ImageView) AdFacade.findImageView(this.application, AdDelegate.resourceId(Base64DecryptUtils.decrypt(new byte[]{}, 167)));
            this.currentActivity.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Passes the negation of the video view's f to setMuted.
                    InterstitialVideoControls.this.setMuted(!InterstitialVideoControls.this.coverBitmap.f);
                }
            });
            this.actionHandler.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The countdown also serves as the skip button. While isSkipShown is true, a
                    // tap ends the video through the same path as a natural end and reports SKIP;
                    // otherwise the tap goes to the callback's a(view) like the other areas.
                    if (InterstitialVideoControls.this.isSkipShown()) {
                        InterstitialVideoControls.this.handleVideoEnd();
                        InterstitialVideoControls.this.tracker.dispatchEvent(AdEvent.SKIP, InterstitialVideoControls.this.adInfo);
                        return;
                    }
                    if (InterstitialVideoControls.this.actionListeners != null) {
                        InterstitialVideoControls.this.actionListeners.a(view);
                    }
                }
            });
            this.closeView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Close calls k on the video view, hides it, then calls the callback's a()
                    // without going through the end-of-video path.
                    InterstitialVideoControls.this.coverBitmap.k();
                    InterstitialVideoControls.this.coverBitmap.setVisibility(View.GONE);
                    if (InterstitialVideoControls.this.actionListeners != null) {
                        InterstitialVideoControls.this.actionListeners.a();
                    }
                }
            });
            // Registers this object so the overridden playback callbacks below receive the video
            // view's events.
            this.coverBitmap.setOnVideoAdListener(this);
            // Each area gets its own listener, and every one of them forwards the clicked view to
            // the callback's a(view).
            bindClick(this.descView, createClickListener());
            bindClick(this.errorHandler, createClickListener());
            bindClick(this.listeners, createClickListener());
            bindClick(this.debugMode, createClickListener());
            bindClick(this.buildDeviceInfo, createClickListener());
            bindClick(this.currentScreen, createClickListener());
        }
    }

    public final void bindClick(View view, View.OnClickListener onClickListener) {
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    public final View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            public void onClick(View view) {
                if (InterstitialVideoControls.this.actionListeners != null) {
                    InterstitialVideoControls.this.actionListeners.a(view);
                }
            }
        };
    }

    @Override
    public void onVideoStart() {
        // Cleared so isSkipShown judges a new run from position 0.
        this.attributes = 0;
        if (this.actionListeners != null) {
            this.actionListeners.onVideoStart();
        }
    }

    @Override
    public void onVideoEnd() {
        handleVideoEnd();
    }

    public final void handleVideoEnd() {
        // When the skip mode from getSkipMode(adInfo, 5) is 0 and GameSdkBridge.containers is
        // false, the video is hidden and a() is called without onVideoEnd. Otherwise the end is
        // reported through notifyVideoEnd.
        if (BaseAdInfo.getSkipMode(this.adInfo, 5) == 0 && !GameSdkBridge.containers(this.adInfo)) {
            if (this.coverBitmap != null) {
                this.coverBitmap.k();
                this.coverBitmap.setVisibility(View.GONE);
            }
            if (this.actionListeners != null) {
                this.actionListeners.a();
                return;
            }
            return;
        }
        notifyVideoEnd();
    }

    @Override
    public void onVideoPause() {
        if (this.actionListeners != null) {
            this.actionListeners.onVideoPause();
        }
    }

    @Override
    public void onVideoResume() {
        if (this.actionListeners != null) {
            this.actionListeners.onVideoResume();
        }
    }

    @Override
    public void a(int i, int i2) {
        if (!GameSdkBridge.containers(this.adInfo)) {
            this.attributes = (long) i;
            this.iconView = (long) i2;
            // Remaining whole seconds of playback
            String valueOf = String.valueOf(Math.round((double) Math.round((Math.max(i2 - i, 0) / 1.0E3d) / 1.0d)));
            if (isSkipShown()) {
                // A decrypted suffix marks the countdown as tappable while skipping is allowed.
                valueOf = valueOf + HexDecryptUtils.decrypt(new byte[]{}, 2);
            }
            this.actionHandler.setText(valueOf);
        }
    }

    @Override
    public void b(boolean z) {
        // Mute changes reported by the video view go through setMuted so the icon stays in step.
        setMuted(z);
    }

    @Override
    public void a() {
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
        // The e callback hides the mute toggle.
        if (this.currentActivity != null) {
            this.currentActivity.setVisibility(View.GONE);
        }
    }

    @Override
    public void b() {
        // The b callback ends playback through the same reporting path as a skip-eligible end.
        notifyVideoEnd();
    }

    /**
     * Reports onVideoEnd first, then releases the player. If the ad has rewardAutoSkip set, it
     * also calls a(null), a click with no view; adInfo must not be null here.
     */
    public final void notifyVideoEnd() {
        if (this.actionListeners != null) {
            this.actionListeners.onVideoEnd();
        }
        releasePlayer();
        if (this.adInfo.rewardAutoSkip() && this.actionListeners != null) {
            this.actionListeners.a(null);
        }
    }

    public final boolean isSkipShown() {
        // Always false when GameSdkBridge.containers is true or adInfo is null. Otherwise adInfo
        // decides from the position, the duration, 5 and whether more than 5000 ms have played.
        return (GameSdkBridge.containers(this.adInfo) || this.adInfo == null || !this.adInfo.isShowSkipButton(this.attributes, this.iconView, 5, this.attributes > 5000)) ? false : true;
    }

    /**
     * The icon's selected state is the inverse of muted, so selected means sound on.
     */
    public void setMuted(boolean z) {
        this.coverBitmap.setMute(z);
        this.currentActivity.setSelected(!z);
    }

    /**
     * Fills brand, summary, button and ad-mark texts. A non-empty local icon path is decoded and
     * passed through BitmapUtil.a with 30 dp in pixels and HalfType.ALL; an empty path leaves the
     * icon view as it was.
     */
    public void bindContent(BaseAdInfo baseAdInfo) {
        this.errorHandler.setText(baseAdInfo.getBrand());
        this.listeners.setText(baseAdInfo.getSummary());
        this.buildDeviceInfo.setText(baseAdInfo.getButtonName());
        this.debugMode.setText(baseAdInfo.getAdMark());
        AdFacade.setupTextView(this.buildDeviceInfo);
        String iconLocalPath = baseAdInfo.getIconLocalPath();
        if (!TextUtils.isEmpty(iconLocalPath)) {
            Bitmap b = BitmapUtil.a(BitmapFactory.decodeFile(iconLocalPath, ImageUtils.getBitmapOptions()), ImageUtils.dipToPx(this.backStack, 30), BitmapUtil.HalfType.ALL);
            this.currentScreen.setImageBitmap(b);
        }
    }

    public final void releasePlayer() {
        // Skipped for GameSdkBridge.containers ads; otherwise calls k and then p on the video
        // view.
        if (this.coverBitmap != null && !GameSdkBridge.containers(this.adInfo)) {
            this.coverBitmap.k();
            this.coverBitmap.p();
        }
    }
}
