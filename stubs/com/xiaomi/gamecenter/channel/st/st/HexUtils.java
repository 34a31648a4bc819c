// Stand-in for the game-centre channel tool's hex helper (lower case).
package com.xiaomi.gamecenter.channel.st.st;

public final class HexUtils {
    public static String toHexString(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
