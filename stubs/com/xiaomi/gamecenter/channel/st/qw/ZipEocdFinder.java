// Stand-in for the game-centre channel tool's ZIP reader: the end-of-central-directory record,
// comment included, with its offset.
package com.xiaomi.gamecenter.channel.st.qw;

import com.xiaomi.gamecenter.channel.frs.ApkSigningBlock;
import com.xiaomi.gamecenter.channel.stats.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ZipEocdFinder {
    public static Pair findEocd(RandomAccessFile zip) throws IOException {
        long commentLength = ApkSigningBlock.findCommentLength(zip.getChannel());
        long offset = zip.length() - 22 - commentLength;
        byte[] record = new byte[(int) (22 + commentLength)];
        zip.seek(offset);
        zip.readFully(record);
        return new Pair(ByteBuffer.wrap(record).order(ByteOrder.LITTLE_ENDIAN), offset);
    }
}
