/*
 * Builds a small APK-shaped file in a temporary folder around a signing block holding the given
 * pair ids, then checks SigningBlockParser, ApkSigningBlock.parsePairs and SigningBlockRemover
 * against it. The parser must report where the block and the central directory start. Removing the
 * channel pair must fail before writing anything. Removing the v2 signature, an absent id or the
 * block's only pair must each be refused, and a damaged magic or a too-short pair must fail
 * parsing. Every check builds its own file through apk(...), so no state passes between tests.
 */
package com.xiaomi.gamecenter.channel.frs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.xiaomi.gamecenter.channel.st.qw.ApkEditException;
import com.xiaomi.gamecenter.channel.stats.ChannelCommentUtil;
import com.xiaomi.gamecenter.channel.stats.SigningBlockParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** An APK-shaped file: contents, an APK Signing Block, a central directory and its end record. */
public class SigningBlockRemoverTest {
    /**
     * The well-known pair id of APK Signature Scheme v2.
     */
    private static final int V2_ID = 0x7109871a;
    /**
     * Second pair id; signingBlock stores "value of " plus this id in decimal as its value.
     */
    private static final int CHANNEL_ID = 0x4d494859;
    /**
     * CONTENTS starts with the zip local-file-header signature and CENTRAL_DIR with the
     * central-directory one; their lengths fix the offsets the parser must report.
     */
    private static final byte[] CONTENTS = "PK\3\4 entry data of the apk".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] CENTRAL_DIR = "PK\1\2 central directory".getBytes(StandardCharsets.US_ASCII);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void signingBlockIsFoundAndParsedAndItsRemovalEndsAtTheOutputsHiddenMode() throws Exception {
        byte[] block = signingBlock(V2_ID, CHANNEL_ID);
        File apk = apk(block);
        byte[] plain = Files.readAllBytes(apk.toPath());

        ChannelCommentUtil sections = SigningBlockParser.parseApk(apk);
        // Each section is a (buffer, offset) pair. The block starts right after the 26 bytes of
        // CONTENTS, and the central directory starts right after the block.
        assertEquals((long) CONTENTS.length, sections.secondBlock.getSecond());
        assertEquals((long) CONTENTS.length + block.length, sections.thirdBlock.getSecond());
        Map<?, ?> pairs = ApkSigningBlock.parsePairs((ByteBuffer) sections.secondBlock.getFirst());
        // Comparing against a list checks order too: pairs come back in the order they were
        // written, v2 first.
        assertEquals(Arrays.asList(V2_ID, CHANNEL_ID), new ArrayList<>(pairs.keySet()));
        assertEquals(StandardCharsets.US_ASCII.decode((ByteBuffer) pairs.get(CHANNEL_ID)).toString(), "value of " + CHANNEL_ID);

        File out = folder.newFile();
        // assertThrows accepts any RuntimeException subclass, so the exact class is compared
        // separately; the output file must also stay empty.
        assertEquals(IllegalArgumentException.class,
            assertThrows(RuntimeException.class, () -> SigningBlockRemover.removeEntry(apk, out, CHANNEL_ID)).getClass());
        assertEquals(0, out.length());
        // the channel comment is encrypted with a hidden key: writing ends there, the APK as it was
        assertThrows(Exception.class, () -> ChannelCommentUtil.writeChannelString(apk, "channel-7"));
        // After the failed write the APK must be byte-for-byte what it was before.
        assertArrayEquals(plain, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void removalRefusesTheSignatureAndAMissingPairAndParsingRefusesBrokenBlocks() throws Exception {
        File apk = apk(signingBlock(V2_ID, CHANNEL_ID));
        // Here the thrown class must be RuntimeException itself, not a subclass, so this refusal
        // is told apart from the channel case above.
        assertEquals(RuntimeException.class,
            assertThrows(RuntimeException.class, () -> SigningBlockRemover.removeEntry(apk, folder.newFile(), V2_ID)).getClass());
        // Id 42 is not in the block, which gives ApkEditException.
        assertThrows(ApkEditException.class, () -> SigningBlockRemover.removeEntry(apk, folder.newFile(), 42));
        // A block whose only pair is the one being removed is refused as well.
        assertThrows(ApkEditException.class, () -> SigningBlockRemover.removeEntry(apk(signingBlock(CHANNEL_ID)), folder.newFile(), CHANNEL_ID));

        byte[] badMagic = signingBlock(V2_ID);
        // Flips the lowest bit of the final byte, which lies in the magic that ends a signing
        // block.
        badMagic[badMagic.length - 1] ^= 1;
        assertThrows(ApkFormatException.class, () -> SigningBlockParser.parseApk(apk(badMagic)));

        ByteBuffer shortPair = ByteBuffer.wrap(signingBlock(V2_ID)).order(ByteOrder.LITTLE_ENDIAN);
        // Offset 8 is the first pair's length prefix, after the 8-byte block size. A length of 3
        // cannot hold even the 4-byte id.
        shortPair.putLong(8, 3);
        assertThrows(ApkFormatException.class, () -> ApkSigningBlock.parsePairs(shortPair));
    }

    /**
     * Serializes one pair per id, in the given order, each holding the ASCII text "value of <id>".
     */
    private static byte[] signingBlock(int... ids) throws IOException {
        ApkSigningBlock block = new ApkSigningBlock();
        for (int id : ids) {
            byte[] value = ("value of " + id).getBytes(StandardCharsets.US_ASCII);
            block.addEntry(new SigningBlockEntry(id, ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN)));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        block.writeTo(new DataOutputStream(out));
        return out.toByteArray();
    }

    private File apk(byte[] signingBlock) throws IOException {
        // A 22-byte end-of-central-directory record: signature, one entry on this disk and in
        // total, the central directory's size, and its offset (contents plus signing block), which
        // is where the parser finds the block's end.
        ByteBuffer eocd = ByteBuffer.allocate(22).order(ByteOrder.LITTLE_ENDIAN);
        eocd.putInt(0x06054b50).putShort(8, (short) 1).putShort(10, (short) 1)
            .putInt(12, CENTRAL_DIR.length).putInt(16, CONTENTS.length + signingBlock.length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The signing block must sit directly before the central directory, where the EOCD offset
        // points.
        out.write(CONTENTS);
        out.write(signingBlock);
        out.write(CENTRAL_DIR);
        out.write(eocd.array());
        File file = folder.newFile();
        Files.write(file.toPath(), out.toByteArray());
        return file;
    }
}
