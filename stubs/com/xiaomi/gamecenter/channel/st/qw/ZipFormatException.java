// Stand-in for the game-centre channel tool's error for a ZIP it cannot handle.
package com.xiaomi.gamecenter.channel.st.qw;

public class ZipFormatException extends Exception {
    public ZipFormatException(String message) {
        super(message);
    }
}
