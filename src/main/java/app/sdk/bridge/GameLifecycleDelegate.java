/*
 * Relays a game activity's lifecycle calls to three places: its own LifecycleRegistry, which makes
 * the host appear to observers as a LifecycleOwner; the static hooks of the mediation AdInfo; and
 * SdkBridge. On create it reports start-up phase 4 to AdStartup and asks SplashManager for the
 * game's splash step. On resume and on each new intent it checks the intent: if it targets the
 * class that ran the last splash step, its extras and query parameters become deeplink parameters
 * in SdkBridge. Each method should be called from the matching activity callback so the registry's
 * state follows the activity.
 */
package app.sdk.bridge;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;
import java.util.Iterator;

import app.sdk.ads.ads.bridge.SplashManager;
import app.ads.mediation.mediation.sdk.AdInfo;
import app.sdk.ads.ads.core.AdStartup;
import app.core.util.runtime.support.Logger2;

public class GameLifecycleDelegate {

    /**
     * Holds the registry that getLifecycle returns; the parameter named activity in the methods
     * below is a different object, which is why those methods reach the registry through this.
     */
    public LifecycleRegistry activity;


    public GameLifecycleDelegate(LifecycleOwner owner){
        activity = new LifecycleRegistry(owner);
    }

    public void onPause(Activity activity) {
        this.activity.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        AdInfo.onPause(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        AdInfo.onNewIntent(activity, intent);
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 130),
                Base64DecryptUtils.decrypt(new byte[]{}, 106) + intent);
        // handleIntent gets the new intent directly; setIntent is not called here, so a later
        // onResume still reads whatever the activity's getIntent returns.
        handleIntent(intent);
    }

    public void onStart() {
        activity.handleLifecycleEvent(Lifecycle.Event.ON_START);
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 230),
                HexDecryptUtils.decrypt(new byte[]{}, 120));
    }

    public void onCreate(Bundle savedInstanceState, Activity activity) {
        this.activity.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        AdInfo.onCreate(activity);

        // Phase 4 is written into AdState before the splash step, replacing any earlier phase.
        AdStartup.onStartup(4);
        // The one-argument form passes no callback, so it runs only if no splash step has run yet
        // in this process, but it always records this activity's class name for handleIntent.
        SplashManager.getInstance().showSplash(activity);


    }

    public void onResume(Activity activity) {
        this.activity.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        AdInfo.onResume(activity);
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 86),
                HexDecryptUtils.decrypt(new byte[]{}, 218));
        // The activity's intent is checked on every resume, so the same extras can be sent to
        // SdkBridge again each time the activity comes back.
        handleIntent(activity.getIntent());
    }

    // Collects the extras and query parameters of a splash intent as deeplink params.
    public final void handleIntent(Intent intent){
        if (intent == null){
            return;
        }
        ComponentName component = intent.getComponent();
        // Only intents naming an explicit component are considered; an intent with no component is
        // ignored.
        if (component == null) {
            return;
        }
        String className = component.getClassName();
        // A substring test: the target class name must contain the class name recorded by the last
        // splash step.
        if (!className.contains(SplashManager.getInstance().getSplashClassName())){
            return;
        }
        Bundle bundle = intent.getExtras();
        // Extras are required even when the data URI has query parameters; an intent with no
        // extras is ignored entirely.
        if (bundle == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        Iterator<String> iterator = bundle.keySet().iterator();
        while(iterator.hasNext()){
            String key = iterator.next();
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 49),
                    Base64DecryptUtils.decrypt(new byte[]{}, 91) + key + Base64DecryptUtils.decrypt(new byte[]{}, 61) + bundle.get(key));
            Object value = bundle.get(key);
            // Null values are skipped, so a key that is present with a null value never reaches
            // params.
            if (value == null){
                continue;
            }
            // Strings go in as they are, while Long, Integer, Boolean and any other type go
            // through String.valueOf; for example 5L becomes "5" and true becomes "true".
            if (value instanceof String){
                params.put(key, bundle.getString(key));
            }else if (value instanceof Long){
                params.put(key,String.valueOf(bundle.getLong(key)));
            }else if (value instanceof Integer){
                params.put(key, String.valueOf(bundle.getInt(key)));
            }else if (value instanceof Boolean){
                params.put(key, String.valueOf(bundle.getBoolean(key)));
            }else {
                params.put(key, String.valueOf(bundle.get(key)));
            }
        }

        Uri data = intent.getData();
        if (data != null){
            for (String key: data.getQueryParameterNames()){
                String queryParameter = data.getQueryParameter(key);
                // Query parameters are put after the extras, so a key found in both takes the
                // query value; a key repeated in the query gives its first value through
                // getQueryParameter.
                params.put(key, queryParameter);
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 26), HexDecryptUtils.decrypt(new byte[]{}, 2) + key + Base64DecryptUtils.decrypt(new byte[]{}, 74) + queryParameter);
            }
        }
        // SdkBridge is told only when at least one parameter was collected.
        if (params.size() > 0) {
            SdkBridge.getInstance().setDeeplinkParams(params);
        }
    }

    public void onDestroy() {
        activity.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);

    }

    public void onWindowFocusChanged(boolean hasFocus) {
        int hideAdFlag = SdkBridge.getInstance().getHideAdFlag();
        // Modules reload only when the window gains focus and the hide flag is not 1; losing focus
        // never reloads them.
        if(!hasFocus || hideAdFlag == 1) {
            return;
        }

        AdInfo.reloadModules();
    }


    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        AdInfo.onActivityResult(activity, requestCode, resultCode, data);
        // The ad hooks see the result before SdkBridge does.
        SdkBridge.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onStop() {
        activity.handleLifecycleEvent(Lifecycle.Event.ON_STOP);

    }

    // Back is left to the game: Unity gets the key through GameActivity's onKeyDown.
    public void onBackPressed() {
    }

    public void release(){

    }

    public Lifecycle getLifecycle(){
        return activity;
    }

}
