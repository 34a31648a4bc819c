/*
 * Holds one ID and value pair of a signing block, keeping the value as a little-endian ByteBuffer
 * along with the size the pair takes once encoded.
 */
package com.xiaomi.gamecenter.channel.frs;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class SigningBlockEntry {
    private final int id;
    private final ByteBuffer value;
    private final int size;

    public SigningBlockEntry(int id, ByteBuffer byteBuffer) {
        this.id = id;
        if (byteBuffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[]{}, 51));
        }
        this.value = byteBuffer;
        // size is the bytes from the buffer's position to its limit, plus the 12-byte pair header
        // (8-byte length, 4-byte ID).
        this.size = byteBuffer.remaining() + 12;
    }

    public static void rewriteFile(File file, boolean z) throws ApkFormatException, IOException {
        ApkFileChecker.check(file, 1296648281, false);
    }

    public int getId() {
        return this.id;
    }

    public byte[] getValue() {
        // Copies from position to limit of the backing array, so the buffer must be array-backed.
        // Callers get a fresh array, and changes to it do not reach the entry.
        return Arrays.copyOfRange(this.value.array(), this.value.arrayOffset() + this.value.position(), this.value.arrayOffset() + this.value.limit());
    }

    public int getSize() {
        return this.size;
    }
}
