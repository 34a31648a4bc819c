/*
 * Keeps one static EventListener and passes events to it through wTuVTQuvuXn, logging an error
 * instead when no listener is set. The five native methods have their bodies in native code rather
 * than in Java.
 */
package com.allanor;

import android.util.Log;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class ewytee {
    /**
     * Shared by every caller because it is static; null until setListener runs, and each later
     * call replaces it.
     */
    private static EventListener listener;

    public static final int VALUE_ZERO = 0 ;
    public static final int VALUE_ONE = 1 ;
    public static final int VALUE_TWO = 2 ;
    public static final int VALUE_THREE = 3 ;
    public static final int VALUE_FOUR = 4 ;

    public interface EventListener {
        void onEvent(String event, int state, int value);
    }

    public static native void IpFZmkJWqfQWnWvBMp(int width,int height);
    public static native void UqWqqrhPxJbEhVNYX();
    public static native void xjBG(int layers,String edge,String blur ,float ratio,int strength);
    public static native void FiAsCoqiyWoyi(String modelPath,String langPath);
    public static native void mZMlD(int timeout);

    /**
     * Passes the three arguments to the listener unchanged; with no listener set the event is
     * dropped and only an error log line is written.
     */
    public static void wTuVTQuvuXn(String source, int what, int extra) {
        if(listener != null) {
            listener.onEvent(source, what, extra);
        } else {
            Log.e(HexDecryptUtils.decrypt(new byte[]{}, 8),HexDecryptUtils.decrypt(new byte[]{}, 64));
        }
    }

    /**
     * Passing null clears the listener, so later events take the logging branch in wTuVTQuvuXn.
     */
    public static void setListener(EventListener eventListener) {
        listener = eventListener ;
    }
}
