/*
 * Keeps a fallback on-disk log of events, one file per day in a directory under the app's files
 * directory. Each line holds a JSON object of track name and data, encrypted with
 * EventDatabase.encrypt and then encoded by ByteStringCodec. Records are written by writeRecord on
 * the caller's thread, or handed by enqueueRecord to a RecordWriteTask on TaskExecutor.
 * dispatchPending starts a PendingEventDispatcher that reads today's file, replays the events to a
 * listener and deletes the files. The static available and loading flags gate replay, and marker
 * files in the files directory are checked or switched. Methods that touch the log directory are
 * synchronized on the class, so reads, writes and cleanup do not interleave.
 */
package com.xiaomi.onetrack.retry;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.api.EventListener;
import com.xiaomi.onetrack.app.AppContextHolder;
import com.xiaomi.onetrack.config.ByteStringCodec;
import com.xiaomi.onetrack.util.LogUtil;
import com.xiaomi.onetrack.util.StreamUtil;
import com.xiaomi.onetrack.retry.TaskExecutor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 磁盘存储模型
 */
public class LogFileStore {

    public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 9);

    public static final long STATE_IDLE = 0;
    public static final long STATE_ACTIVE = 1;
    public static final long STATE_PAUSED = 2;
    public static final String DIR_NAME = HexDecryptUtils.decrypt(new byte[]{}, 226);
    /**
     * A String.format pattern that takes today's date string from dateFormat, giving one file name
     * per calendar day.
     */
    private static String fileNameFormat = HexDecryptUtils.decrypt(new byte[]{}, 70);
    /**
     * SimpleDateFormat is not thread-safe; every use here is inside a synchronized static method,
     * which serializes access to this shared instance.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(Base64DecryptUtils.decrypt(new byte[]{}, 219));

    private static final String FLAG_ENABLED_FILE = HexDecryptUtils.decrypt(new byte[]{}, 119);
    private static final String FLAG_DISABLED_FILE = Base64DecryptUtils.decrypt(new byte[]{}, 102);

    /**
     * 是否允许磁盘存储
     */
    private static boolean enabled = false;

    /**
     * 磁盘存储是否可用
     */
    private static volatile boolean available = true;

    /**
     * 磁盘存储是否正在加载
     */
    private static volatile boolean loading = false;

    public static boolean isAvailable() {
        // Replay is allowed only while no load is running and the last disk operation has not
        // marked the store unavailable.
        return !LogFileStore.loading && LogFileStore.available;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * 保存事件到磁盘文件
     */
    public static void saveRecord(String trackName, String data) {
        // Writes on the calling thread, which blocks while any other synchronized method holds the
        // class lock.
        writeRecord(trackName, data);
    }

    public static void enqueueRecord(String trackName, String data) {
        TaskExecutor.execute(new RecordWriteTask(trackName, data));
    }

    /**
     * 将事件写到磁盘文件里，json对象根据byte[]的格式存储
     */
    private static synchronized void writeRecord(String trackName, String data) {
        // The file name comes from the current date, so a write after midnight starts a new file.
        String todayStr = dateFormat.format(new Date());
        String fileName = String.format(fileNameFormat, todayStr);
        File file = new File(getLogDir(), fileName);
        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;
        try {
            // 文件不存在则创建
            if (!file.exists()) {
                if (file.getParentFile().exists()) {
                    file.createNewFile();
                } else {
                    (new File(file.getParentFile().getAbsolutePath())).mkdirs();
                    file.createNewFile();
                }
            }
            JSONObject event = new JSONObject();
            event.put(HexDecryptUtils.decrypt(new byte[]{}, 41), trackName);
            event.put(HexDecryptUtils.decrypt(new byte[]{}, 233), data);
            byte[] encode = EventDatabase.encrypt(event.toString());
            // Append mode keeps the records already written to today's file.
            fileWriter = new FileWriter(file, true);
            bufferedWriter = new BufferedWriter(fileWriter);
            // Each record goes on its own line because readPendingRecords decodes the file one
            // line at a time.
            bufferedWriter.write(ByteStringCodec.encode(encode));
            bufferedWriter.newLine();
            // A successful write marks the store available again, even after cleanLogFiles has set
            // it false.
            available = true;
        } catch (Exception e) {
            // On failure the record is dropped and only logged.
            LogUtil.error(HexDecryptUtils.decrypt(new byte[]{}, 182), Base64DecryptUtils.decrypt(new byte[]{}, 101) + e.toString());
            e.printStackTrace();
        } finally {
            StreamUtil.closeQuietly(bufferedWriter);
            StreamUtil.closeQuietly(fileWriter);
        }
    }

    public static synchronized void dispatchPending(EventListener callback) {
        // Returns while a load is in progress or the store is unavailable. It replays only with a
        // non-null callback and a missing marker file. loading is set before the task is
        // submitted, so repeat calls return here until the dispatcher calls setLoading(false).
        if (!isAvailable()) {
            return;
        } else if (callback != null && isFlagMissing()) {
            LogFileStore.loading = true;
            TaskExecutor.execute(new PendingEventDispatcher(callback));
        }
    }

    /**
     * 读取当日文件中的事件，最多保留最后100条
     */
    public static synchronized List<JSONObject> readPendingRecords() {
        String todayStr = dateFormat.format(new Date());
        String fileName = String.format(fileNameFormat, todayStr);
        File file = new File(getLogDir(), fileName);
        if (file.exists()) {
            List<JSONObject> arrList = new ArrayList<>();
            FileReader fileReader = null;
            BufferedReader bufferedReader = null;
            try {
                fileReader = new FileReader(file);
                bufferedReader = new BufferedReader(fileReader);
                String line;
                // A line that fails to decode, decrypt or parse throws and stops reading, but the
                // records parsed before it are still returned.
                while ((line = bufferedReader.readLine()) != null) {
                    byte[] decode = ByteStringCodec.decode(line);
                    String decoded = EventDatabase.decrypt(decode);
                    JSONObject json = new JSONObject(decoded);
                    arrList.add(json);
                }
            } catch (Exception e) {
                LogUtil.error(Base64DecryptUtils.decrypt(new byte[]{}, 13), HexDecryptUtils.decrypt(new byte[]{}, 70) + e.toString());
                e.printStackTrace();
            } finally {
                StreamUtil.closeQuietly(bufferedReader);
                StreamUtil.closeQuietly(fileReader);
            }
            if (arrList.size() > 100) {
                // Keeps the newest 100 lines, e.g. 250 lines give subList(150, 250), a view of the
                // last 100.
                arrList = arrList.subList(arrList.size() - 100, arrList.size());
            }
            if (arrList.size() > 0) {
                available = true;
            }
            return arrList;
        }
        // null means there is no file for today; an empty list means the file exists but gave no
        // records.
        return null;
    }

    public static synchronized void cleanLogFiles(boolean removeAll) {
        try {
            File logDir = new File(getLogDir());
            if (!logDir.exists() || !logDir.isDirectory()) {
                available = false;
                return;
            }
            String todayStr = dateFormat.format(new Date());
            String fileName = String.format(fileNameFormat, todayStr);
            File[] files = logDir.listFiles();
            for (int i = 0; i < files.length; i++) {
                // With removeAll false, today's file (matched case-insensitively) is kept and
                // older ones are deleted; directories inside are never deleted.
                if (files[i].isFile() && (removeAll || !files[i].getName().equalsIgnoreCase(fileName))) {
                    files[i].delete();
                }
            }
            // Once the directory has no entries left, available becomes false, and dispatchPending
            // returns early until a later write or read sets it back.
            if (logDir.listFiles().length == 0) {
                available = false;
            }
        } catch (Exception e) {
            LogUtil.error(HexDecryptUtils.decrypt(new byte[]{}, 38), HexDecryptUtils.decrypt(new byte[]{}, 150) + e.toString());
            e.printStackTrace();
        }
    }

    private static String getLogDir() {
        return AppContextHolder.getContext().getFilesDir().getAbsolutePath() + File.separator + Base64DecryptUtils.decrypt(new byte[]{}, 129);
    }

    public static boolean setLoading(boolean val) {
        // Returns the value just assigned.
        return loading = val;
    }

    public static void setEnabled(boolean val) {
        enabled = val;
    }

    public static boolean isFlagMissing() {
        // True when the marker file in the files directory is absent; dispatchPending replays only
        // in that case.
        File flag = new File(AppContextHolder.getContext().getFilesDir(), HexDecryptUtils.decrypt(new byte[]{}, 172));
        return !flag.exists();
    }

    /**
     * 创建其中一个标记文件，并删除另一个
     */
    public static void switchFlagFiles(boolean newEnabled) {
        File enabledFlag = new File(AppContextHolder.getContext().getFilesDir(), HexDecryptUtils.decrypt(new byte[]{}, 127));
        File disabledFlag = new File(AppContextHolder.getContext().getFilesDir(), Base64DecryptUtils.decrypt(new byte[]{}, 133));
        // createNewFile leaves an existing marker in place; an IOException is logged, and the
        // other marker may then remain.
        try {
            if (newEnabled) {
                enabledFlag.createNewFile();
                if (disabledFlag.exists()) {
                    disabledFlag.delete();
                }
            } else {
                disabledFlag.createNewFile();
                if (enabledFlag.exists()) {
                    enabledFlag.delete();
                }
            }
        } catch (IOException e) {
            LogUtil.error(HexDecryptUtils.decrypt(new byte[]{}, 192), Base64DecryptUtils.decrypt(new byte[]{}, 219) + newEnabled + HexDecryptUtils.decrypt(new byte[]{}, 52), e);
        }
    }
}
