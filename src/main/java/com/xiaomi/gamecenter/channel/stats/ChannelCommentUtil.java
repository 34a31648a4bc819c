/*
 * Hides an encrypted channel string in an APK's zip comment, then reads it back, strips it, or
 * hashes the file as if it were absent. The trailer sits at the very end of the file: ciphertext,
 * then a two-byte little-endian ciphertext length, then ChannelConstants.MAGIC. The
 * end-of-central-directory comment length is widened to cover the trailer. Writers locate that
 * record through ZipEocdFinder; its result pair is used as the record buffer (first) and its file
 * offset (second). Readers work backwards from the file end: check the magic, read the length,
 * then seek back over the ciphertext. encryptString and decryptBytes each build a 16-byte key from
 * a hex string and run a Cipher in encrypt or decrypt mode.
 */
package com.xiaomi.gamecenter.channel.stats;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.channel.st.qw.ZipEocdFinder;
import com.xiaomi.gamecenter.channel.st.qw.ZipEocdUpdater;
import com.xiaomi.gamecenter.channel.st.qw.ZipFormatException;
import com.xiaomi.gamecenter.channel.st.st.HexUtils;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stores an encrypted channel string in the zip comment of an APK.
 * Comment layout: encrypted data, little-endian data length, end magic.
 */
public class ChannelCommentUtil {
    /**
     * Four public values that this class reads only in toString; no method here assigns them.
     */
    public Pair firstBlock;
    public Pair secondBlock;
    public Pair thirdBlock;
    public Pair fourthBlock;

    /**
     * Reads exactly two bytes and decodes them as a signed little-endian short, so values above
     * 32767 come back negative; readFully throws EOFException if fewer bytes remain.
     */
    private static short readLittleEndianShort(DataInput dataInput) throws IOException {
       byte[] bytes = new byte[2];
       dataInput.readFully(bytes);
       return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
    }

