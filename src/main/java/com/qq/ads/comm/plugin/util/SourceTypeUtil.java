/*
 * Maps a settings key to a small source type id and derives checks and names from that id.
 * getTypeId reads the key's int with default 0 and resolves large values through ConfigCenter.
 * cachedType is overwritten on every call and sourceNames is filled on first use; neither is
 * synchronized.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.GdtContext;
import com.qq.e.comm.plugin.config.ConfigCenter;

import java.util.HashMap;
import java.util.Map;

public class SourceTypeUtil {
   public static Map<Integer, String> sourceNames;
   public static Integer cachedType;

   /**
    * True only strictly between 0 and 1, so 0 and 1 themselves give false.
    */
   public static boolean isFraction(double code) {
      boolean result;
      if (code > 0.0D && code < 1.0D) {
         result = true;
      } else {
         result = false;
      }
      return result;
   }


   /**
    * Exact comparison, so -0.0 also returns true.
    */
   public static boolean isZero(double code) {
      return code == 0.0D;
   }

   public static String getSourceName(String sourceType) {
      // Only ids 2, 3 and 4 have names; any other id, including 0, returns null.
      if (sourceNames == null) {
         sourceNames = new HashMap<>();
         sourceNames.put(2, HexDecryptUtils.decrypt(new byte[]{11, 74}, 74));
         sourceNames.put(3, HexDecryptUtils.decrypt(new byte[]{-100, -34}, 221));
         sourceNames.put(4, HexDecryptUtils.decrypt(new byte[]{36, 103}, 101));
      }

      return sourceNames.get(getTypeId(sourceType));
   }


   public static boolean isTypeFour(String sourceType) {
      boolean result = false;
      int typeId = getTypeId(sourceType);
      if (typeId == 4) {
         result = true;
      }
      return result;
   }

   public static boolean isSupportedType(String sourceType) {
      int typeId = getTypeId(sourceType);
      boolean supported;
      // Ids 0 and 2 are unsupported; any other id, such as 3 or 4, is supported.
      if (typeId != 0 && 2 != typeId) {
         supported = true;
      } else {
         supported = false;
      }
      return supported;
   }

   public static int getTypeId(String sourceType) {
      // Holds only the latest call's result, because every call overwrites it.
      cachedType = GdtContext.getInstance().getSettings().getInt(sourceType, 0);
      Integer typeId;
      // A value such as 3 is used as it is. A value such as 10005 is looked up under the key
      // "10005" and becomes 0 if that key is missing. Only one lookup is done, so the returned
      // value is not checked against 10000 again.
      if (cachedType < 10000) {
         typeId = cachedType;
      } else {
         // values from 10000 on are keys into the remote config
         typeId = ConfigCenter.getInstance().getInt(String.valueOf(cachedType), 0);
         cachedType = typeId;
      }

      return typeId;
   }
}
