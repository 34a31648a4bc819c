/*
 * Sends stored event batches to a server and keeps retry work on a background thread. A lazily
 * created singleton starts a HandlerThread and wraps its looper in a RetryScheduler, to which
 * dispatch forwards message codes. uploadBatch reads a batch from EventDatabase, and uploadData
 * turns its JSON into a gzipped, encrypted byte array and posts it to the server URL from
 * EnvironmentInfo. handleResponse reads the reply's status to decide success. Only after a success
 * are the uploaded event rows deleted, so failed data stays stored for a later attempt.
 */
package com.xiaomi.onetrack.retry;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.ByteStringCodec;
import com.xiaomi.onetrack.config.ConfigManager;
import com.xiaomi.onetrack.config.CryptoUtils;
import com.xiaomi.onetrack.net.HttpUtil;
import com.xiaomi.onetrack.response.ResponseProcessor;
import com.xiaomi.onetrack.util.EnvironmentInfo;
import com.xiaomi.onetrack.util.LogUtil;
import com.xiaomi.onetrack.util.StreamUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 上传管理：重试、加密、发送
 */
public class UploadManager {
    public static final String NAME = null;

    public static final String KEY = null;

    public static final String VALUE = null;

    private static final String TAG = null;

    private static final String PREFIX = null;

    private static final String SUFFIX = null;

    /**
     * Assigned once in the constructor through startWorkerThread; dispatch checks it for null
     * before use.
     */
    private RetryScheduler workerHandler;

    /**
     * Holder idiom: INSTANCE is built when this class is first initialized, and JVM class
     * initialization makes that happen once, even across threads.
     */
    public static class InstanceHolder{
        private static final UploadManager INSTANCE = new UploadManager();

        private InstanceHolder() {}

        public static UploadManager getInstance(){
            return INSTANCE;
        }
    }

    public static UploadManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private UploadManager() {
        startWorkerThread();
    }

    /**
     * The thread must be started before getLooper, because HandlerThread.getLooper returns null
     * for a thread that is not alive; on a live thread it waits until the looper exists.
     */
    private void startWorkerThread() {
        HandlerThread handlerThread = new HandlerThread(HexDecryptUtils.decrypt(new byte[]{}, 181));
        handlerThread.start();
        workerHandler = new RetryScheduler(handlerThread.getLooper());
    }

    /**
     * Synchronized so concurrent callers reach the scheduler one at a time; without a scheduler
     * the request is only logged and dropped.
     */
    public synchronized void dispatch(int code, boolean needDelay) {
        if (workerHandler != null) {
            workerHandler.scheduleMessage(code, needDelay);
        } else {
            LogUtil.error(
                HexDecryptUtils.decrypt(new byte[]{}, 214),
                Base64DecryptUtils.decrypt(new byte[]{}, 137)
            );
        }
    }

    /**
     * 上传一批事件组
     *
     * @return true->上传成功或组中无数据
     */
    public boolean uploadBatch(int batchId) {
        LogUtil.debug(
            HexDecryptUtils.decrypt(new byte[]{}, 90),
            HexDecryptUtils.decrypt(new byte[]{}, 100));

        // Each pass queries the same batchId again. The loop repeats only when the upload
        // succeeded, the delete removed at least one row and the batch is not marked last.
        while (true) {
            EventBatch batch = EventDatabase.getInstance().queryBatch(batchId);
            if (batch == null) {
                LogUtil.debug(
                    HexDecryptUtils.decrypt(new byte[]{}, 137),
                    HexDecryptUtils.decrypt(new byte[]{}, 3) + batchId
                );
                return true;
            } else {
                // The ids are taken before uploading, so the delete afterwards removes exactly the
                // rows that were sent.
                ArrayList<Long> eventIds = batch.eventIds;
                boolean result = uploadData(batch.data);
                LogUtil.debug(
                    HexDecryptUtils.decrypt(new byte[]{}, 226),
                    HexDecryptUtils.decrypt(new byte[]{}, 34) + result
                );

                if (result) {
                    // A count of 0 means no rows were removed; the method still reports true
                    // because the upload itself succeeded, and stopping here keeps the loop from
                    // resending the same rows.
                    if (EventDatabase.getInstance().deleteEvents(eventIds) == 0) {
                        LogUtil.error(
                            Base64DecryptUtils.decrypt(new byte[]{}, 57),
                            HexDecryptUtils.decrypt(new byte[]{}, 162),
                            new Throwable()
                        );
                        return true;
                    } else if(batch.isLast) {
                        LogUtil.debug(
                            Base64DecryptUtils.decrypt(new byte[]{}, 148),
                            Base64DecryptUtils.decrypt(new byte[]{}, 183) + batchId
                        );
                        return true;
                    }
                } else {
                    // A failed upload returns at once and deletes nothing, so the events stay in
                    // the database.
                    return false;
                }
            }
        }

    }

