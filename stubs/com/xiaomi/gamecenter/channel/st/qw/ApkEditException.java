// Stand-in for the game-centre channel tool's error when an APK cannot be edited.
package com.xiaomi.gamecenter.channel.st.qw;

public class ApkEditException extends Exception {
    public ApkEditException(String message) {
        super(message);
    }
}
