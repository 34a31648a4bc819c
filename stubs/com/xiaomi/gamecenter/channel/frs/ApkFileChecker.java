// Stand-in for the game-centre channel tool's APK check: reads the signing block's pairs and,
// when asked to, requires the given pair.
package com.xiaomi.gamecenter.channel.frs;

import com.xiaomi.gamecenter.channel.stats.SigningBlockParser;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class ApkFileChecker {
    public static void check(File apk, int blockId, boolean required) throws ApkFormatException, IOException {
        ByteBuffer block = (ByteBuffer) SigningBlockParser.parseApk(apk).secondBlock.getFirst();
        if (required && !ApkSigningBlock.parsePairs(block).containsKey(blockId)) {
            throw new ApkFormatException("missing signing block pair " + blockId);
        }
    }
}
