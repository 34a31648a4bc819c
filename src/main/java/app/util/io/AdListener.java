/*
 * Reads an input stream fully into memory and closes streams without letting close failures
 * escape. readBytes closes both streams through closeQuietly in its finally block, on success and
 * on failure alike.
 */
package app.util.io;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

import app.util.AdLogger;

public final class AdListener {
    public static byte[] readBytes(InputStream value) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Reads 8 KiB at a time, and the loop ends once read returns 0 or -1.
        byte[] buffer = new byte[8 * 1024];
        try {
            int read;
            while ((read = value.read(buffer, 0, buffer.length)) > 0) {
                output.write(buffer, 0, read);
            }
            return output.toByteArray();
        } catch (Exception e) {
            AdLogger.error(Base64DecryptUtils.decrypt(new byte[]{}, 243), Base64DecryptUtils.decrypt(new byte[]{}, 88), e);
        } finally {
            closeQuietly(value);
            closeQuietly(output);
        }
        // This is reached only after an exception has been logged, so a failed read returns null.
        return null;
    }

    public static void closeQuietly(Closeable value) {
        if (value != null) {
            try {
                value.close();
            } catch (Exception e) {
                AdLogger.error(Base64DecryptUtils.decrypt(new byte[]{}, 36), HexDecryptUtils.decrypt(new byte[]{}, 218), e);
            }
        }
    }
}