    /**
     * Writes only the low 16 bits of v in little-endian order, so 0x1234 becomes bytes 0x34 then
     * 0x12, and lengths above 65535 wrap.
     */
    private static void writeLittleEndianShort(int v, DataOutput dataOutput) throws IOException {
        ByteBuffer order = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN);
        order.putShort((short) v);
        dataOutput.write(order.array());
    }

    /**
     * Compares byte by byte against ChannelConstants.MAGIC; an array of any other length is
     * rejected without comparing.
     */
    private static boolean isEndMagic(byte[] bytes) {
        if (bytes.length != ChannelConstants.MAGIC.length) {
            return false;
        }
        for (int i = 0; i < ChannelConstants.MAGIC.length; i++) {
            if (bytes[i] != ChannelConstants.MAGIC[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reports whether the last MAGIC.length bytes of the file equal the magic, closing the file on
     * both the normal and the exception path. A file shorter than the magic makes seek receive a
     * negative position, which throws.
     */
    private static boolean hasEndMagic(File file) throws IOException {
        RandomAccessFile randomAccessFile = null;
        boolean isEndMagic;
        try {
            randomAccessFile = new RandomAccessFile(file, HexDecryptUtils.decrypt(new byte[]{}, 176));
            byte[] magic = new byte[ChannelConstants.MAGIC.length];
            randomAccessFile.seek(randomAccessFile.length() - magic.length);
            randomAccessFile.readFully(magic);
            isEndMagic = isEndMagic(magic);
        } catch (Throwable th) {
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
            throw th;
        }
        randomAccessFile.close();
        return isEndMagic;
    }

    /**
     * Rejects a null, missing or non-regular file and null or empty text, encrypts the text, then
     * appends the trailer inside the zip comment. An archive whose Zip64 locator check succeeds
     * makes it throw ZipFormatException.
     */
    public static void writeChannelString(File apkFile, String text) throws Exception {
        if (apkFile == null || !apkFile.exists() || !apkFile.isFile() || text == null || text.isEmpty()) {
            throw new Exception(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 168)).append(apkFile).append(Base64DecryptUtils.decrypt(new byte[]{}, 38)).append(text).toString());
        }
        byte[] encryptData = encryptString(text);
        Pair findZipEoCD;
        if (apkFile != null && apkFile.exists() && apkFile.isFile()) {
            RandomAccessFile apk = new RandomAccessFile(apkFile, Base64DecryptUtils.decrypt(new byte[]{}, 36));
            findZipEoCD = ZipEocdFinder.findEocd(apk);
            // The second pair element is the record's file offset, which the Zip64 locator check
            // and the later seeks rely on.
            if (ZipEocdUpdater.isZip64EocdLocatorPresent(apk, ((Long) findZipEoCD.getSecond()).longValue())) {
                throw new ZipFormatException(HexDecryptUtils.decrypt(new byte[]{}, 167));
            }
        } else {
            findZipEoCD = null;
        }
        // The buffer's remaining size is compared with 22, the fixed record size, to tell an empty
        // comment from an existing one.
        ByteBuffer eocd = (ByteBuffer) findZipEoCD.getFirst();
        // 22 bytes: end of central directory record with an empty comment
        if (eocd.remaining() == 22) {
            // With no comment the record ends the file, so its last two bytes are the comment
            // length field. Example: 32 ciphertext bytes give a comment length of 34 plus
            // MAGIC.length, followed by the ciphertext, the value 32 and the magic.
            RandomAccessFile rw = new RandomAccessFile(apkFile, HexDecryptUtils.decrypt(new byte[]{}, 147));
            rw.seek(apkFile.length() - 2);
            writeLittleEndianShort(encryptData.length + 2 + ChannelConstants.MAGIC.length, rw);
            rw.write(encryptData);
            writeLittleEndianShort(encryptData.length, rw);
            rw.write(ChannelConstants.MAGIC);
            rw.close();
        } else if (!hasEndMagic(apkFile)) {
            // Offset 20 of the record holds the existing comment length; the new length keeps that
            // comment and adds the ciphertext, two length bytes and the magic.
            int commentLength = ZipEocdUpdater.getUnsignedInt16(eocd, 20);
            int length = commentLength + encryptData.length + 2 + ChannelConstants.MAGIC.length;
            RandomAccessFile randomAccessFile = new RandomAccessFile(apkFile, HexDecryptUtils.decrypt(new byte[]{}, 42));
            // Offset plus 22 minus 2 is the comment length field, at record offset 20.
            randomAccessFile.seek((((Long) findZipEoCD.getSecond()).longValue() + 22) - 2);
            writeLittleEndianShort(length, randomAccessFile);
            // Seeks past the existing comment so the trailer is appended after it instead of
            // overwriting it.
            randomAccessFile.seek(commentLength + ((Long) findZipEoCD.getSecond()).longValue() + 22);
            randomAccessFile.write(encryptData);
            writeLittleEndianShort(encryptData.length, randomAccessFile);
            randomAccessFile.write(ChannelConstants.MAGIC);
            randomAccessFile.close();
        }
    }

    /**
     * Walks back from the end: it reads the magic, then the two length bytes, then that many
     * ciphertext bytes, which decryptBytes turns back into text. A length of zero or below is
     * rejected, including any value above 32767 that reads as negative. The file is closed on both
     * paths.
     */
    public static String readChannelString(File file) throws Exception {
        RandomAccessFile randomAccessFile = null;
        String str;
        try {
            randomAccessFile = new RandomAccessFile(file, HexDecryptUtils.decrypt(new byte[]{}, 108));
            byte[] magic = new byte[ChannelConstants.MAGIC.length];
            randomAccessFile.seek(randomAccessFile.length() - magic.length);
            randomAccessFile.readFully(magic);
            if (!isEndMagic(magic)) {
                throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 183));
            }
            // For a file of L bytes and a magic of m bytes, the length field starts at L - m - 2.
            long length = randomAccessFile.length() - (magic.length + 2);
            randomAccessFile.seek(length);
            short readLittleEndianShort = readLittleEndianShort(randomAccessFile);
            if (readLittleEndianShort <= 0) {
                throw new Exception(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 37)).toString());
            }
            // The ciphertext of n bytes starts at L - m - 2 - n and ends right before the length
            // field.
            randomAccessFile.seek(length - readLittleEndianShort);
            byte[] data = new byte[readLittleEndianShort];
            randomAccessFile.readFully(data);
            byte[] decryptBytes = decryptBytes(data);
            str = new String(decryptBytes, HexDecryptUtils.decrypt(new byte[]{}, 202));
        } catch (Throwable th) {
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
            throw th;
        }
        randomAccessFile.close();
        return str;
    }

    /**
     * Does the same trailer removal as removeComment, but first calls readChannelString. A trailer
     * that lacks the magic or fails to decrypt therefore throws before the file is changed.
     */
    public static boolean resetComment(File file) throws Exception {
        if (file == null || !file.exists() || !file.isFile()) {
            throw new Exception(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 30)).append(file).toString());
        }
        readChannelString(file);
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(file, HexDecryptUtils.decrypt(new byte[]{}, 77));
            byte[] magic = new byte[ChannelConstants.MAGIC.length];
            randomAccessFile.seek(randomAccessFile.length() - magic.length);
            randomAccessFile.readFully(magic);
            if (!isEndMagic(magic)) {
                throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 137));
            }
            long length = randomAccessFile.length() - (magic.length + 2);
            randomAccessFile.seek(length);
            short readLittleEndianShort = readLittleEndianShort(randomAccessFile);
            if (readLittleEndianShort <= 0) {
                throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 110));
            }
            // set the zip comment length field back to the comment before the channel data, then cut the channel data off
            long eocdOffset = ((Long) ZipEocdFinder.findEocd(randomAccessFile).getSecond()).longValue();
            randomAccessFile.seek(eocdOffset + 20);
            // Example: with the record at offset 1000, a 10-byte original comment and 32
            // ciphertext bytes, the length field sits at 1064 (1000 + 22 + 10 + 32), and 1064 - 32
            // - 1000 - 22 restores the comment length 10.
            writeLittleEndianShort((int) (length - readLittleEndianShort - eocdOffset - 22), randomAccessFile);
            // file.length() still includes the trailer here, so this drops the ciphertext, the two
            // length bytes and the magic, leaving the file ending right after the original
            // comment.
            randomAccessFile.setLength(file.length() - ((readLittleEndianShort + magic.length) + 2));
            randomAccessFile.close();
        } catch (Throwable th) {
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
            throw th;
        }
        randomAccessFile.close();
        return true;
    }

    /**
     * Strips the channel trailer without decrypting it. It requires the magic and a positive
     * stored length, then rewrites the comment length and truncates the file exactly as
     * resetComment does after its read.
     */
    public static boolean removeComment(File file) throws Exception {
        if (file == null || !file.exists() || !file.isFile()) {
            throw new Exception(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 92)).append(file).toString());
        }
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(file, HexDecryptUtils.decrypt(new byte[]{}, 165));
            byte[] magic = new byte[ChannelConstants.MAGIC.length];
            randomAccessFile.seek(randomAccessFile.length() - magic.length);
            randomAccessFile.readFully(magic);
            if (!isEndMagic(magic)) {
                throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 250));
            }
            long length = randomAccessFile.length() - (magic.length + 2);
            randomAccessFile.seek(length);
            short readLittleEndianShort = readLittleEndianShort(randomAccessFile);
            if (readLittleEndianShort <= 0) {
                throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 97));
            }
            long eocdOffset = ((Long) ZipEocdFinder.findEocd(randomAccessFile).getSecond()).longValue();
            randomAccessFile.seek(eocdOffset + 20);
            // The value written is the size of the comment that preceded the channel data, derived
            // from the length field position as in resetComment.
            writeLittleEndianShort((int) (length - readLittleEndianShort - eocdOffset - 22), randomAccessFile);
            randomAccessFile.setLength(file.length() - ((readLittleEndianShort + magic.length) + 2));
            randomAccessFile.close();
        } catch (Throwable th) {
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
            throw th;
        }
        randomAccessFile.close();
        return true;
    }

    /**
     * Requires the hex key string to decode to exactly 16 bytes and encrypts the text's bytes with
     * Cipher mode 1, which is ENCRYPT_MODE. An odd-length key string yields null and is reported
     * as an error. Every failure, including those thrown inside the try, is rethrown wrapped in a
     * new Exception with the original as cause.
     */
    public static byte[] encryptString(String text) throws Exception {
        try {
            byte[] hexStringToBytes = hexStringToBytes(Base64DecryptUtils.decrypt(new byte[]{}, 53));
            if (hexStringToBytes == null) {
                System.out.print(Base64DecryptUtils.decrypt(new byte[]{}, 143));
                throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 183));
            } else if (hexStringToBytes.length == 16) {
                SecretKeySpec secretKeySpec = new SecretKeySpec(hexStringToBytes, Base64DecryptUtils.decrypt(new byte[]{}, 34));
                Cipher instance = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 211));
                instance.init(1, secretKeySpec);
                return instance.doFinal(text.getBytes(HexDecryptUtils.decrypt(new byte[]{}, 145)));
            } else {
                throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 91));
            }
        } catch (Exception e) {
            System.out.println(HexDecryptUtils.decrypt(new byte[]{}, 93));
            throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 237), e);
        }
    }

    /**
     * Counterpart of encryptString for raw bytes, using Cipher mode 2 (DECRYPT_MODE). It applies
     * the same 16-byte check and wraps every failure the same way, with the key string obtained
     * through its own decrypt call.
     */
    public static byte[] decryptBytes(byte[] data) throws Exception {
        try {
            byte[] hexStringToBytes = hexStringToBytes(Base64DecryptUtils.decrypt(new byte[]{}, 62));
            if (hexStringToBytes == null) {
                System.out.print(HexDecryptUtils.decrypt(new byte[]{}, 69));
                throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 24));
            } else if (hexStringToBytes.length == 16) {
                SecretKeySpec secretKeySpec = new SecretKeySpec(hexStringToBytes, HexDecryptUtils.decrypt(new byte[]{}, 26));
                Cipher instance = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 205));
                instance.init(2, secretKeySpec);
                return instance.doFinal(data);
            } else {
                throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 81));
            }
        } catch (Exception e) {
            System.out.println(Base64DecryptUtils.decrypt(new byte[]{}, 101));
            throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 166), e);
        }
    }

    /**
     * Decodes two hex digits per byte, so "0aff" becomes {10, -1}. Odd lengths return null and an
     * empty string gives an empty array. A null argument throws NullPointerException, and a
     * non-hex pair throws NumberFormatException.
     */
    public static byte[] hexStringToBytes(String hex) {
        int length = hex.length();
        if (length % 2 == 1) {
            return null;
        }
        byte[] bytes = new byte[(length / 2)];
        for (int i = 0; i != length / 2; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, (i * 2) + 2), 16);
        }
        return bytes;
    }

    /**
     * Opens the file as a jar, looks up one named entry, and scans the entries for the first name
     * matching a pattern, stopping at that match.
     */
    public static boolean verifyJarFile(File file) {
        try {
            JarFile jarFile = new JarFile(file);
            JarEntry jarEntry = jarFile.getJarEntry(HexDecryptUtils.decrypt(new byte[]{}, 11));
            Enumeration<JarEntry> entries = jarFile.entries();
            JarEntry matchedEntry = null;
            while (true) {
                if (entries.hasMoreElements()) {
                    JarEntry nextElement = entries.nextElement();
                    if (nextElement.getName().matches(Base64DecryptUtils.decrypt(new byte[]{}, 29))) {
                        matchedEntry = jarFile.getJarEntry(nextElement.getName());
                        break;
                    }
                } else {
                    break;
                }
            }
            return (jarEntry == null || matchedEntry == null) ? true : true;
        } catch (IOException e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Hashes the file as it would be without the channel trailer: the bytes up to the comment
     * length field, then the original comment length as two little-endian bytes, then the original
     * comment. That byte sequence is what removeComment leaves on disk. It returns null when the
     * magic is missing or the stored length is not positive, and hex-encodes the digest through
     * HexUtils otherwise.
     */
    public static String computeFileDigest(String path, String algorithm) throws IOException, NoSuchAlgorithmException {
        RandomAccessFile randomAccessFile = new RandomAccessFile(path, HexDecryptUtils.decrypt(new byte[]{}, 94));
        byte[] magic = new byte[ChannelConstants.MAGIC.length];
        randomAccessFile.seek(randomAccessFile.length() - magic.length);
        randomAccessFile.readFully(magic);
        if (isEndMagic(magic)) {
            long length = randomAccessFile.length() - (magic.length + 2);
            randomAccessFile.seek(length);
            short readLittleEndianShort = readLittleEndianShort(randomAccessFile);
            if (readLittleEndianShort > 0) {
                long eocdOffset = ((Long) ZipEocdFinder.findEocd(randomAccessFile).getSecond()).longValue();
                // Same derivation as in resetComment, giving the size of the comment that preceded
                // the channel data.
                int commentLength = (int) (length - readLittleEndianShort - eocdOffset - 22);
                randomAccessFile.seek(0);
                MessageDigest instance = MessageDigest.getInstance(algorithm);
                byte[] buffer = new byte[8192];
                long position = 0;
                // everything before the zip comment length field
                long end = eocdOffset + 20;
                // Reads in chunks of at most 8192 bytes up to the field; an early end of file
                // stops the loop, and the hash then covers only what was read.
                while (position < end) {
                    long chunk;
                    if (end - position > 8192) {
                        chunk = 8192;
                    } else {
                        chunk = end - position;
                    }
                    int read = randomAccessFile.read(buffer, 0, (int) chunk);
                    if (-1 == read) {
                        break;
                    }
                    position += (long) read;
                    instance.update(buffer, 0, read);
                }
                // the zip comment length field and the comment as they were before the channel data
                instance.update((byte) commentLength);
                instance.update((byte) (commentLength >> 8));
                byte[] comment = new byte[commentLength];
                // The original comment starts right after the 22-byte fixed record; with a
                // commentLength of 0 nothing is read.
                randomAccessFile.seek(eocdOffset + 22);
                randomAccessFile.readFully(comment);
                instance.update(comment);
                randomAccessFile.close();
                return HexUtils.toHexString(instance.digest());
            }
        }
        randomAccessFile.close();
        return null;
    }

    /**
     * Joins the four block fields, each preceded by a separator string obtained from the decrypt
     * helpers.
     */
    @Override
    public String toString() {
        return new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 40)).append(this.firstBlock).append(Base64DecryptUtils.decrypt(new byte[]{}, 187)).append(this.secondBlock).append(HexDecryptUtils.decrypt(new byte[]{}, 217)).append(this.thirdBlock).append(Base64DecryptUtils.decrypt(new byte[]{}, 55)).append(this.fourthBlock).toString();
    }
}
