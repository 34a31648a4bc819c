/*
 * Produces hex strings from MessageDigest hashes of files or strings. The algorithm and charset
 * names come from HexDecryptUtils. bytesToHex turns each digest byte into two entries of the
 * digits table through byteToHex. fileDigest reports failure as an empty string, while
 * stringDigest may return null or its unhashed input.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class StringDigestUtils {

public static String byteToHex(byte b) {
    // A Java byte is signed, so negative values are shifted into 0..255. Example: -93 becomes 163,
    // which gives digits[10] + digits[3]. -1 becomes 255, which gives digits[15] twice.
    int i = b;
    if (b < 0) {
      i = b + 256;
    }
    return digits[i / 16] + digits[i % 16];
  }

  
  /**
   * The result holds two digit entries per byte. An empty array gives "", and a null array throws
   * NullPointerException.
   */
  public static String bytesToHex(byte[] b) {
    StringBuffer result = new StringBuffer();
    for (int i = 0; i < b.length; i++) {
      result.append(byteToHex(b[i]));
    }

    
    return result.toString(); }
  
  public static String fileDigest(File file) {
    FileInputStream is = null;
    String ret = null;
    // A null or missing file skips hashing and falls through to the empty-string result below.
    if (file != null && file.exists()) {
      try {
        MessageDigest md = MessageDigest.getInstance(HexDecryptUtils.decrypt(new byte[] {}, 79));
        is = new FileInputStream(file);
        // The file is hashed in 16 KB chunks, so its size does not limit memory use.
        byte[] buffer = new byte[16384];
        
        while (true) {
          int read = is.read(buffer);
          if (read <= 0) {
            break;
          }
          md.update(buffer, 0, read);
        } 
        
        ret = bytesToHex(md.digest());



      
      }
      catch (Exception exception) {
        // a failed read leaves ret unset, so an empty result is returned
      }
      finally {
        
        if (is != null) {
          try {
            // Errors while closing are ignored, so they cannot replace a digest that was already
            // computed.
            is.close();
          } catch (Exception exception) {}
        }
      } 
    }
    
    if (ret == null) {
      ret = "";
    }
    
    return ret;
  }

  
  /**
   * A null input makes the String copy throw. That exception is caught, out is still null, and
   * null is returned.
   */
  public static String stringDigest(String data) {
    String out = null;
    try {
      // on failure after this copy, the copy of the input is returned
      out = new String(data);
      
      MessageDigest m = MessageDigest.getInstance(HexDecryptUtils.decrypt(new byte[] {}, 117));
      out = bytesToHex(m.digest(out.getBytes(HexDecryptUtils.decrypt(new byte[] {}, 0))));
    }
    catch (Exception exception) {}

    
    return out;
  }

  
  /**
   * This table must have 16 entries, one per 4-bit value, because byteToHex indexes it with i / 16
   * and i % 16. It is filled once during class initialisation.
   */
  public static final String[] digits = new String[] { Base64DecryptUtils.decrypt(new byte[] {  }, 135), Base64DecryptUtils.decrypt(new byte[] {  }, 225), HexDecryptUtils.decrypt(new byte[] {  }, 221), HexDecryptUtils.decrypt(new byte[] {  }, 122), HexDecryptUtils.decrypt(new byte[] {  }, 223), Base64DecryptUtils.decrypt(new byte[] {  }, 137), Base64DecryptUtils.decrypt(new byte[] {  }, 154), HexDecryptUtils.decrypt(new byte[] {  }, 156), Base64DecryptUtils.decrypt(new byte[] {  }, 122), Base64DecryptUtils.decrypt(new byte[] {  }, 227), Base64DecryptUtils.decrypt(new byte[] {  }, 250), Base64DecryptUtils.decrypt(new byte[] {  }, 92), Base64DecryptUtils.decrypt(new byte[] {  }, 10), HexDecryptUtils.decrypt(new byte[] {  }, 68), HexDecryptUtils.decrypt(new byte[] {  }, 68), HexDecryptUtils.decrypt(new byte[] {  }, 111) };
}