    /**
     * 将Json数据加密发送至服务端
     *
     * @param data Json数据
     * @return 是否发送成功
     */
    private boolean uploadData(JSONArray data) {
        // Order matters: JSON text, then gzip, then encryption, then POST. If gzip or encrypt
        // yields null, reading encrypted.length throws, and the catch turns that into false.
        try {
            String serverUrl = EnvironmentInfo.getInstance().getServerUrl();
            String jsonStr = data.toString();
            LogUtil.debug(
                Base64DecryptUtils.decrypt(new byte[]{}, 96),
                Base64DecryptUtils.decrypt(new byte[]{}, 34) + jsonStr
            );

            // gzip + encrypt
            final byte[] encrypted = encrypt(gzip(jsonStr));
            LogUtil.debug(
                HexDecryptUtils.decrypt(new byte[]{}, 136),
                Base64DecryptUtils.decrypt(new byte[]{}, 164) +
                jsonStr.length() + Base64DecryptUtils.decrypt(new byte[]{}, 45) +
                encrypted.length
            );

            // The returned string is the response body; a null or empty body falls through to
            // false.
            String uploadResponse = HttpUtil.postBytes(
                serverUrl,
                encrypted
            );
            LogUtil.debug(
                Base64DecryptUtils.decrypt(new byte[]{}, 118),
                Base64DecryptUtils.decrypt(new byte[]{}, 253) + uploadResponse
            );

            if (!TextUtils.isEmpty(uploadResponse)) {
                return handleResponse(uploadResponse);
            }
        } catch (Exception e) {
            LogUtil.error(
                HexDecryptUtils.decrypt(new byte[]{}, 253),
                Base64DecryptUtils.decrypt(new byte[]{}, 170),
                e
            );
        }
        return false;
    }


    /**
     * 处理服务器返回的响应信息
     *
     * @param response 响应信息
     * @return 是否成功
     */
    private boolean handleResponse(final String response) {
        // optInt returns 0 when the field is absent or not numeric, so such a reply takes the same
        // branch as status 0.
        boolean result = false;
        try {
            JSONObject obj = new JSONObject(response);

            final int status = obj.optInt(
                HexDecryptUtils.decrypt(new byte[]{}, 227)
            );

            switch (status) {
                case 0:
                    LogUtil.debug(
                        Base64DecryptUtils.decrypt(new byte[]{}, 176),
                        Base64DecryptUtils.decrypt(new byte[]{}, 67)
                    );

                    // Only status 0 passes the reply on for further processing and marks the
                    // upload successful.
                    ResponseProcessor.process(obj);
                    result = true;
                    break;
                // Status -3 requests a fresh config but leaves result false, so the batch is kept
                // for another try.
                case -3:
                    LogUtil.error(
                        HexDecryptUtils.decrypt(new byte[]{}, 248),
                        HexDecryptUtils.decrypt(new byte[]{}, 162)
                    );
                    ConfigManager.getInstance().fetchConfig();
                    break;
                // Any other status, e.g. -1, is logged with its value and counts as a failure.
                default:
                    LogUtil.error(
                        HexDecryptUtils.decrypt(new byte[]{7, 119, 27, 116, 21, 113, 20, 102, 35, 77, 42, 67, 45, 72}, 82),
                        HexDecryptUtils.decrypt(new byte[]{}, 10) + status
                    );
                    break;
            }
        } catch (Exception e) {
            LogUtil.error(
                Base64DecryptUtils.decrypt(new byte[]{}, 82),
                Base64DecryptUtils.decrypt(new byte[]{}, 226),
                e
            );
        }
        return result;
    }

    /**
     * GZip压缩
     *
     * @param text 待压缩信息
     */
    private static byte[] gzip(final String text) {
        GZIPOutputStream gzip = null;
        ByteArrayOutputStream out = null;
        try {
            // The initial capacity is the input's byte length; compressed output is usually
            // smaller, and the buffer grows if it is not.
            out = new ByteArrayOutputStream(
                text.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 201)).length
            );
            gzip = new GZIPOutputStream(out);
            gzip.write(text.getBytes(
                Base64DecryptUtils.decrypt(new byte[]{}, 10)
            ));
            // finish writes the remaining compressed data and the gzip trailer; reading the buffer
            // before it would give truncated output.
            gzip.finish();
            return out.toByteArray();
        } catch (Exception e) {
            LogUtil.error(
                HexDecryptUtils.decrypt(new byte[]{}, 16),
                HexDecryptUtils.decrypt(new byte[]{}, 22) + e.toString()
            );
        } finally {
            // Both streams are closed after the result has been copied out, so closing cannot
            // affect the returned bytes.
            StreamUtil.closeQuietly(out);
            StreamUtil.closeQuietly(gzip);
        }
        return null;
    }

    /**
     * 加密数据
     *
     * @param content 内容体
     * @return 加密后内容体
     */
    private byte[] encrypt(final byte[] content) {
        // A null here comes from a failed gzip and is passed on as null.
        if (content == null) {
            LogUtil.error(
                Base64DecryptUtils.decrypt(new byte[]{}, 230),
                Base64DecryptUtils.decrypt(new byte[]{}, 182)
            );
            return null;
        } else {
            // The key is decoded from the first ConfigManager value on every call, so a changed
            // config value applies to the next upload.
            return CryptoUtils.encrypt(
                content,
                ByteStringCodec.decode(
                    ConfigManager.getInstance().getValues()[0]
                )
            );
        }
    }
}
