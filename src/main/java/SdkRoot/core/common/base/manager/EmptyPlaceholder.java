/*
 * An abstract BaseSingleton whose methods an analytics backend must implement: application and
 * activity lifecycle hooks, activity results, plain and attributed events, level start, finish and
 * failure, player level, payments, item purchase and use, bonuses, the account id and an OpenGL
 * context. This class adds no fields or logic of its own; a subclass supplies all of the
 * behaviour.
 */
package SdkRoot.core.common.base.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import app.core.util.runtime.base.BaseSingleton;

/** The analytics manager's calls: the app's and activities' lifecycle and the game's events. */
public abstract class EmptyPlaceholder extends BaseSingleton {
    public abstract void applicationAttachBaseContext(Application application, Context base);

    public abstract void applicationOnCreate(Application application);

    public abstract void init(Context context);

    public abstract void activityOnCreate(Activity activity);

    public abstract void activityOnResume(Activity activity);

    public abstract void activityOnPause(Activity activity);

    public abstract void activityOnDestroy(Activity activity);

    public abstract void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * The event overloads differ only in payload: none, one string value, or a string map.
     * eventValue adds an int duration to a map, and limitedEvent also takes a map.
     */
    public abstract void event(Context context, String id);

    public abstract void event(Context context, String id, String value);

    public abstract void event(Context context, String id, HashMap<String, String> data);

    public abstract void eventValue(Context context, String name, HashMap<String, String> attributes, int duration);

    public abstract void limitedEvent(Context context, String id, HashMap<String, String> value);

    public abstract void setFirstLaunchEvent(Context context, List<String> segs);

    public abstract void startLevel(String level);

    public abstract void finishLevel(String level, String value);

    public abstract void failLevel(String level, String reason);

    public abstract void setPlayerLevel(int level);

    /**
     * pay and bonus each come in two forms: a plain amount with a source code, or an item with
     * amount, price and source. buy and use take an item, a count and a price.
     */
    public abstract void pay(double cash, double coin, int source);

    public abstract void pay(double cash, String item, int amount, double price, int source);

    public abstract void buy(String item, int count, double price);

    public abstract void use(String item, int count, double price);

    public abstract void bonus(double amount, int source);

    public abstract void bonus(String item, int amount, double price, int source);

    public abstract void setAccountId(String id);

    /**
     * Takes the GL10 handle from javax.microedition.khronos.opengles.
     */
    public abstract void setOpenGLContext(GL10 gl);
}
