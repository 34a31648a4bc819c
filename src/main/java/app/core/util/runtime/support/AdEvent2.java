/*
 * Encodes bytes to Base64 text and decodes it back, using the A–Z, a–z, 0–9, '+', '/' alphabet
 * with '=' padding. The static block fills both lookup tables when the class loads, so every
 * method can rely on them. encodeBase64 turns each 3 input bytes into 4 characters and pads a
 * short final group. decode first strips whitespace in place with compact, requires a multiple of
 * four characters, decodes every group except the last, and then handles the last group with zero,
 * one or two padding characters. Malformed input gives null rather than an exception.
 */
package app.core.util.runtime.support;

public final class AdEvent2 {
   /**
    * Maps a 6-bit value (0–63) to its alphabet character.
    */
   public static final char[] ENCODE_TABLE = new char[64];
   /**
    * Indexed by ASCII code; -1 marks a character outside the alphabet, and isBase64Char relies on
    * that marker.
    */
   public static final byte[] DECODE_TABLE = new byte[128];

   public static String encodeBase64(byte[] oct) {
      if (oct == null) {
         return null;
      } else {
         int bits = oct.length * 8;
         if (bits == 0) {
            return "";
         } else {
            // Because the bit count is always a multiple of 8, mod can only be 0, 8 or 16. For 5
            // input bytes: bits 40, group 1, mod 16, output (1+1)*4 = 8 characters.
            int group = bits / 24;
            int mod = bits % 24;
            int lost = mod;
            char[] base64 = new char[(mod != 0 ? group + 1 : group) * 4];
            int tail = 0;
            int i = 0;

            int pos;
            for(pos = 0; i < group; ++i) {
               byte bt0 = oct[pos++];
               byte bt1 = oct[pos++];
               byte bt2 = oct[pos++];
               // t2 keeps the low 4 bits of the second byte and t1 the low 2 bits of the first;
               // each is later joined with the high bits of the following byte.
               byte t2 = (byte)(bt1 & 15);
               byte t1 = (byte)(bt0 & 3);
               // Java's >> sign-extends a negative byte, and the XOR clears the copied sign bits
               // so the index stays within 0–63. For bt0 = -1: -1 >> 2 is -1, and -1 ^ 192 cast to
               // byte is 63. b1 clears four bits with 240 and b2 clears six with 252.
               byte b0 = ((bt0 & 128) == 0 ? (byte)(bt0 >> 2) : (byte)(bt0 >> 2 ^ 192));
               byte b1 = ((bt1 & 128) == 0 ? (byte)(bt1 >> 4) : (byte)(bt1 >> 4 ^ 240));
               byte b2 = ((bt2 & 128) == 0 ? (byte)(bt2 >> 6) : (byte)(bt2 >> 6 ^ 252));
               base64[tail++] = ENCODE_TABLE[b0];
               base64[tail++] = ENCODE_TABLE[t1 << 4 | b1];
               base64[tail++] = ENCODE_TABLE[t2 << 2 | b2];
               // The fourth character is simply the low 6 bits of the third byte.
               base64[tail++] = ENCODE_TABLE[(byte)(bt2 & 63)];
            }

            // One leftover byte gives two characters and then two '=' (character 61).
            if (lost == 8) {
               byte bt0 = oct[pos];
               byte t1 = (byte)(bt0 & 3);
               byte b0 = ((bt0 & 128) == 0 ? (byte)(bt0 >> 2) : (byte)(bt0 >> 2 ^ 192));
               base64[tail++] = ENCODE_TABLE[b0];
               base64[tail++] = ENCODE_TABLE[t1 << 4];
               base64[tail++] = 61;
               base64[tail++] = 61;
            } else if (lost == 16) {
               byte bt0 = oct[pos++];
               byte bt1 = oct[pos];
               byte t2 = (byte)(bt1 & 15);
               byte t1 = (byte)(bt0 & 3);
               byte b0 = ((bt0 & 128) == 0 ? (byte)(bt0 >> 2) : (byte)(bt0 >> 2 ^ 192));
               byte b1 = ((bt1 & 128) == 0 ? (byte)(bt1 >> 4) : (byte)(bt1 >> 4 ^ 240));
               base64[tail++] = ENCODE_TABLE[b0];
               base64[tail++] = ENCODE_TABLE[t1 << 4 | b1];
               base64[tail++] = ENCODE_TABLE[t2 << 2];
               base64[tail++] = 61;
            }

            return new String(base64);
         }
      }
   }

