/*
 * Reads and writes the APK Signing Block, which sits between a ZIP file's entries and its central
 * directory. findCommentLength finds the end of central directory record. readCentralDirOffset
 * uses that comment length to read where the central directory starts. readSigningBlock reads the
 * block that ends at that offset and hands it, with its file offset, to SigningBlockParser.
 * parsePairs splits a block's contents into an insertion-ordered map of ID to value slices.
 * Instances collect SigningBlockEntry objects, and writeTo serialises them as a new block with
 * both size fields and the magic.
 */
package com.xiaomi.gamecenter.channel.frs;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.channel.stats.SigningBlockParser;

import java.io.DataOutput;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApkSigningBlock {
    /**
     * Entries in the order writeTo emits them. getEntries returns this same list, so callers can
     * change it directly.
     */
    private final List entries = new ArrayList();

    // Scans backwards for the end of central directory record whose comment length matches its distance from the file end.
    public static long findCommentLength(FileChannel fileChannel) throws IOException {
        long size = fileChannel.size();
        // 22 bytes is the size of an end of central directory record with an empty comment, so a
        // shorter file cannot hold one.
        if (size < 22) {
            throw new IOException(HexDecryptUtils.decrypt(new byte[]{}, 75));
        }
        // j is the latest start the record could have (comment length zero). j2 is the comment
        // length being tried, growing one byte per step.
        long j = size - 22;
        long j2 = 0;
        // The comment length is a 16-bit field, so at most 65535 extra bytes are searched, or
        // fewer if the file is smaller.
        long jMin = Math.min(j, 65536 - 1);
        while (j2 <= jMin) {
            long j3 = j - j2;
            ByteBuffer byteBufferAllocate = ByteBuffer.allocate(4);
            fileChannel.position(j3);
            fileChannel.read(byteBufferAllocate);
            ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
            byteBufferAllocate.order(byteOrder);
            if (byteBufferAllocate.getInt(0) == 101010256) {
                ByteBuffer byteBufferAllocate2 = ByteBuffer.allocate(2);
                // The comment length is the record's last two bytes (offset 20), read
                // little-endian.
                fileChannel.position((22 + j3) - 2);
                fileChannel.read(byteBufferAllocate2);
                byteBufferAllocate2.order(byteOrder);
                short s = byteBufferAllocate2.getShort(0);
                // A signature match counts only if the stored comment length equals the distance
                // scanned, so signature bytes that happen to sit inside a comment are passed over.
                // Example: a 10-byte comment puts the record at size - 32, and the loop accepts it
                // when j2 is 10.
                if (s == j2) {
                    return s;
                }
            }
            j2++;
        }
        throw new IOException(HexDecryptUtils.decrypt(new byte[]{}, 165));
    }

    // Reads the central directory offset stored in the end of central directory record.
    public static long readCentralDirOffset(FileChannel fileChannel, long j) throws IOException {
        ByteBuffer byteBufferAllocate = ByteBuffer.allocate(4);
        byteBufferAllocate.order(ByteOrder.LITTLE_ENDIAN);
        // j is the comment length. The central directory offset field sits at bytes 16 to 19 of
        // the record, which ends 6 bytes before the record's end. Example: with no comment in a
        // 1000-byte file, it is read from position 994.
        fileChannel.position((fileChannel.size() - j) - 6);
        fileChannel.read(byteBufferAllocate);
        return byteBufferAllocate.getInt(0);
    }

    /**
     * Returns a view of the next i bytes from the buffer's position, sharing its content and byte
     * order, and moves the source position past them. The source limit is restored in finally.
     */
    private static ByteBuffer sliceBytes(ByteBuffer byteBuffer, int i) {
        if (i < 0) {
            throw new IllegalArgumentException(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 74)).append(i).toString());
        }
        int iLimit = byteBuffer.limit();
        int iPosition = byteBuffer.position();
        int i2 = i + iPosition;
        // i2 < iPosition catches int overflow when i is large. i2 > iLimit means fewer than i
        // bytes remain.
        if (i2 < iPosition || i2 > iLimit) {
            throw new BufferUnderflowException();
        }
        ((Buffer) byteBuffer).limit(i2);
        try {
            ByteBuffer byteBufferSlice = byteBuffer.slice();
            byteBufferSlice.order(byteBuffer.order());
            ((Buffer) byteBuffer).position(i2);
            return byteBufferSlice;
        } finally {
            ((Buffer) byteBuffer).limit(iLimit);
        }
    }

    /**
     * Returns a view from absolute index 8 up to i2 of the whole buffer, regardless of its current
     * position, with the same byte order.
     */
    private static ByteBuffer sliceBlock(ByteBuffer byteBuffer, int i, int i2) {
        // i2 below 8 would put the slice end before its start.
        if (i2 < 8) {
            throw new IllegalArgumentException(new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 4)).append(i2).append(HexDecryptUtils.decrypt(new byte[]{}, 22)).toString());
        }
        int iCapacity = byteBuffer.capacity();
        if (i2 > byteBuffer.capacity()) {
            throw new IllegalArgumentException(new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 38)).append(i2).append(Base64DecryptUtils.decrypt(new byte[]{}, 96)).append(iCapacity).toString());
        }
        int iLimit = byteBuffer.limit();
        int iPosition = byteBuffer.position();
        // Zeroing the position before each limit change keeps every step within the position <=
        // limit rule. finally puts back the caller's limit and then position, so the source buffer
        // is left as it was.
        try {
            ((Buffer) byteBuffer).position(0);
            ((Buffer) byteBuffer).limit(i2);
            ((Buffer) byteBuffer).position(8);
            ByteBuffer byteBufferSlice = byteBuffer.slice();
            byteBufferSlice.order(byteBuffer.order());
            return byteBufferSlice;
        } finally {
            ((Buffer) byteBuffer).position(0);
            ((Buffer) byteBuffer).limit(iLimit);
            ((Buffer) byteBuffer).position(iPosition);
        }
    }

    public static Map parsePairs(ByteBuffer byteBuffer) throws ApkFormatException {
        // Lengths and IDs are read in the buffer's own order, so only little-endian matches the
        // format.
        if (byteBuffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[]{}, 231));
        }
        // The pairs lie from index 8 to capacity minus 24. This skips the leading 8-byte size and
        // the trailing size plus 16-byte magic that writeTo emits.
        ByteBuffer byteBufferSliceBlock = sliceBlock(byteBuffer, 8, byteBuffer.capacity() - 24);
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        int entryCount = 0;
        // Each pair is an 8-byte length, then a 4-byte ID, then length minus 4 bytes of value. A
        // repeated ID replaces the earlier value but keeps the earlier position in the map.
        while (byteBufferSliceBlock.hasRemaining()) {
            entryCount++;
            if (byteBufferSliceBlock.remaining() < 8) {
                throw new ApkFormatException(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 68)).append(entryCount).toString());
            }
            long j = byteBufferSliceBlock.getLong();
            // The length must cover at least the 4-byte ID and must fit in an int.
            if (j < 4 || j > 2147483647L) {
                throw new ApkFormatException(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 124)).append(entryCount).append(Base64DecryptUtils.decrypt(new byte[]{}, 102)).append(j).toString());
            }
            int i = (int) j;
            // The end of this pair is computed before the ID is read, so the loop can jump
            // straight to the next pair.
            int iPosition2 = byteBufferSliceBlock.position() + i;
            if (i > byteBufferSliceBlock.remaining()) {
                throw new ApkFormatException(new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 60)).append(entryCount).append(Base64DecryptUtils.decrypt(new byte[]{}, 93)).append(i).append(HexDecryptUtils.decrypt(new byte[]{}, 144)).append(byteBufferSliceBlock.remaining()).toString());
            }
            // Example: a length of 12 gives an ID and an 8-byte value slice, and the next pair
            // starts 12 bytes after the length field. The value slices share content with the
            // input buffer.
            linkedHashMap.put(Integer.valueOf(byteBufferSliceBlock.getInt()), sliceBytes(byteBufferSliceBlock, i - 4));
            ((Buffer) byteBufferSliceBlock).position(iPosition2);
        }
        return linkedHashMap;
    }

    public static SigningBlockParser readSigningBlock(FileChannel fileChannel, long j) throws ApkFormatException, IOException {
        // The smallest block is 32 bytes: the leading 8-byte size plus the 24-byte footer. j is
        // the central directory offset where the block ends.
        if (j < 32) {
            throw new ApkFormatException(new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 168)).append(j).toString());
        }
        // The footer is the 24 bytes just before the central directory: the size at offset 0, then
        // the two magic words.
        fileChannel.position(j - 24);
        ByteBuffer byteBufferAllocate = ByteBuffer.allocate(24);
        fileChannel.read(byteBufferAllocate);
        ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
        byteBufferAllocate.order(byteOrder);
        // APK Signing Block magic
        if (byteBufferAllocate.getLong(8) != 2334950737559900225L || byteBufferAllocate.getLong(16) != 3617552046287187010L) {
            throw new ApkFormatException(HexDecryptUtils.decrypt(new byte[]{}, 109));
        }
        long j2 = byteBufferAllocate.getLong(0);
        // The stored size excludes the leading size field but includes the footer, so it cannot be
        // smaller than 24. The upper bound keeps 8 + size within an int.
        if (j2 < byteBufferAllocate.capacity() || j2 > 2147483639) {
            throw new ApkFormatException(new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 73)).append(j2).toString());
        }
        // Example: a stored size of 100 means a 108-byte block starting at j - 108.
        int i = (int) (8 + j2);
        long j3 = j - i;
        if (j3 < 0) {
            throw new ApkFormatException(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 142)).append(j3).toString());
        }
        fileChannel.position(j3);
        ByteBuffer byteBufferAllocate2 = ByteBuffer.allocate(i);
        fileChannel.read(byteBufferAllocate2);
        byteBufferAllocate2.order(byteOrder);
        long j4 = byteBufferAllocate2.getLong(0);
        // The leading size must equal the footer size. The parser receives the whole block and its
        // file offset.
        if (j4 == j2) {
            return SigningBlockParser.of(byteBufferAllocate2, Long.valueOf(j3));
        }
        throw new ApkFormatException(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 46)).append(j4).append(HexDecryptUtils.decrypt(new byte[]{}, 238)).append(j2).toString());
    }

    public long writeTo(DataOutput dataOutput) throws IOException {
        long j = 0;
        // Each pair costs 12 header bytes (8-byte length, 4-byte ID) plus its value.
        for (int i = 0; i < this.entries.size(); i++) {
            j += ((SigningBlockEntry) this.entries.get(i)).getValue().length + 12;
        }
        // Adding 24 for the footer gives the size stored in both size fields, matching what
        // readSigningBlock expects. Example: one 100-byte value gives 112 + 24 = 136, and 144
        // bytes are written.
        long j2 = 24 + j;
        ByteBuffer byteBufferAllocate = ByteBuffer.allocate(8);
        ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
        byteBufferAllocate.order(byteOrder);
        byteBufferAllocate.putLong(j2);
        ((Buffer) byteBufferAllocate).flip();
        // array() returns the whole 8-byte backing array, whatever flip did to position and limit.
        dataOutput.write(byteBufferAllocate.array());
        for (int i2 = 0; i2 < this.entries.size(); i2++) {
            SigningBlockEntry signingBlockEntry = (SigningBlockEntry) this.entries.get(i2);
            byte[] value = signingBlockEntry.getValue();
            ByteBuffer byteBufferAllocate2 = ByteBuffer.allocate(8);
            ByteOrder byteOrder2 = ByteOrder.LITTLE_ENDIAN;
            byteBufferAllocate2.order(byteOrder2);
            // The pair length counts the ID and value but not the length field itself, as
            // parsePairs reads it.
            byteBufferAllocate2.putLong(value.length + 4);
            ((Buffer) byteBufferAllocate2).flip();
            dataOutput.write(byteBufferAllocate2.array());
            ByteBuffer byteBufferAllocate3 = ByteBuffer.allocate(4);
            byteBufferAllocate3.order(byteOrder2);
            byteBufferAllocate3.putInt(signingBlockEntry.getId());
            ((Buffer) byteBufferAllocate3).flip();
            dataOutput.write(byteBufferAllocate3.array());
            dataOutput.write(value);
        }
        // The footer repeats the size and then writes the two magic words that readSigningBlock
        // checks.
        ByteBuffer byteBufferAllocate4 = ByteBuffer.allocate(8);
        ByteOrder byteOrder3 = ByteOrder.LITTLE_ENDIAN;
        byteBufferAllocate4.order(byteOrder3);
        byteBufferAllocate4.putLong(j2);
        ((Buffer) byteBufferAllocate4).flip();
        dataOutput.write(byteBufferAllocate4.array());
        ByteBuffer byteBufferAllocate5 = ByteBuffer.allocate(8);
        byteBufferAllocate5.order(byteOrder3);
        byteBufferAllocate5.putLong(2334950737559900225L);
        ((Buffer) byteBufferAllocate5).flip();
        dataOutput.write(byteBufferAllocate5.array());
        ByteBuffer byteBufferAllocate6 = ByteBuffer.allocate(8);
        byteBufferAllocate6.order(byteOrder3);
        byteBufferAllocate6.putLong(3617552046287187010L);
        ((Buffer) byteBufferAllocate6).flip();
        dataOutput.write(byteBufferAllocate6.array());
        // The returned size is 8 less than the number of bytes written.
        return j2;
    }

    public List getEntries() {
        return this.entries;
    }

    public void addEntry(SigningBlockEntry signingBlockEntry) {
        this.entries.add(signingBlockEntry);
    }
}
