/*
 * Resolves the name of the current process and compares it with the package name to tell the main
 * process from the others. getCurrentProcessName tries three sources in a fixed order: reflection,
 * then a file read, then the running-process list. It moves on only when the previous source gave
 * an empty string. The first two sources catch every Throwable and return "", which is what lets
 * the chain fall through. No state is kept between calls.
 */
package app.core.util.runtime.common;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.List;

public final class AdConstants {
    /**
     * 获取当前进程名
     */
    public static String getCurrentProcessName(Context context) {
        String currentProcessName = getProcessNameFromReflection(context);
        // An empty result from reflection (class or method not found, an exception, or a
        // non-String return) triggers the file read; the running-process list is consulted only
        // when both earlier sources are empty.
        if (currentProcessName.isEmpty()) {
            currentProcessName = readProcessNameFromFile();
            if (currentProcessName.isEmpty()) {
                currentProcessName = getRunningProcessName(context);
            }
        }
        return currentProcessName;
    }

    /**
     * 判断是否为主进程
     */
    public static boolean isMainProcess(Context context) {
        String mainProcessName = context.getPackageName();
        String currentProcessName = getCurrentProcessName(context);
        return mainProcessName.equals(currentProcessName) && currentProcessName.length() > 0;
    }

    /**
     * 根据Pid得到进程名  *
     */
    public static String getRunningProcessName(Context context) {
        // 获取当前进程id
        int pid = android.os.Process.myPid();
        // Looks up the system service named by the HexDecryptUtils string and casts it to
        // ActivityManager; the pid from myPid is matched against its list below.
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 245));
        List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager.getRunningAppProcesses();
        // getRunningAppProcesses may return null, which is mapped to the same "" the loop end uses
        // for "not found".
        if (appProcesses == null) {
            return "";
        }
        // Linear scan: the first entry whose pid equals this process's pid supplies the name, e.g.
        // own pid 1234 matches only the entry with pid 1234.
        for (ActivityManager.RunningAppProcessInfo info : appProcesses) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return "";
    }

    /**
     * 通过反射的方式获取当前进程的名字
     * 包名就是进程名，如果设置了process就不是了
     */
    @SuppressLint("PrivateApi")
    public static String getProcessNameFromReflection(Context context) {
        // Starts as "", so every failure path below yields the empty string that
        // getCurrentProcessName treats as "try the next source".
        String currentProcessName = "";
        Class localClass;
        try {
            // Loads the class without running its static initializer (false), using the class
            // loader of Application; any failure ends the method with "".
            localClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 198), false, Application.class.getClassLoader());
        } catch (Throwable e) {
            e.printStackTrace();
            return currentProcessName;
        }
        String invokeMethod = HexDecryptUtils.decrypt(new byte[]{}, 165);
        Method localMethod;
        try {
            // A declared no-argument method is made accessible and invoked with a null receiver,
            // so it must be static; a null or non-String result leaves the name "".
            localMethod = localClass.getDeclaredMethod(invokeMethod);
            localMethod.setAccessible(true);
            Object invoke = localMethod.invoke(null);
            if (invoke instanceof String) {
                currentProcessName = (String) invoke;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return currentProcessName;
    }

    // 从文件中读取进程名，最多读取256个字节，遇到0或读完即停止
    public static String readProcessNameFromFile() {
        String newName = Base64DecryptUtils.decrypt(new byte[]{}, 26);
        FileInputStream in = null;
        try {
            in = new FileInputStream(newName);
            byte[] nameBytes = new byte[256];
            int i;
            int index = 0;
            // A 0 byte or end of stream (-1) both fail "> 0" and stop the loop. Because read()
            // runs before the index check, one extra byte is consumed and dropped when the
            // 256-byte cap is hit. For example, the bytes 'a','b',0 give index 2.
            while ((i = in.read()) > 0 && index < 256) {
                nameBytes[index++] = (byte) i;
            }

            if (index > 0) {
                // The charset name also comes from Base64DecryptUtils; an unsupported name throws,
                // is caught below, and gives "".
                return new String(nameBytes, 0, index, Base64DecryptUtils.decrypt(new byte[]{}, 232));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Runs on both the early return and the exception path; in stays null when the file
            // could not be opened.
            try {
                if (in != null)
                    in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return "";
    }
}
