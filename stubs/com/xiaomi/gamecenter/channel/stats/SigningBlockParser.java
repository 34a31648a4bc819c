// Stand-in for the game-centre channel tool's APK reader: a section of the file with its offset,
// the split of an APK into contents, signing block, central directory and end record, and the
// encoding of signing-block pairs back into a block.
package com.xiaomi.gamecenter.channel.stats;

import com.xiaomi.gamecenter.channel.frs.ApkFormatException;
import com.xiaomi.gamecenter.channel.frs.ApkSigningBlock;
import com.xiaomi.gamecenter.channel.frs.SigningBlockEntry;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.Map;

public class SigningBlockParser extends Pair {
    private SigningBlockParser(ByteBuffer section, Long offset) {
        super(section, offset);
    }

    public static SigningBlockParser of(ByteBuffer section, Long offset) {
        return new SigningBlockParser(section, offset);
    }

    public static ChannelCommentUtil parseApk(File apk) throws IOException, ApkFormatException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            FileChannel channel = file.getChannel();
            long commentLength = ApkSigningBlock.findCommentLength(channel);
            long eocdOffset = channel.size() - 22 - commentLength;
            long centralDirOffset = ApkSigningBlock.readCentralDirOffset(channel, commentLength);
            SigningBlockParser block = ApkSigningBlock.readSigningBlock(channel, centralDirOffset);
            ((ByteBuffer) block.getFirst()).rewind();
            ChannelCommentUtil sections = new ChannelCommentUtil();
            sections.firstBlock = section(channel, 0, (Long) block.getSecond());
            sections.secondBlock = block;
            sections.thirdBlock = section(channel, centralDirOffset, eocdOffset);
            sections.fourthBlock = section(channel, eocdOffset, channel.size());
            return sections;
        }
    }

    private static SigningBlockParser section(FileChannel channel, long start, long end) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate((int) (end - start)).order(ByteOrder.LITTLE_ENDIAN);
        channel.position(start);
        while (buffer.hasRemaining() && channel.read(buffer) >= 0) {
        }
        buffer.flip();
        return of(buffer, start);
    }

    public static ByteBuffer encodePairs(Map<Integer, ByteBuffer> pairs) throws IOException {
        ApkSigningBlock block = new ApkSigningBlock();
        for (Map.Entry<Integer, ByteBuffer> pair : pairs.entrySet()) {
            block.addEntry(new SigningBlockEntry(pair.getKey(), pair.getValue()));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        block.writeTo(new DataOutputStream(out));
        return ByteBuffer.wrap(out.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
    }
}
