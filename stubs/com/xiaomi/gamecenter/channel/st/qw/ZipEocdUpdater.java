// Stand-in for the game-centre channel tool's end-record helpers (little-endian fields).
package com.xiaomi.gamecenter.channel.st.qw;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

public final class ZipEocdUpdater {
    public static boolean isZip64EocdLocatorPresent(RandomAccessFile zip, long eocdOffset) throws IOException {
        if (eocdOffset < 20) {
            return false;
        }
        zip.seek(eocdOffset - 20);
        return Integer.reverseBytes(zip.readInt()) == 0x07064b50;
    }

    public static int getUnsignedInt16(ByteBuffer buffer, int offset) {
        return buffer.getShort(buffer.position() + offset) & 0xffff;
    }

    public static void setCentralDirOffset(ByteBuffer eocd, long offset) {
        eocd.putInt(eocd.position() + 16, (int) offset);
    }
}
