/*
 * Carries one ad request or result between the game and the SDK, as typed fields and as a
 * string-keyed map. One constructor reads every field from a map it adopts; the other takes the
 * values, stores them, and writes each into the map under its own key. Both end with closeView,
 * which derives a display text into buildDeviceInfo and adds it to the map. toString serializes
 * only the map, so a field reaches that text only through attributes. The getters expose the
 * fields under other names; for example, getAdId returns backStack and getAdCount returns
 * closeView.
 */
package app.sdk.bridge;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.sdk.config.Constants;

public class GameAdEvent {
    public String actionHandler;
    public int application;
    public String backStack;
    public String coverBitmap;
    public String buildDeviceInfo;
    public String currentActivity;
    /**
     * Starts at 1; the value constructor stores 0 when closeDisabled is true and 1 otherwise, and
     * the map constructor overwrites it from the map.
     */
    public int closeView = 1;
    public int debugMode;
    public String currentScreen;
    public String errorHandler;
    public int descView;
    public int listeners;
    /**
     * The map constructor replaces this with the caller's map without copying it, so the later put
     * in closeView also changes the caller's map.
     */
    public Map<String, Object> attributes = new HashMap<String, Object>();
    /**
     * The map must hold every key read below: a missing Integer key unboxes null and throws
     * NullPointerException, and a value of the wrong type throws ClassCastException.
     */
    public GameAdEvent(Map<String, Object> map) {
        attributes = map;
        // backStack is read through map and the others through attributes; after the assignment
        // above they are the same object.
        backStack = (String) map.get(HexDecryptUtils.decrypt(new byte[]{}, 145));
        application = (Integer) attributes.get(Base64DecryptUtils.decrypt(new byte[]{}, 61));
        actionHandler = (String) attributes.get(Base64DecryptUtils.decrypt(new byte[]{}, 22));
        currentActivity = (String) attributes.get(HexDecryptUtils.decrypt(new byte[]{}, 118));
        coverBitmap = (String) attributes.get(HexDecryptUtils.decrypt(new byte[]{}, 18));
        errorHandler = (String) attributes.get(Base64DecryptUtils.decrypt(new byte[]{}, 235));
        listeners = (Integer) attributes.get(Base64DecryptUtils.decrypt(new byte[]{}, 209));
        debugMode = (Integer) attributes.get(Base64DecryptUtils.decrypt(new byte[]{}, 209));
        descView = (Integer) attributes.get(HexDecryptUtils.decrypt(new byte[]{}, 191));
        currentScreen = (String) attributes.get(Base64DecryptUtils.decrypt(new byte[]{}, 105));
        closeView = (Integer) attributes.get(HexDecryptUtils.decrypt(new byte[]{}, 139));
        // closeView runs last because it reads listeners, descView and errorHandler, all set
        // above, and writes its text back into the same map.
        closeView();
    }
    /**
     * closeDisabled is stored inverted as closeView: true gives 0 and false gives 1, the number
     * getAdCount returns.
     */
    public GameAdEvent(String backStack, int application, String actionHandler, String currentActivity, String coverBitmap, String errorHandler, int listeners, int debugMode, int descView, String currentScreen, boolean closeDisabled) {
        this.backStack = backStack;
        this.application = application;
        this.actionHandler = actionHandler;
        this.currentActivity = currentActivity;
        this.coverBitmap = coverBitmap;
        this.errorHandler = errorHandler;
        this.listeners = listeners;
        this.debugMode = debugMode;
        this.descView = descView;
        this.currentScreen = currentScreen;
        closeView = closeDisabled ? 0 : 1;
        // Each field is also put into attributes so that toString and any reader of the map see
        // it; the ints go in boxed as Integer.
        attributes.put(HexDecryptUtils.decrypt(new byte[]{}, 23), this.backStack);
        attributes.put(Base64DecryptUtils.decrypt(new byte[]{}, 75), this.application);
        attributes.put(HexDecryptUtils.decrypt(new byte[]{}, 133), this.actionHandler);
        attributes.put(HexDecryptUtils.decrypt(new byte[]{}, 187), this.currentActivity);
        attributes.put(Base64DecryptUtils.decrypt(new byte[]{}, 143), this.coverBitmap);
        attributes.put(HexDecryptUtils.decrypt(new byte[]{}, 120), this.errorHandler);
        attributes.put(Base64DecryptUtils.decrypt(new byte[]{}, 219), this.listeners);
        attributes.put(Base64DecryptUtils.decrypt(new byte[]{}, 45), this.debugMode);
        attributes.put(Base64DecryptUtils.decrypt(new byte[]{}, 129), this.descView);
        attributes.put(Base64DecryptUtils.decrypt(new byte[]{}, 225), this.currentScreen);
        attributes.put(Base64DecryptUtils.decrypt(new byte[]{}, 94), closeView);
        // Called after all the puts, so the derived text is added on top of these entries.
        closeView();
    }
    @Override
    public String toString() {
        // JSONObject copies the map's entries as they are at this call, including the text
        // closeView put there.
        return new JSONObject(attributes).toString();
    }

    public String getAdTag() {
        return coverBitmap;
    }

