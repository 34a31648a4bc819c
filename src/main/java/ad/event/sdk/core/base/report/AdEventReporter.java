/*
 * Builds analytics actions for ad events and sends them through the Xiaomi Analytics tracker.
 * buildAction creates an AdAction from the event, optionally under a config key. It adds the
 * common app and device parameters, the optional ViewEventInfo numbers, the event name and an
 * optional extra. trackAction then sends the finished action to the tracker chosen by trackerId.
 * The shown subclasses run both steps on an executor.
 */
package ad.event.sdk.core.base.report;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.Tracker;

import com.config.AppInfo;
import app.sdk.core.base.internal.util.device.DeviceUtils;

public class AdEventReporter {
  public Context context;
  
  public String configKey;
  
  public Analytics analytics;
  
  public String trackerId;
  
  public AdEventReporter(Context paramContext, String trackerId) {
    // Only the application context is kept, so holding this object does not pin an Activity.
    this.context = paramContext.getApplicationContext();
    this.analytics = Analytics.getInstance(paramContext);
    this.trackerId = trackerId;
  }
  
  public void trackAction(AdAction paramAdAction) {
    // The tracker is looked up on every call rather than cached.
    Tracker tracker = this.analytics.getTracker(this.trackerId);
    String trackName = HexDecryptUtils.decrypt(new byte[] {}, 38);
    tracker.track(trackName, paramAdAction);
  }
  
  // Adds the common app and device parameters to the action.
  public void addCommonParams(Action paramAction) {
    String packageName = this.context.getPackageName();
    String channel = AppInfo.getChannel();
    // Channel and package name go in first, and each addParam result is used for the next call.
    Action withPackage = paramAction.addParam(HexDecryptUtils.decrypt(new byte[] {}, 167), channel)
      .addParam(HexDecryptUtils.decrypt(new byte[] {}, 173), packageName);
    // The app's own version code and the device id come from DeviceUtils.
    int versionCode = DeviceUtils.getSelfVersionCode(this.context);
    Action withVersion = withPackage.addParam(Base64DecryptUtils.decrypt(new byte[] {}, 137), versionCode);
    String deviceId = DeviceUtils.getDeviceId(this.context);
    Action withDevice = withVersion.addParam(HexDecryptUtils.decrypt(new byte[] {}, 188), deviceId);
    // The time is taken when the action is built; for the executor-based reporters that is when
    // the task runs, not when the event was raised.
    long timeMillis = System.currentTimeMillis();
    withDevice.addParam(HexDecryptUtils.decrypt(new byte[] {}, 228), timeMillis);
  }
  
  public AdAction buildAction(String paramString, AdEvent paramAdEvent, ViewEventInfo paramAdEvent2, String paramString2) {
    AdAction adAction;
    // A null or empty key builds the action from the event name alone; otherwise the key is passed
    // along with the name.
    if (TextUtils.isEmpty(paramString)) {
      adAction = Actions.newAdAction(paramAdEvent.name());
    } else {
      adAction = Actions.newAdAction(paramString, paramAdEvent.name());
    } 
    addCommonParams(adAction);
    // Without a ViewEventInfo these six values are left out; listeners and debugMode are never
    // added here.
    if (paramAdEvent2 != null) {
      adAction.addParam(HexDecryptUtils.decrypt(new byte[] {}, 232), paramAdEvent2.backStack)
        .addParam(HexDecryptUtils.decrypt(new byte[] {}, 176), paramAdEvent2.application)
        .addParam(Base64DecryptUtils.decrypt(new byte[] {}, 24), paramAdEvent2.actionHandler)
        .addParam(Base64DecryptUtils.decrypt(new byte[] {}, 229), paramAdEvent2.currentActivity)
        .addParam(HexDecryptUtils.decrypt(new byte[] {}, 59), paramAdEvent2.coverBitmap)
        .addParam(HexDecryptUtils.decrypt(new byte[] {}, 87), paramAdEvent2.errorHandler);
    } 
    String str = paramAdEvent.name();
    // The event name is added as a parameter as well as naming the action.
    adAction.addParam(HexDecryptUtils.decrypt(new byte[] {}, 46), str);
    if (!TextUtils.isEmpty(paramString2))
      adAction.addParam(Base64DecryptUtils.decrypt(new byte[] {}, 231), paramString2); 
    return adAction;
  }
}
