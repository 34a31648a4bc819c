/*
 * Copies an APK to a new file with one ID and value pair removed from its signing block.
 * SigningBlockParser.parseApk splits the input into four buffers. The second holds the signing
 * block; the third carries the central directory offset as its second value; the fourth is patched
 * by ZipEocdUpdater. The block's pairs are parsed, the chosen one is dropped and the rest
 * re-encoded. The four parts are then written back to back.
 */
package com.xiaomi.gamecenter.channel.frs;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.channel.stats.ChannelCommentUtil;
import com.xiaomi.gamecenter.channel.stats.SigningBlockParser;
import com.xiaomi.gamecenter.channel.st.qw.ApkEditException;
import com.xiaomi.gamecenter.channel.st.qw.ZipEocdUpdater;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.Map;

public final class SigningBlockRemover {
    public static void removeEntry(File file, File file2, int i) throws ApkEditException, IOException {
        ChannelCommentUtil c = SigningBlockParser.parseApk(file);
        // This ID can never be the one removed, and the next check requires it to be present, so
        // its pair always survives.
        if (i == 1896449818) {
            throw new RuntimeException(Base64DecryptUtils.decrypt(new byte[]{}, 243));
        }
        Map mapA = ApkSigningBlock.parsePairs((ByteBuffer) c.secondBlock.getFirst());
        if (!mapA.containsKey(1896449818)) {
            throw new ApkEditException(HexDecryptUtils.decrypt(new byte[]{}, 233));
        }
        // Asking to remove an absent ID fails before anything is written.
        if (!mapA.containsKey(Integer.valueOf(i))) {
            throw new ApkEditException(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 71)).append(i).append(Base64DecryptUtils.decrypt(new byte[]{}, 160)).toString());
        }
        mapA.remove(Integer.valueOf(i));
        ByteBuffer byteBufferA = SigningBlockParser.encodePairs(mapA);
        ByteBuffer byteBuffer = (ByteBuffer) c.firstBlock.getFirst();
        ByteBuffer byteBuffer2 = (ByteBuffer) c.thirdBlock.getFirst();
        ByteBuffer byteBuffer3 = (ByteBuffer) c.fourthBlock.getFirst();
        // The central directory moves back by the number of bytes removed from the signing block.
        ZipEocdUpdater.setCentralDirOffset(byteBuffer3, ((Long) c.thirdBlock.getSecond()).longValue() - (((ByteBuffer) c.secondBlock.getFirst()).remaining() - byteBufferA.remaining()));
        RandomAccessFile randomAccessFile = new RandomAccessFile(file2, HexDecryptUtils.decrypt(new byte[]{}, 103));
        try {
            // The expected file length is the sum of the four parts, used below to cut the file to
            // size.
            long jRemaining = byteBuffer.remaining() + byteBufferA.remaining() + byteBuffer2.remaining() + byteBuffer3.remaining();
            randomAccessFile.seek(0L);
            // Each buffer is written from its position to its limit within the backing array, so
            // all four must be array-backed.
            randomAccessFile.write(byteBuffer.array(), byteBuffer.arrayOffset() + byteBuffer.position(), byteBuffer.remaining());
            randomAccessFile.write(byteBufferA.array(), byteBufferA.arrayOffset() + byteBufferA.position(), byteBufferA.remaining());
            randomAccessFile.write(byteBuffer2.array(), byteBuffer2.arrayOffset() + byteBuffer2.position(), byteBuffer2.remaining());
            randomAccessFile.write(byteBuffer3.array(), byteBuffer3.arrayOffset() + byteBuffer3.position(), byteBuffer3.remaining());
            // setLength trims leftover bytes when file2 already existed and was longer than the
            // new content.
            randomAccessFile.setLength(jRemaining);
        } finally {
            randomAccessFile.close();
        }
    }
}
