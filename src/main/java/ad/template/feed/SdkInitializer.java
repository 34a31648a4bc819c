/*
 * Initializes the MiMo mediation SDK for the process and reports completion to an AdListener. A
 * lazily created singleton keeps the prefix used in every log line, the initialized flag and a
 * per-attempt callback counter. initSdk returns at once when already initialized. Otherwise it
 * builds an SDK config from the package name and an override flag, logs a tracking action's
 * content, and calls MiMoNewSdk.init. The first success or failure callback of that call sets the
 * flag and posts the listener call through AdLogger.
 */
package ad.template.feed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.app.util.DeviceInfoUtils;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.internal.track.BaseAction;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import app.ads.mediation.mediation.sdk.FileCacheManager;
import app.core.util.runtime.support.AdLogger;
import app.core.util.runtime.support.Logger2;

public class SdkInitializer {
    public static SdkInitializer instance;

    /**
     * Created on the first call and returned unchanged on every later one.
     */
    public static SdkInitializer getInstance() {
        if (instance == null) {
            instance = new SdkInitializer();
        }
        return instance;
    }

    public String prefix;
    public boolean initialized;
    /**
     * Counts settle callbacks for the current init attempt; only the callback that sees zero acts.
     */
    public int pendingCount;

    public SdkInitializer() {
        prefix = Base64DecryptUtils.decrypt(new byte[]{}, 51);
        initialized = false;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void initSdk(String appId, AdListener listener) {
        // A repeat call notifies the listener at once and logs, without touching the SDK again.
        if (initialized) {
            if (listener != null) {
                listener.onSuccess();
            }
            {
                String message = prefix + HexDecryptUtils.decrypt(new byte[]{}, 85);
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 28), message);
                return;
            }
        }

        final AdListener l = listener;

        // Staging mode is on only when the application's package name equals the decoded name;
        // debug mode is on only when the override flag is exactly 1.
        boolean stage = TextUtils.equals(FileCacheManager.getInstance().getApplication().getPackageName(), Base64DecryptUtils.decrypt(new byte[]{}, 208));
        String appName = getAppName();
        boolean debug = DeviceInfoUtils.getOverrideFlag() == 1;
        MIMOAdSdkConfig config = new MIMOAdSdkConfig.Builder().setDebug(debug).setStaging(stage).build();
        {
            String actionContent = null;
            try {
                // Builds a tracking action from the application context with empty tag and trigger
                // ids, then reads one string field of its content for logging; a failure here is
                // ignored and does not stop init.
                actionContent = new BaseAction.Builder(FileCacheManager.getInstance().getApplication())
                        .action(HexDecryptUtils.decrypt(new byte[]{}, 7))
                        .tagId("")
                        .triggerId("")
                        .build()
                        .mContent.optString(HexDecryptUtils.decrypt(new byte[]{}, 128));
            } catch (Exception e) {
            }
            // stays null only when building the action failed; then nothing is logged
            if (actionContent != null) {
                String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 131);
                try {
                    String message = prefix + Base64DecryptUtils.decrypt(new byte[]{}, 101) + actionContent;
                    Logger2.log(TAG, message);
                } catch (Exception e) {
                }
            }
        }
        // Reset before each init so that the first callback of this attempt is the one that
        // updates state.
        pendingCount = 0;
        MiMoNewSdk.init(FileCacheManager.getInstance().getApplication(), appId, appName, config, new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                {
                    String message = prefix + HexDecryptUtils.decrypt(new byte[]{}, 53);
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 7), message);
                }
                // Later callbacks for the same attempt only log; the first one sets initialized
                // and posts the listener call through AdLogger.
                if (pendingCount == 0) {
                    pendingCount++;
                    initialized = true;
                    AdLogger.post(new Runnable() {
                        @Override
                        public void run() {
                            if (l != null) {
                                l.onSuccess();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailed(int i) {
                {
                    String message = prefix + HexDecryptUtils.decrypt(new byte[]{}, 38) + i;
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 206), message);
                }
                // A failure leaves initialized false, so a later initSdk call goes through the
                // whole init path again.
                if (pendingCount == 0) {
                    pendingCount++;
                    initialized = false;
                    AdLogger.post(new Runnable() {
                        @Override
                        public void run() {
                            if (l != null) {
                                l.onSuccess();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns the label PackageManager gives for this package, or an empty string when the package
     * info cannot be found.
     */
    public String getAppName() {
        try {
            Context context = FileCacheManager.getInstance().getApplication();
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            String appName = pm.getApplicationLabel(applicationInfo).toString();
            return appName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "";
    }

    /**
     * Callback handed to initSdk; it is invoked directly when already initialized, else at most
     * once per attempt from the first settle callback.
     */
    public interface AdListener {
        public void onSuccess();
    }
}
