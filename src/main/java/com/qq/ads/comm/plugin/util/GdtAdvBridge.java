/*
 * Forwards each operation to gdtadv's getVresult, getZresult or getobjresult, passing a fixed
 * numeric code per method, the constant 1 and the call's own arguments, and casts the result where
 * a value is returned. The volatile static fields hold state shared across threads.
 * DeviceIdProvider supplies device identifiers through its interface methods, and InitTask runs
 * runInit between two checkFlag calls.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.util.Pair;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.GdtContext;
import com.qq.e.comm.plugin.device.DeviceIdType;

import org.json.JSONObject;

import yaq.gdtadv;

/**
 * gdtadv桥接类，逻辑全部在gdtadv
 */
public class GdtAdvBridge {
    public static volatile boolean initialized;
    public static volatile int state;
    public static volatile boolean debugEnabled;
    /**
     * Both token fields are fetched from gdtadv when the class is initialized, so gdtadv must be
     * usable before this class is first touched.
     */
    public static volatile String primaryToken = getPrimaryToken();
    public static volatile String secondaryToken = getSecondaryToken();
    public static volatile long startTime = 0L;
    public static volatile int logLevel = 1;
    public static volatile boolean closed = false;
    public static volatile boolean reportEnabled;

    public static final class DeviceIdProvider implements com.tencent.turingfd.sdk.ams.au.u {

        private final Context context;

        private final boolean enabled;

        /**
         * enabled only affects b(); the other three methods ignore it.
         */
        public DeviceIdProvider(Context context, boolean enabled) {
            this.context = context;
            this.enabled = enabled;
        }

        @Override
        public String a() {
            return DeviceIdType.ANDROIDID.getProvider().getId(context);
        }

        @Override
        public String b() {
            // Returns null when the provider was built with enabled false.
            return enabled ? GdtContext.getInstance().getDeviceStatus().extraDeviceId : null;
        }

        @Override
        public String c() {
            // Always returns null.
            return null;
        }

        @Override
        public String d() {
            return DeviceIdType.IMEI.getProvider().getId(context);
        }
    }

    public static final class InitTask implements Runnable {
        @Override
        public void run() {
            Object[] args = new Object[1];
            args[0] = Thread.currentThread().getName();
            Logger2.debug(HexDecryptUtils.decrypt(new byte[0], 31), args);

            // checkFlag(true) and checkFlag(false) bracket runInit. If runInit throws, the closing
            // checkFlag(false) call never runs.
            checkFlag(true);

            runInit();

            checkFlag(false);
        }
    }

    public static void runInit() {
        gdtadv.getVresult(234, 1);
    }

    public static void initWithContext(Context context) {
        gdtadv.getVresult(235, 1, context);
    }

    public static void submitEvent(JsonWrapper wrapper, String value) {
        gdtadv.getVresult(236, 1, wrapper, value);
    }

    public static void submitRecord(com.tencent.turingfd.sdk.ams.au.t param) {
        gdtadv.getVresult(237, 1, param);
    }

    public static void logMessage(String message) {
        gdtadv.getVresult(238, 1, message);
    }

    public static void logPair(String first, String second) {
        gdtadv.getVresult(239, 1, first, second);
    }

    public static void sendJson(JSONObject json, String sceneType) {
        gdtadv.getVresult(240, 1, json, sceneType);
    }

    public static void sendJsonFlagged(boolean flag, JSONObject json, String sceneType) {
        gdtadv.getVresult(241, 1, flag, json, sceneType);
    }

    public static boolean checkFlag(boolean flag) {
        return gdtadv.getZresult(242, 1, flag);
    }

    public static String getSecondaryToken() {
        // Throws ClassCastException if gdtadv returns anything other than a String.
        return (String) gdtadv.getobjresult(243, 1);
    }

    public static void storeToken(String token) {
        gdtadv.getVresult(244, 1, token);
    }

    public static String getPrimaryToken() {
        return (String) gdtadv.getobjresult(245, 1);
    }

    public static Pair<String, String> getTokenPair() {
        // An unchecked raw cast, so a Pair with other element types fails only where its elements
        // are used as Strings.
        return (Pair) gdtadv.getobjresult(246, 1);
    }

    public static boolean isEnabled() {
        return gdtadv.getZresult(247, 1);
    }

    public static void resetState() {
        gdtadv.getVresult(248, 1);
    }

    public static void flushState() {
        gdtadv.getVresult(249, 1);
    }
}
