package SdkRoot.core.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/** An analytics plug-in that the analytics manager loads by class name and calls. */
public interface AnalyticsSdk {
    void applicationAttachBaseContext(Application application);

    void applicationOnCreate(Application application);

    void init(Context context);

    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void event(Context context, String id);

    void event(Context context, String id, String value);

    void event(Context context, String id, HashMap<String, String> data);

    void eventValue(Context context, String name, HashMap<String, String> attributes, int duration);

    void setFirstLaunchEvent(Context context, List<String> segs);

    void onPageStart(String pageName);

    void onPageEnd(String pageName);

    void startLevel(String level);

    void finishLevel(String level, String value);

    void failLevel(String level, String reason);

    void setPlayerLevel(int level);

    void pay(double cash, double coin, int source);

    void pay(double cash, String item, int amount, double price, int source);

    void buy(String item, int count, double price);

    void use(String item, int count, double price);

    void bonus(double amount, int source);

    void bonus(String item, int amount, double price, int source);

    void profileSignIn(String uid);

    void profileSignIn(String provider, String uid);

    void profileSignOff();

    void setAccountId(String id);

    void setOpenGLContext(GL10 gl);

    void trackCommonParameter(Map<String, Object> parameters);

    void trackCustomParameter(String commonParameterKey);
}
