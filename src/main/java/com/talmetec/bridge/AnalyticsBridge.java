/*
 * Relays events from callers to one process-wide Callback and declares a set of native entry
 * points. Callers register a Callback with setListener, and forwardEvent then delivers each type,
 * key and message to it.
 */
package com.talmetec.bridge;

import android.util.Log;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class AnalyticsBridge {

    /**
     * Only one listener is held at a time. A later setListener call replaces the earlier one, and
     * setting null makes forwardEvent fall back to logging.
     */
    private static Callback listener;

    public interface Callback{
        void onEvent(int type, String eventKey, String msg);
    }

    public static void setListener(Callback listener) {
        AnalyticsBridge.listener = listener;
    }

    // Hands the event to the registered callback, or logs an error when none is set
    public static void forwardEvent(int type, String eventKey, String msg){
        // The field is read once into a local so that the null check and the call use the same
        // reference, even if setListener changes the field in between.
        Callback callback = listener;
        if( callback != null ) {
            callback.onEvent(type, eventKey, msg);
        }
        else{
            Log.e(HexDecryptUtils.decrypt(new byte[]{}, 53), HexDecryptUtils.decrypt(new byte[]{}, 225));
        }
    }

    /**
     * These methods have no Java body, so calling any of them before their native library is
     * loaded throws UnsatisfiedLinkError.
     */
    public static native void BXbOyG();
    public static native void DhKccWZrSP();


    public static native void cbUrzczDvPG(int type, String eventKey, int params);

    public static native void GrARIwMfbumglOK(String eventName);

    public static native void dKQbhBqfGW(String eventName, String eventId, float value);

    public static native void DmxqGvBAMYnFch(String eventName, int keyId, float value);

    public static native void NbnK(String eventName, int keyId, float value);

    public static native void eqMgq(String eventName, int keyId, float value);

    public static native void pfIGATZbwBPSmtkZM(String eventName, String stringId, float floatValue);


    public static native void yYjt(String tag, String eventName, String eventData, String value);

    public static native void zbzqdNwKcnFRIpKC(String event, String payKey, String detail, String extra);


    public static native void WwcxYhtNRJ();


    public static native void gQJZsFXysviwQwdgUX(String eventSign, float eventValue);

    public static native void gHxRdVptbtBDfyr();

    public static native void rWbbKGyNCwkeJqT(int level);

    public static native void ddRiUL(String eventName, String eventParams);

    public static native void iWHLo();

    public static native void piIJPQi(String key);

    public static native void xMyWVjf();


}
