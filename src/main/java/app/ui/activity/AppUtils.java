/*
 * Reads integer flags from a FileCacheManager, taken from AppEnvironment or, when it has none,
 * opened from a path stored in an XML file under the app's files directory; isEnabled and both
 * flag loaders build on readIntValue. killAllTasks ends every app task, kills the app's other
 * listed processes, then this one.
 */
package app.ui.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import SdkRoot.core.common.common.xml.FileCacheManager;
import app.core.util.runtime.support.Logger2;

public class AppUtils {
    public static void sleep(int milliSecond) {
        try {
            Thread.sleep(milliSecond);
        } catch (InterruptedException e) {
            // Interruption is only printed, so the interrupt status is cleared and the sleep may
            // end early.
            e.printStackTrace();
        }
    }

    public static boolean loadFlag(){
        // Reads one fixed key through isEnabled, so an absent key reports true.
        boolean readValue = isEnabled(HexDecryptUtils.decrypt(new byte[]{},171));
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{},23), Base64DecryptUtils.decrypt(new byte[]{},145) +  readValue);
        return readValue;
    }

    public static int readIntValue(String key) {
        String cacheValue = "";
        // -1 marks missing: returned when no manager is found, the stored value is empty, or it
        // does not parse.
        int readValue = -1;
        FileCacheManager mConfigManager = lib.framework.core.base.AppEnvironment.getInstance().getConfigManager();
        // Fallback when the environment has no manager: the cache path comes from the XML file,
        // and an absent or empty path leaves the manager null.
        if (mConfigManager == null) {
            String xmlFileName = Base64DecryptUtils.decrypt(new byte[]{},200);
            String mFileCachePath = readXmlValue(xmlFileName);
            if (mFileCachePath != null && mFileCachePath.length() > 0) {
                mConfigManager = FileCacheManager.open(mFileCachePath);
            }
        }
        if (mConfigManager != null) {
            cacheValue = mConfigManager.getValue(key, "");
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{},121), HexDecryptUtils.decrypt(new byte[]{},213) + key + Base64DecryptUtils.decrypt(new byte[]{},150) + cacheValue);
            // A stored "12" yields 12, while "" returns -1 here and "abc" falls to the catch
            // below, also giving -1.
            if (TextUtils.isEmpty(cacheValue)) {
                return readValue;
            }
            try {
                readValue = Integer.parseInt(cacheValue);
            } catch (Exception e) {
                readValue = -1;
            }
        }
        return readValue;
    }

    /**
     * Returns the text of the first element anywhere under the XML file's root whose tag equals
     * parameter.
     */
    public static String readXmlValue(String parameter) {
        String xmlFilePath = lib.framework.core.base.AppEnvironment.getInstance().getContext().getFilesDir().getAbsolutePath()+ File.separator + HexDecryptUtils.decrypt(new byte[]{},147);
        File file = new File(xmlFilePath);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            // Refuse DOCTYPE declarations so no external entities get resolved; ignored where unsupported
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (Exception ignored) {
        }
        String readValue = null;
        try {
            FileInputStream xmlFileStream = new FileInputStream(file);
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document mainDoc = builder.parse(xmlFileStream);
            Element rootElement = mainDoc.getDocumentElement();
            NodeList childNodes = rootElement.getElementsByTagName(parameter);
            // item(0) is null when nothing matches, leaving the result null; a missing file or
            // parse error also returns null through the empty catch.
            Element valueItem = (Element) childNodes.item(0);
            if (valueItem != null) {
                readValue = valueItem.getTextContent();
            }
        } catch (Exception e) {
        }
        return readValue;
    }

    public static boolean isEnabled(String key) {
        // Only an exact 0 disables; a missing key reads as -1 and so counts as enabled.
        return readIntValue(key) != 0;
    }

    public static void killAllTasks(Activity context){
        ActivityManager am = (ActivityManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{},113));
        // AppTask listing exists only from Lollipop on, so older devices go straight to the
        // process loop.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.AppTask> appTaskList = am.getAppTasks();
            if(appTaskList != null) {
                for (ActivityManager.AppTask task : appTaskList) {
                    Logger2.info(Base64DecryptUtils.decrypt(new byte[]{},40), Base64DecryptUtils.decrypt(new byte[]{},108) + task.getTaskInfo());
                    task.finishAndRemoveTask();
                }
            }
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessList = am.getRunningAppProcesses();
        for(ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessList) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{},231), Base64DecryptUtils.decrypt(new byte[]{},147) + appProcess.processName);
            // The calling process is skipped so it can finish its activity before killing itself
            // last.
            if(appProcess.pid != android.os.Process.myPid()) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{},146), Base64DecryptUtils.decrypt(new byte[]{},231) + appProcess.processName);
                // killProcess takes effect only for processes sharing this app's uid.
                android.os.Process.killProcess(appProcess.pid);
            }
        }
        if (context != null && !context.isFinishing()) {
            context.finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public static boolean loadSecondFlag() {
        // Same rule as loadFlag under a second key: anything but 0, including a missing -1, is
        // enabled.
        boolean readValue = isEnabled(HexDecryptUtils.decrypt(new byte[]{}, 135));
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 241), Base64DecryptUtils.decrypt(new byte[]{},156) + readValue);
        return readValue;
    }
}
