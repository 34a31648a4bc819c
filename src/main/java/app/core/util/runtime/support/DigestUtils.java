/*
 * Turns a string into a hex digest string. digest hashes with the algorithm named by one decoded
 * string and builds the hex text from HEX_TABLE through the two toHex overloads. digestToHex uses
 * a second decoded algorithm name and builds its hex text with Integer.toHexString. On failure,
 * digest returns its input and digestToHex prints the stack trace and returns an empty string.
 */
package app.core.util.runtime.support;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.security.MessageDigest;

public final class DigestUtils {
   /**
    * Sixteen entries, indexed by a nibble value 0–15 in toHex(byte).
    */
   public static final String[] HEX_TABLE = new String[]{Base64DecryptUtils.decrypt(new byte[0], 63), HexDecryptUtils.decrypt(new byte[0], 179), Base64DecryptUtils.decrypt(new byte[0], 116), Base64DecryptUtils.decrypt(new byte[0], 21), Base64DecryptUtils.decrypt(new byte[0], 58), Base64DecryptUtils.decrypt(new byte[0], 200), HexDecryptUtils.decrypt(new byte[0], 221), HexDecryptUtils.decrypt(new byte[0], 167), Base64DecryptUtils.decrypt(new byte[0], 32), HexDecryptUtils.decrypt(new byte[0], 73), HexDecryptUtils.decrypt(new byte[0], 21), Base64DecryptUtils.decrypt(new byte[0], 91), HexDecryptUtils.decrypt(new byte[0], 76), Base64DecryptUtils.decrypt(new byte[0], 240), Base64DecryptUtils.decrypt(new byte[0], 134), Base64DecryptUtils.decrypt(new byte[0], 196)};

   public static String digest(String message) {
      String s = null;

      try {
         s = new String(message);
         MessageDigest digest = MessageDigest.getInstance(HexDecryptUtils.decrypt(new byte[0], 39));
         // getBytes() uses the platform's default charset, so the digest of non-ASCII text depends
         // on that charset.
         return toHex(digest.digest(s.getBytes()));
      } catch (Exception e) {
         // falls back to the copied input, or null if the input was null
         return s;
      }
   }

   public static String digestToHex(String str) {
      try {
         byte[] algorithm = new byte[]{-102, -34, -21};
         MessageDigest messageDigest = MessageDigest.getInstance(HexDecryptUtils.decrypt(algorithm, 215));
         // A null str throws here; the catch turns that into an empty string.
         byte[] digest = messageDigest.digest(str.getBytes());
         StringBuilder sbDes = new StringBuilder();
         byte[] bytes = digest;
         int length = digest.length;

         for(int i = 0; i < length; ++i) {
            byte b = bytes[i];
            int v = b & 255;
            // OR-ing with -256 sets all higher bits, so the hex text is always eight digits and
            // the last two keep a leading zero: v = 5 gives "ffffff05", then "05".
            String hv = Integer.toHexString(v | -256);
            hv = hv.substring(hv.length() - 2);
            sbDes.append(hv);
         }

         return sbDes.toString();
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      }
   }

   public static String toHex(byte b) {
      int n = b;
      // Maps the signed byte onto 0–255: -1 becomes 255, giving the table indexes 15 and 15.
      if (b < 0) {
         n = b + 256;
      }

      int d1 = n / 16;
      int d2 = n % 16;
      return HEX_TABLE[d1] + HEX_TABLE[d2];
   }

   /**
    * An empty array gives "", and a null array throws.
    */
   public static String toHex(byte[] digest) {
      StringBuffer sb = new StringBuffer();

      for(int i = 0; i < digest.length; ++i) {
         sb.append(toHex(digest[i]));
      }

      return sb.toString();
   }
}