   public static byte[] decode(String base64) {
      if (base64 == null) {
         return null;
      } else {
         char[] sArr = base64.toCharArray();
         // compact rewrites sArr in place, so only the first sLen characters are meaningful from
         // here on.
         int sLen = compact(sArr);
         // Any length that is not a multiple of four after whitespace is removed, such as "abc",
         // is rejected.
         if (sLen % 4 != 0) {
            return null;
         } else {
            int group = sLen / 4;
            // Empty or whitespace-only input decodes to an empty array, not null.
            if (group == 0) {
               return new byte[0];
            } else {
               // Sized as if every group were full; a padded last group replaces it with a shorter
               // copy.
               byte[] result = new byte[group * 3];
               int end = group - 1;
               int tail = 0;
               int pos = 0;

               // All groups but the last must be four alphabet characters, so a '=' in the middle
               // gives null.
               for(int i = 0; i < end; ++i) {
                  char ch0 = sArr[pos++];
                  char ch1 = sArr[pos++];
                  char ch2 = sArr[pos++];
                  char ch3 = sArr[pos++];
                  if (!isBase64Char(ch0) || !isBase64Char(ch1) || !isBase64Char(ch2) || !isBase64Char(ch3)) {
                     return null;
                  }

                  byte b0 = DECODE_TABLE[ch0];
                  byte b1 = DECODE_TABLE[ch1];
                  byte b2 = DECODE_TABLE[ch2];
                  byte b3 = DECODE_TABLE[ch3];
                  // Four 6-bit values pack into three bytes: 6+2 bits, 4+4 bits, then 2+6 bits. In
                  // b2 >> 2 & 15 the shift happens before the mask.
                  result[tail++] = (byte)((b0 << 2 | b1 >> 4) & 255);
                  result[tail++] = (byte)(((b1 & 15) << 4 | b2 >> 2 & 15) & 255);
                  result[tail++] = (byte)((b2 << 6 | b3) & 255);
               }

               // the last group may carry one or two padding characters
               char ch0 = sArr[pos++];
               char ch1 = sArr[pos++];
               // The last group's first two characters must always be alphabet characters; padding
               // may appear only in the third and fourth positions.
               if (isBase64Char(ch0) && isBase64Char(ch1)) {
                  byte b0 = DECODE_TABLE[ch0];
                  byte b1 = DECODE_TABLE[ch1];
                  ch0 = sArr[pos++];
                  ch1 = sArr[pos++];
                  if (isBase64Char(ch0) && isBase64Char(ch1)) {
                     byte b2 = DECODE_TABLE[ch0];
                     byte b3 = DECODE_TABLE[ch1];
                     result[tail++] = (byte)((b0 << 2 | b1 >> 4) & 255);
                     result[tail++] = (byte)(((b1 & 15) << 4 | b2 >> 2 & 15) & 255);
                     result[tail++] = (byte)((b2 << 6 | b3) & 255);
                  } else if (isPadding(ch0) && isPadding(ch1)) {
                     // With "==" only one byte is encoded, so the four low bits of b1 must be
                     // zero; otherwise the input is rejected as non-canonical.
                     if ((b1 & 15) != 0) {
                        return null;
                     }

                     // At this point tail equals end * 3, so the single decoded byte goes right
                     // after the copied full groups.
                     byte[] tmp = new byte[end * 3 + 1];
                     System.arraycopy(result, 0, tmp, 0, end * 3);
                     tmp[tail] = (byte)((b0 << 2 | b1 >> 4) & 255);
                     result = tmp;
                  } else if (!isPadding(ch0) && isPadding(ch1)) {
                     byte b2 = DECODE_TABLE[ch0];
                     if ((b2 & 3) != 0) {
                        return null;
                     }

                     byte[] tmp = new byte[end * 3 + 2];
                     System.arraycopy(result, 0, tmp, 0, end * 3);
                     tmp[tail++] = (byte)((b0 << 2 | b1 >> 4) & 255);
                     tmp[tail] = (byte)(((b1 & 15) << 4 | b2 >> 2 & 15) & 255);
                     result = tmp;
                  } else {
                     return null;
                  }

                  return result;
               } else {
                  return null;
               }
            }
         }
      }
   }

   /**
    * Moves non-whitespace characters to the front and returns their count; slots past the count
    * keep stale characters. For " ab\n" the count is 2 and the array begins "ab".
    */
   public static int compact(char[] chars) {
      if (chars == null) {
         return 0;
      } else {
         int count = 0;
         char[] source = chars;
         int length = chars.length;

         for(int i = 0; i < length; ++i) {
            char c = source[i];
            if (!isWhitespace(c)) {
               chars[count++] = c;
            }
         }

         return count;
      }
   }

   public static boolean isWhitespace(char c) {
      return c == ' ' || c == '\r' || c == '\n' || c == '\t';
   }

   public static boolean isPadding(char c) {
      return c == '=';
   }

   public static boolean isBase64Char(char c) {
      // The upper bound keeps the char, which is unsigned, inside DECODE_TABLE's 128 slots.
      return c >= 0 && c <= 127 && DECODE_TABLE[c] != -1;
   }

   // builds the decode and encode lookup tables
   static {
      // Every slot is first set to -1 so that only the alphabet entries filled in below count as
      // valid.
      int i = 0;

      int j;
      for(j = 128; i < j; ++i) {
         DECODE_TABLE[i] = -1;
      }

      for(i = 90; i >= 65; --i) {
         DECODE_TABLE[i] = (byte)(i - 65);
      }

      for(i = 122; i >= 97; --i) {
         DECODE_TABLE[i] = (byte)(i - 97 + 26);
      }

      for(i = 57; i >= 48; --i) {
         DECODE_TABLE[i] = (byte)(i - 48 + 52);
      }

      // '+' (43) and '/' (47) take the last two values, 62 and 63.
      DECODE_TABLE[43] = 62;
      DECODE_TABLE[47] = 63;

      for(i = 0; i <= 25; ++i) {
         ENCODE_TABLE[i] = (char)(65 + i);
      }

      i = 26;

      // i runs over the slots 26–51 while j counts from 0, giving 'a' through 'z'.
      for(j = 0; i <= 51; ++j) {
         ENCODE_TABLE[i] = (char)(97 + j);
         ++i;
      }

      i = 52;

      for(j = 0; i <= 61; ++j) {
         ENCODE_TABLE[i] = (char)(48 + j);
         ++i;
      }

      // Mirrors DECODE_TABLE: slot 62 is '+' and slot 63 is '/'.
      ENCODE_TABLE[62] = 43;
      ENCODE_TABLE[63] = 47;
   }
}
