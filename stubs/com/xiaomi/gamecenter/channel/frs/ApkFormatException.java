// Stand-in for the game-centre channel tool's error for a malformed APK.
package com.xiaomi.gamecenter.channel.frs;

import com.xiaomi.gamecenter.channel.st.qw.ApkEditException;

public class ApkFormatException extends ApkEditException {
    public ApkFormatException(String message) {
        super(message);
    }
}
