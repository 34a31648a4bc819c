/*
 * Sends HTTP requests over HttpURLConnection and returns response bodies as strings. The get and
 * post overloads all funnel into request, which can turn a parameter map into an encoded query
 * through buildQuery. When signing is on, buildQuery appends a digest computed by sign. postBytes
 * sends a raw byte body with extra headers taken from ConfigManager and RequestInfo, and
 * isUrlReachable probes a URL while following redirects by hand. Each call opens its own
 * connection and releases streams and the connection in a finally block; the only shared state is
 * the static strings decrypted at class load.
 */
package com.xiaomi.onetrack.net;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.common.RequestInfo;
import com.xiaomi.onetrack.config.ConfigManager;
import app.core.util.runtime.support.DigestUtils;
import com.xiaomi.onetrack.util.LogUtil;
import com.xiaomi.onetrack.util.StreamUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HttpUtil {

    private static String LOG_TAG = Base64DecryptUtils.decrypt(new byte[]{}, 120);

    /**
     * Both values are in milliseconds (15000 for reads, 10000 for connecting) and are applied to
     * every connection this class opens.
     */
    public static final int READ_TIMEOUT = 15 * 1000;
    public static final int CONNECT_TIMEOUT = 10 * 1000;
    /**
     * Caps how many redirects isUrlReachable follows before it gives up and reports the URL as
     * usable.
     */
    private static final int MAX_REDIRECTS = 3;
    private static final String HEX_TEXT_104 = HexDecryptUtils.decrypt(new byte[]{}, 104);
    private static final String BASE64_TEXT_65 = Base64DecryptUtils.decrypt(new byte[]{}, 65);
    private static final String HEX_TEXT_213 = HexDecryptUtils.decrypt(new byte[]{}, 213);
    private static final String BASE64_TEXT_182 = Base64DecryptUtils.decrypt(new byte[]{}, 182);
    private static final String HEX_TEXT_162 = HexDecryptUtils.decrypt(new byte[]{}, 162);
    // 重定向时读取的响应头
    private static final String REDIRECT_HEADER = HexDecryptUtils.decrypt(new byte[]{}, 64);

    public static final String HEX_TEXT_27 = HexDecryptUtils.decrypt(new byte[]{}, 27);
    public static final String BASE64_TEXT_36 = Base64DecryptUtils.decrypt(new byte[]{}, 36);
    public static final String BASE64_TEXT_255 = Base64DecryptUtils.decrypt(new byte[]{}, 255);
    public static final String BASE64_TEXT_142 = Base64DecryptUtils.decrypt(new byte[]{}, 142);
    public static final String HEX_TEXT_233 = HexDecryptUtils.decrypt(new byte[]{}, 233);


    private HttpUtil() {
    }

    /**
     * Signs by default. Like every path through request, a failed request yields null rather than
     * an exception, because request catches all exceptions.
     */
    public static String post(String url, Map<String, String> params) throws IOException {
        return post(url, params, true);
    }

    /**
     * The sign flag only decides whether buildQuery appends a signature pair; the method name
     * passed on is decrypted on each call.
     */
    public static String post(String url, Map<String, String> params, boolean sign) throws IOException {
        return request(Base64DecryptUtils.decrypt(new byte[]{}, 158), url, params, sign);
    }

    /**
     * Passes no parameters and no signature, so request builds no query and uses the URL exactly
     * as given.
     */
    public static String get(String url) throws IOException {
        return get(url, null, false);
    }

    public static String get(String url, Map<String, String> params) throws IOException {
        return get(url, params, true);
    }

    public static String get(String url, Map<String, String> params, boolean sign) throws IOException {
        return request(HexDecryptUtils.decrypt(new byte[]{}, 45), url, params, sign);
    }


    /**
     * 连接 url，通过返回码判断 url 是否可用
     * 5xx 认为不可用
     * 其它返回码认为可用，3xx 重定向最多跟随 3 次.
     *
     * @return true 可用
     */
    public static boolean isUrlReachable(String urlStr) {
        // An empty or null URL is treated as reachable rather than as an error.
        if (TextUtils.isEmpty(urlStr)) {
            LogUtil.debug(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 252));
            return true;
        }
        // responseCode starts at 0 so the first pass skips the redirect branch and connects to the
        // original URL.
        int responseCode = 0;
        // 3xx 重定向最多尝试 3 次
        int tryCount = 0;
        HttpURLConnection conn = null;
        try {
            while (true) {
                // 重定向次数达到上限时认为可用
                if (tryCount >= MAX_REDIRECTS) {
                    LogUtil.debug(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 70));
                    return true;
                }
                // Counts one followed redirect and takes the next target from a header of the
                // connection that just returned the 3xx, so conn must still refer to that
                // connection.
                if (responseCode / 100 == 3) {
                    tryCount++;
                    urlStr = conn.getHeaderField(REDIRECT_HEADER);
                    LogUtil.debug(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 156) + urlStr);
                }
                conn = (HttpURLConnection) new URL(urlStr).openConnection();
                // Automatic redirects are off so that each 3xx comes back here and counts against
                // MAX_REDIRECTS.
                conn.setInstanceFollowRedirects(false);
                conn.setRequestMethod(HexDecryptUtils.decrypt(new byte[]{}, 243));
                conn.setConnectTimeout(CONNECT_TIMEOUT);
                conn.setReadTimeout(READ_TIMEOUT);
                responseCode = conn.getResponseCode();
                LogUtil.debug(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 132) + urlStr + Base64DecryptUtils.decrypt(new byte[]{}, 139) + responseCode);
                // Integer division classifies by hundreds: 503/100 is 5 (unreachable), 404/100 is
                // 4 (reachable), 302/100 is 3 (loop again). A -1 code from a non-HTTP reply gives
                // 0 and counts as reachable.
                if (responseCode / 100 == 5) {
                    return false;
                }
                if (responseCode / 100 != 3) {
                    return true;
                }
            }
        } catch (ProtocolException e) {
            // A ProtocolException counts as reachable only when its message contains one
            // particular decrypted text; any other protocol error returns false.
            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains(Base64DecryptUtils.decrypt(new byte[]{}, 60))) {
                LogUtil.debug(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 220));
                return true;
            }
            return false;
        } catch (Exception e) {
            LogUtil.error(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 135) + e.getMessage());
            return false;
        } finally {
            try {
                StreamUtil.disconnect(conn);
            } catch (Exception e) {
                // 关闭连接失败不影响结果
            }
        }
    }


    /**
     * Returns the body decoded with a decrypted charset name, or null on any exception. That
     * includes the IOException that getInputStream raises for error statuses such as 404. A null
     * params map means no query is built and sign is ignored.
     */
    private static String request(String method, String url, Map<String, String> params, boolean sign) {
        HttpURLConnection conn = null;
        InputStream is = null;
        OutputStream os = null;
        String result = null;
        //实际请求的路径
        String urlRequest = url;
        try {
            String queryStr = (null == params) ? null : buildQuery(params, sign);
            // 判断请求的方式
            if (Base64DecryptUtils.decrypt(new byte[]{}, 110).equals(method) && queryStr != null) {
                urlRequest += Base64DecryptUtils.decrypt(new byte[]{}, 1) + queryStr;
            }
            conn = (HttpURLConnection) new URL(urlRequest).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            // Method names are compared with separately decrypted strings. If neither branch
            // matches, or the second matches but queryStr is null, no body is written and the
            // connection keeps its default method.
            if (HexDecryptUtils.decrypt(new byte[]{}, 95).equals(method)) {
                conn.setRequestMethod(HexDecryptUtils.decrypt(new byte[]{}, 216));
            } else if (Base64DecryptUtils.decrypt(new byte[]{}, 53).equals(method) && null != queryStr) {
                conn.setRequestMethod(Base64DecryptUtils.decrypt(new byte[]{}, 160));
                conn.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 136), HexDecryptUtils.decrypt(new byte[]{}, 228));
                conn.setDoOutput(true);
                // write data
                byte[] entity = queryStr.getBytes(HexDecryptUtils.decrypt(new byte[]{}, 208));
                os = conn.getOutputStream();
                os.write(entity, 0, entity.length);
                os.flush();
            }
            final int responseCode = conn.getResponseCode();
            is = conn.getInputStream();
            // The whole body is read into memory before it is decoded into a string.
            byte[] data = StreamUtil.readBytes(is);
            LogUtil.debug(LOG_TAG, String.format(Base64DecryptUtils.decrypt(new byte[]{}, 164), url, responseCode));
            result = new String(data, Base64DecryptUtils.decrypt(new byte[]{}, 48));
        } catch (Exception e) {
            LogUtil.error(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 180), e);
        } finally {
            StreamUtil.closeQuietly(is);
            StreamUtil.closeQuietly(os);
            StreamUtil.disconnect(conn);
        }
        return result;
    }


    /**
     * 将 postBytes 的数据传给 url，返回响应内容
     **/
    public static String postBytes(String url, byte[] postBytes) throws IOException {
        // postBytes must be non-null: its length is read here, before the try block, so a null
        // array throws NullPointerException to the caller.
        LogUtil.debug(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 233)
                + url + Base64DecryptUtils.decrypt(new byte[]{}, 94) + postBytes.length);
        String result = null;
        InputStream is = null;
        OutputStream os = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setDoOutput(true);
            conn.setRequestMethod(Base64DecryptUtils.decrypt(new byte[]{}, 217));
            conn.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 81), HexDecryptUtils.decrypt(new byte[]{}, 32));

            // Reads index 1 of the config values array, so that array must hold at least two
            // entries; the value is sent as a header and also logged.
            String appId = ConfigManager.getInstance().getValues()[1];
            conn.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 167), appId);
            // 添加毫秒时间戳
            conn.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 178), Long.toString(System.currentTimeMillis()));
            conn.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 139), EncodingUtil.encode(RequestInfo.getHeaderSource()).toString());
            conn.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 131), RequestInfo.getHeaderValue());
            conn.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 229), HexDecryptUtils.decrypt(new byte[]{}, 169));
            LogUtil.debug(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 175) + appId);
            // Every header must be set before getOutputStream, because opening the body stream
            // commits the request headers.
            os = conn.getOutputStream();
            os.write(postBytes, 0, postBytes.length);
            os.flush();
            final int responseCode = conn.getResponseCode();
            is = conn.getInputStream();
            byte[] data = StreamUtil.readBytes(is);
            LogUtil.debug(LOG_TAG, String.format(Base64DecryptUtils.decrypt(new byte[]{}, 213), url, responseCode));
            result = new String(data, Base64DecryptUtils.decrypt(new byte[]{}, 195));
        } catch (IOException e) {
            LogUtil.error(LOG_TAG, String.format(Base64DecryptUtils.decrypt(new byte[]{}, 114), url, e.getMessage()));
        } finally {
            StreamUtil.closeQuietly(is);
            StreamUtil.closeQuietly(os);
            StreamUtil.disconnect(conn);
        }
        return result;
    }

    /**
     * 将 map 拼接成 url 字符串
     * UrlEncode后的字符串
     */
    private static String buildQuery(Map<String, String> params, boolean sign) {
        StringBuilder sb = new StringBuilder();
        try {
            // Pairs follow the map's iteration order, while sign sorts its keys, so the signature
            // does not depend on that order.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                // Null or empty keys are dropped, both here and in sign.
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                // A separator goes before every pair except the first. For example, {a=1, b=2}
                // becomes a=1, then the separator, then b=2, with no leading separator.
                if (sb.length() > 0) {
                    sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 53));
                }
                sb.append(URLEncoder.encode(key, Base64DecryptUtils.decrypt(new byte[]{}, 106)));
                sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 76));
                // A null value is encoded as a decrypted default text rather than being passed to
                // URLEncoder.
                sb.append(URLEncoder.encode(entry.getValue() == null ? HexDecryptUtils.decrypt(new byte[]{}, 178) : entry.getValue(), Base64DecryptUtils.decrypt(new byte[]{}, 197)));
            }
            if (sign) {
                // The signature is computed from the raw params, not from the encoded query. It is
                // then appended as one more pair, with a separator only if another pair comes
                // before it.
                String signData = HttpUtil.sign(params);
                if (sb.length() > 0) {
                    sb.append(HexDecryptUtils.decrypt(new byte[]{}, 251));
                }
                sb.append(URLEncoder.encode(HexDecryptUtils.decrypt(new byte[]{}, 230), HexDecryptUtils.decrypt(new byte[]{}, 89)));
                sb.append(HexDecryptUtils.decrypt(new byte[]{}, 98));
                sb.append(URLEncoder.encode(signData, Base64DecryptUtils.decrypt(new byte[]{}, 247)));
            }
        } catch (UnsupportedEncodingException e) {
            // On an unsupported charset, the error is logged and whatever part of the query was
            // already built is returned.
            LogUtil.error(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 107));
        }
        return sb.toString();
    }

    //生成 sign
    public static String sign(Map<String, String> params) {
        // Concatenates key and value for each non-empty key in sorted order, so {b=2, a=1} gives
        // a1b2. It then appends a fixed decrypted suffix and returns DigestUtils.digest of the
        // whole string. A null map digests the suffix alone, and a null value appends the text
        // null, as StringBuilder does.
        StringBuilder sb = new StringBuilder();
        if (null != params) {
            List<String> keys = new ArrayList<>(params.keySet());
            Collections.sort(keys);
            for (String key : keys) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                sb.append(key);
                sb.append(params.get(key));
            }
        }
        sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 10));
        return DigestUtils.digest(sb.toString());
    }

}
