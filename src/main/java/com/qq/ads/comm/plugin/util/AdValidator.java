/*
 * Static checks on a fetch response and on a media id.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.net.http.HttpResponse;

/**
 * @ClassName AdValidator
 * @Description 校验广告的辅助类
 */
public class AdValidator {

    // 校验广告拉取返回值
    // 返回值 == 100 为合法
    public static boolean isStatusOk(HttpResponse response) {
        return response.getStatusCode() == 100;
    }

    // 媒体id不能为空且长度不超过12
    public static boolean isValidLength(String mediaId) {
        // A null or empty id fails. An id of 12 characters passes and one of 13 fails.
        return !TextUtils.isEmpty(mediaId) && mediaId.length() <= 12;
    }

    // 媒体id以指定前缀开头
    public static boolean hasPrefix(String mediaId) {
        // mediaId must be non-null, so call this after isValidLength.
        return mediaId.startsWith(Base64DecryptUtils.decrypt(new byte[0], 154));
    }
}
