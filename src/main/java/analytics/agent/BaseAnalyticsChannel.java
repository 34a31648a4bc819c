/*
 * Routes the plug-in calls a channel cares about to four abstract methods and a few activity
 * hooks, so a subclass implements those and inherits empty bodies for the rest. init, onCreate,
 * onResume and onDestroy map to isAvailable and the activity hooks. The three event overloads all
 * reach trackEvent, and the two pay overloads reach reportPrice and recordRevenue. Sign-in state
 * lives in the static AppInfo.userId, shared by every channel and every other reader.
 */
package analytics.agent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.config.AppInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import SdkRoot.core.core.AnalyticsSdk;

/**
 * Base of an analytics channel: takes the analytics manager's plug-in calls and hands the ones a
 * channel handles to its callbacks (events, pay, activity lifecycle) and keeps the signed-in
 * player for the events; the others do nothing.
 */
public abstract class BaseAnalyticsChannel implements AnalyticsSdk {

    /**
     * init calls this and drops the result, so whatever a channel must do at init has to happen
     * inside this check.
     */
    public abstract boolean isAvailable(Context context);

    /**
     * Reached from every event overload; the first two pass a new map, and the third passes the
     * caller's map unchanged, not a copy.
     */
    public abstract void trackEvent(Context context, String eventId, HashMap<String, String> parameters);

    /**
     * Reached from the five-argument pay: cash, item, amount and price arrive as price, orderId,
     * amount and avgPrice, and source arrives as contentType.
     */
    public abstract void recordRevenue(double price, String orderId, int amount, double avgPrice, int contentType);

    /**
     * Reached from the three-argument pay, with cash as money and the rest in order.
     */
    public abstract void reportPrice(double money, double coin, int source);

    public void onActivityCreated(Activity activity) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void loadAd(Context ctx, String adSpace, String adType) {
    }

    public void showAd(Context ctx, String adSpace) {
    }

    @Override
    public void init(Context context) {
        isAvailable(context);
    }

    @Override
    public void onCreate(Activity activity) {
        onActivityCreated(activity);
    }

    @Override
    public void onResume(Activity activity) {
        onActivityResumed(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        onActivityDestroyed(activity);
    }

    @Override
    public void event(Context context, String id) {
        trackEvent(context, id, new HashMap<String, String>());
    }

    @Override
    public void event(Context context, String id, String value) {
        // The value goes into a one-entry map keyed by the event id: event(ctx, "level", "3")
        // sends {level=3}.
        HashMap<String, String> data = new HashMap<>();
        data.put(id, value);
        trackEvent(context, id, data);
    }

    @Override
    public void event(Context context, String id, HashMap<String, String> data) {
        trackEvent(context, id, data);
    }

    @Override
    public void pay(double cash, double coin, int source) {
        reportPrice(cash, coin, source);
    }

    @Override
    public void pay(double cash, String item, int amount, double price, int source) {
        recordRevenue(cash, item, amount, price, source);
    }

    @Override
    public void applicationAttachBaseContext(Application application) {
    }

    @Override
    public void applicationOnCreate(Application application) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void eventValue(Context context, String name, HashMap<String, String> attributes, int duration) {
    }

    @Override
    public void setFirstLaunchEvent(Context context, List<String> segs) {
    }

    @Override
    public void onPageStart(String pageName) {
    }

    @Override
    public void onPageEnd(String pageName) {
    }

    @Override
    public void startLevel(String level) {
    }

    @Override
    public void finishLevel(String level, String value) {
    }

    @Override
    public void failLevel(String level, String reason) {
    }

    @Override
    public void setPlayerLevel(int level) {
    }

    @Override
    public void buy(String item, int count, double price) {
    }

    @Override
    public void use(String item, int count, double price) {
    }

    @Override
    public void bonus(double amount, int source) {
    }

    @Override
    public void bonus(String item, int amount, double price, int source) {
    }

    @Override
    public void profileSignIn(String uid) {
        // Written to a static field, so signing in through any channel changes the id every
        // channel sees.
        AppInfo.userId = uid;
    }

    @Override
    public void profileSignIn(String provider, String uid) {
        // The provider is dropped; only the uid is kept.
        AppInfo.userId = uid;
    }

    @Override
    public void profileSignOff() {
        // Sign-off sets the id to null rather than to an empty string.
        AppInfo.userId = null;
    }

    @Override
    public void setAccountId(String id) {
    }

    @Override
    public void setOpenGLContext(GL10 gl) {
    }

    @Override
    public void trackCommonParameter(Map<String, Object> parameters) {
    }

    @Override
    public void trackCustomParameter(String commonParameterKey) {
    }
}
