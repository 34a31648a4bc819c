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
import app.sdk.core.base.internal.util.device.EmptyPlaceholder;
import app.util.helper.AdHelper;

public final class AdConstants {
    public static String listeners;
    public static Context backStack;
    public static Handler application = new Handler(Looper.getMainLooper());
    public static Handler actionHandler;
    public static boolean currentActivity = false;
    public static boolean errorHandler = true;
    public static boolean coverBitmap = false;

    public static Context getContext() {
        checkInitialized();
        return backStack;
    }

    public static String getDeviceId() {
        return EmptyPlaceholder.getDeviceId(getContext());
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

    public static String getListeners() {
        return listeners;
    }

    public static Application getApplication() {
        checkInitialized();
        return backStack instanceof Application ? (Application) backStack : (Application) backStack.getApplicationContext();
    }

    public static Handler getApplicationHandler() {
        return application;
    }

    public static Handler getBackgroundHandler() {
        checkInitialized();
        if (actionHandler == null) {
            synchronized (AdConstants.class) {
                if (actionHandler == null) {
                    HandlerThread handlerThread = new HandlerThread(Base64DecryptUtils.decrypt(new byte[]{}, 47)
                            + backStack.getPackageName());
                    if (!handlerThread.isAlive()) {
                        handlerThread.start();
                    }

                    actionHandler = new Handler(handlerThread.getLooper());
                }
            }
        }

        return actionHandler;
    }

    public static boolean isErrorHandler() {
        return errorHandler;
    }

    public static void setErrorHandler(boolean errorHandler) {
        AdConstants.errorHandler = errorHandler;
    }

    public static void setDebugOn(boolean debugOn) {
        currentActivity = debugOn;
        AdLogger.setDebug(debugOn);
        AdHelper.onDebugChanged(debugOn);
        LandingPageSDK.setDebugOn(debugOn);
    }

    public static boolean isDebugOn() {
        return currentActivity;
    }

    public static boolean isCoverBitmap() {
        return coverBitmap;
    }

    public static void setCoverBitmap(boolean coverBitmap) {
        AdConstants.coverBitmap = coverBitmap;
        AdHelper.onCoverBitmapChanged(coverBitmap);
    }

    public static void checkInitialized() {
        if (backStack == null) {
            throw new IllegalStateException(HexDecryptUtils.decrypt(new byte[]{}, 68));
        }
    }

    public static void init(Context context) {
        if (backStack == null) {
            backStack = context instanceof Application ? context : EmptyPlaceholder.getApplicationContextSafe(context);
        }

        if (TextUtils.isEmpty(listeners)) {
            listeners = UUID.randomUUID().toString();
        }

        if (backStack instanceof Application) {
            AdActivityHelper.registerLifecycle((Application) backStack);
        }

    }
}