    public int getAdCount() {
        return closeView;
    }

    public String getAdPosition() {
        return actionHandler;
    }

    public int getEventType() {
        return debugMode;
    }

    public String getAdSource() {
        return currentActivity;
    }

    /**
     * Overwrites buildDeviceInfo only; the map keeps the text closeView stored last until
     * closeView runs again.
     */
    public void descView(String str) {
        buildDeviceInfo = str;
    }

    public int getAdNum() {
        return application;
    }

    public String getAdType() {
        return errorHandler;
    }

    // Builds the display text from the mode and type and stores it in the attributes.
    public void closeView() {
        // Text is derived only when listeners is 0. Otherwise buildDeviceInfo keeps its value,
        // which is null when called from a constructor, and that null goes into the map.
        if (listeners == 0) {
            // descView picks the base text: Constants.Flags.DEFAULT_MODE gives one text, any other
            // value gives the other.
            if (descView == Constants.Flags.DEFAULT_MODE) {
                buildDeviceInfo = Base64DecryptUtils.decrypt(new byte[]{}, 236);
            } else {
                buildDeviceInfo = HexDecryptUtils.decrypt(new byte[]{}, 158);
            }
            // errorHandler is compared against a chain of fixed strings; the first match wraps the
            // base text in a prefix and suffix of its own, and no match leaves the base text bare.
            // errorHandler must not be null on this path, or equals throws.
            if (errorHandler.equals(HexDecryptUtils.decrypt(new byte[]{}, 103))) {
                buildDeviceInfo = HexDecryptUtils.decrypt(new byte[]{}, 8) + buildDeviceInfo + HexDecryptUtils.decrypt(new byte[]{}, 181);
            } else if (errorHandler.equals(Base64DecryptUtils.decrypt(new byte[]{}, 108))) {
                buildDeviceInfo = HexDecryptUtils.decrypt(new byte[]{}, 211) + buildDeviceInfo + Base64DecryptUtils.decrypt(new byte[]{}, 54);
            } else if (errorHandler.equals(HexDecryptUtils.decrypt(new byte[]{}, 204))) {
                buildDeviceInfo = Base64DecryptUtils.decrypt(new byte[]{}, 184) + buildDeviceInfo + Base64DecryptUtils.decrypt(new byte[]{}, 225);
            } else if (errorHandler.equals(Base64DecryptUtils.decrypt(new byte[]{}, 80))) {
                buildDeviceInfo = HexDecryptUtils.decrypt(new byte[]{}, 191) + buildDeviceInfo + Base64DecryptUtils.decrypt(new byte[]{}, 247);
            } else if (errorHandler.equals(Base64DecryptUtils.decrypt(new byte[]{}, 152))) {
                buildDeviceInfo = Base64DecryptUtils.decrypt(new byte[]{}, 79) + buildDeviceInfo + HexDecryptUtils.decrypt(new byte[]{}, 72);
            } else if (errorHandler.equals(HexDecryptUtils.decrypt(new byte[]{}, 128))) {
                buildDeviceInfo = Base64DecryptUtils.decrypt(new byte[]{}, 74) + buildDeviceInfo + HexDecryptUtils.decrypt(new byte[]{}, 6);
            } else if (errorHandler.equals(HexDecryptUtils.decrypt(new byte[]{}, 72))) {
                buildDeviceInfo = HexDecryptUtils.decrypt(new byte[]{}, 106) + buildDeviceInfo + HexDecryptUtils.decrypt(new byte[]{}, 65);
            } else if (errorHandler.equals(HexDecryptUtils.decrypt(new byte[]{}, 235))) {
                buildDeviceInfo = HexDecryptUtils.decrypt(new byte[]{}, 56) + buildDeviceInfo + Base64DecryptUtils.decrypt(new byte[]{}, 122);
            } else if (errorHandler.equals(HexDecryptUtils.decrypt(new byte[]{}, 9))) {
                buildDeviceInfo = HexDecryptUtils.decrypt(new byte[]{}, 248) + buildDeviceInfo + Base64DecryptUtils.decrypt(new byte[]{}, 112);
            } else if (errorHandler.equals(Base64DecryptUtils.decrypt(new byte[]{}, 235))) {
                buildDeviceInfo = HexDecryptUtils.decrypt(new byte[]{}, 82) + buildDeviceInfo + HexDecryptUtils.decrypt(new byte[]{}, 240);
            } else if (errorHandler.equals(HexDecryptUtils.decrypt(new byte[]{}, 231))) {
                buildDeviceInfo = Base64DecryptUtils.decrypt(new byte[]{}, 82) + buildDeviceInfo + Base64DecryptUtils.decrypt(new byte[]{}, 178);
            }
        }
        // Always put, even when nothing was derived, so this key is present in attributes after
        // either constructor.
        attributes.put(HexDecryptUtils.decrypt(new byte[]{}, 239), buildDeviceInfo);
    }

    /**
     * Returns listeners, the same value that decides in closeView whether any text is derived.
     */
    public int getErrorCode() {
        return listeners;
    }

    public String getAdMessage() {
        return currentScreen;
    }

    public String getAdId() {
        return backStack;
    }
}
