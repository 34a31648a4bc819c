/*
 * Digests a byte array with MessageDigest and returns the result as a lowercase hex string, two
 * characters per digest byte.
 */
package sdk.data.core.internal.common.util;

import java.security.MessageDigest;

public final class FeedAdManager {
    //摘要
    public static String hashToHex(byte[] digestArray) {
        String hash = null;
        // Null input skips all work and returns null.
        if (digestArray != null) {
            try {
                MessageDigest md = MessageDigest.getInstance("");
                //传入要计算摘要的数据
                md.update(digestArray);
                //得到 byte类型结果
                StringBuffer sb = new StringBuffer();
                byte[] byteBuffer = md.digest();
                //将 byte转换为 string
                for (int i = 0; i < byteBuffer.length; i++) {
                    //将整数转换为十六进制形式的字符串 这里与 0xff进行与运算的原因是保留8位二进制数
                    int v = byteBuffer[i] & 0xff;
                    //小于 0x10即 16的字符前面补个0
                    if (v < 16) {
                        // Pads values below 16, so 0x0a gives "0a" rather than "a" and every byte
                        // yields exactly two characters.
                        sb.append("0");
                    }
                    sb.append(Integer.toHexString(v));
                }
                hash = sb.toString();

            } catch (Exception e) {
                // Any failure, such as an unavailable algorithm, is printed and the method then
                // returns null.
                e.printStackTrace();
            }
        }
        return hash;
    }
}
