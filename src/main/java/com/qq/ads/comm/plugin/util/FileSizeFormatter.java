/*
 * Renders a byte count as a fractional kilobyte or megabyte string in English locale.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Locale;

public class FileSizeFormatter {

    /**
     * Formats a byte count as kilobytes, or as megabytes above one megabyte.
     */
    public static String formatSize(long byteSize) {
        // 1024 << 10 is 1,048,576. Only sizes strictly above it use megabytes, so exactly 1 MB is
        // shown as 1024 kilobytes.
        return byteSize > (1024 << 10) ? formatMegabytes(byteSize)
                : formatKilobytes(byteSize);
    }

    public static String formatKilobytes(long byteSize) {
        // Float division keeps the fraction: 1536 bytes gives 1.5.
        return String.format(Locale.ENGLISH,
                HexDecryptUtils.decrypt(new byte[]{}, 151), byteSize / (float) (1024));
    }

    public static String formatMegabytes(long byteSize) {
        return String.format(
                Locale.ENGLISH,
                Base64DecryptUtils.decrypt(new byte[]{}, 16),
                byteSize / (float) (1024 << 10));
    }
}
