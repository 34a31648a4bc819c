/*
 * Holds the ad SDK's process-wide state in static fields: the stored Context, a session id, a
 * main-thread Handler, a lazily built background Handler, and the debug, error-handler and
 * cover-bitmap flags. init must run first, because getContext, getApplication and
 * getBackgroundHandler call checkInitialized, which throws IllegalStateException until a context
 * is stored. The debug and cover-bitmap setters pass the new value on to AdLogger, AdHelper and
 * LandingPageSDK, so writing those public fields directly skips that step.
 */
package app.util;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.LandingPageSDK;

import java.util.UUID;

import app.helper.AdActivityHelper;
import app.sdk.core.base.internal.util.device.DeviceUtils;
import app.util.helper.AdHelper;

public final class AdConstants {
    /**
     * Null until init fills it with a random UUID, which happens only while it is empty, so one id
     * lasts for the process unless the field is reassigned.
     */
    public static String sessionId;
    /**
     * init sets this only while it is null, so the first init call's context wins. It holds either
     * an Application or the result of DeviceUtils.getApplicationContextSafe.
     */
    public static Context context;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Handler backgroundHandler;
    public static boolean debugEnabled = false;
    public static boolean errorHandler = true;
    public static boolean coverBitmap = false;

    public static Context getContext() {
        checkInitialized();
        return context;
    }

    public static String getDeviceId() {
        return DeviceUtils.getDeviceId(getContext());
    }

    // The id of the ad whose app was installed last: the one ad whose activate popup may show.
    public static String popupId;

    public static String getPopupId() {
        return popupId;
    }

    // The app's key with the ad server: its app id.
    public static String getAppKey() {
        return AppIdProvider.getAppId(getContext());
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static Application getApplication() {
        checkInitialized();
        return context instanceof Application ? (Application) context : (Application) context.getApplicationContext();
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Creates the HandlerThread and its Handler once. The second null check, made under the class
     * lock, stops two racing callers from each starting a thread.
     */
    public static Handler getBackgroundHandler() {
        checkInitialized();
        if (backgroundHandler == null) {
            synchronized (AdConstants.class) {
                if (backgroundHandler == null) {
                    HandlerThread handlerThread = new HandlerThread(Base64DecryptUtils.decrypt(new byte[]{}, 47)
                            + context.getPackageName());
                    if (!handlerThread.isAlive()) {
                        handlerThread.start();
                    }

                    // HandlerThread.getLooper blocks until the started thread has prepared its
                    // looper, so this Handler posts to that new thread.
                    backgroundHandler = new Handler(handlerThread.getLooper());
                }
            }
        }

        return backgroundHandler;
    }

    public static boolean isErrorHandler() {
        return errorHandler;
    }

    public static void setErrorHandler(boolean errorHandler) {
        AdConstants.errorHandler = errorHandler;
    }

    /**
     * Besides storing the flag, sets AdLogger's level (1000 when on, 1 when off) and notifies
     * AdHelper and LandingPageSDK.
     */
    public static void setDebugOn(boolean debugOn) {
        debugEnabled = debugOn;
        AdLogger.setDebug(debugOn);
        AdHelper.onDebugChanged(debugOn);
        LandingPageSDK.setDebugOn(debugOn);
    }

    public static boolean isDebugOn() {
        return debugEnabled;
    }

    public static boolean isCoverBitmap() {
        return coverBitmap;
    }

    public static void setCoverBitmap(boolean coverBitmap) {
        AdConstants.coverBitmap = coverBitmap;
        AdHelper.onCoverBitmapChanged(coverBitmap);
    }

    public static void checkInitialized() {
        if (context == null) {
            throw new IllegalStateException(HexDecryptUtils.decrypt(new byte[]{}, 68));
        }
    }

    /**
     * context and sessionId are filled only when missing, but registerLifecycle runs on every call
     * in which the stored context is an Application.
     */
    public static void init(Context context) {
        if (AdConstants.context == null) {
            AdConstants.context = context instanceof Application ? context : DeviceUtils.getApplicationContextSafe(context);
        }

        if (TextUtils.isEmpty(sessionId)) {
            sessionId = UUID.randomUUID().toString();
        }

        if (AdConstants.context instanceof Application) {
            AdActivityHelper.registerLifecycle((Application) AdConstants.context);
        }

    }
}
