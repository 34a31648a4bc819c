/*
 * Builds the integer bit flags sent with ad requests. buildPosFlags sets the base bits for a
 * position from the sampling, interstitial, user-agent and environment checks. buildRequestFlags
 * and buildPosFlagsWithUser start from those bits and add more from settings, device status,
 * request parameters and extra user data. isSpecialAdType parses its id list from settings once
 * and keeps it in a static set.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.plugin.core.GdtContext;
import com.qq.e.comm.plugin.core.config.SettingsManager;
import com.qq.e.comm.plugin.env.EnvChecker;
import com.qq.e.comm.plugin.intersitial3.Interstitial3Util;
import com.qq.e.comm.plugin.model.AdPosType;
import com.qq.e.comm.plugin.model.AdRequestParams;
import com.qq.e.comm.plugin.splash.SplashUtil;
import com.qq.e.comm.plugin.network.UserAgentProvider;

import java.util.HashSet;

public class AdFlagUtil {
   /**
    * Filled from settings on the first isSpecialAdType call and never refreshed. Access is
    * unsynchronized.
    */
   public static HashSet<Integer> typeIds;

   public static int buildRequestFlags(AdRequestParams params) {
      int flags = buildPosFlags(params.getPosId());
      SettingsManager settings = GdtContext.getInstance().getSettings();
      // When this setting is 1, bit 1 is set whatever the device status is, provided the outer
      // switch, which defaults to 1, is on.
      boolean forceFirstFlag = settings.getInt(Base64DecryptUtils.decrypt(new byte[0], 198), 0) == 1;

      if (GdtContext.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[0], 174), 1) == 1) {
         if (!forceFirstFlag) {
            String statusName = GdtContext.getInstance().getDeviceStatus().getStatusName();
            if (Base64DecryptUtils.decrypt(new byte[0], 112).equals(statusName)) {
               flags |= 1;
            }
         } else {
            flags |= 1;
         }
      }

      if (params.isFlagged()) {
         flags |= 2;
      }

      if (isSpecialAdType(params.getAdType())) {
         flags |= 64;
      }

      if (SplashUtil.isSplash(params) && isRealUser()) {
         flags |= 2048;
      }

      return flags;
   }

   /**
    * A sampled position starts from 188, which is bits 4, 8, 16, 32 and 128; any other position
    * starts from 60, which lacks bit 128. A non-sampled position that fails all three optional
    * checks ends with 60|512|1024|8192|16384 = 26172.
    */
   public static int buildPosFlags(String adPosId) {
      boolean sampled = isSampledPos(adPosId);

      int flags;
      if (sampled) {
         flags = 188;
      } else {
         flags = 60;
      }

      flags = flags | 512 | 1024;
      if (Interstitial3Util.isEnabled(adPosId)) {
         flags |= 4096;
      }

      flags |= 8192;
      flags |= 16384;
      if (UserAgentProvider.isAvailable(true)) {
         flags |= 32768;
      }

      if (EnvChecker.check(GdtContext.getInstance().getContext())) {
         flags |= 65536;
      }

      return flags;
   }

   public static boolean isRealUser() {
      String value = GlobalSetting.getExtraUserData().get(Base64DecryptUtils.decrypt(new byte[0], 120));
      return !HexDecryptUtils.decrypt(new byte[0], 93).equals(value);
   }

   /**
    * The setting string is split and each part is parsed as an int. A bad part ends parsing and
    * keeps the ids added before it, and because the set is now non-null, parsing is never retried.
    * The result is true for any id in the set and for six fixed AdPosType values.
    */
   public static boolean isSpecialAdType(int adPosType) {
      if (typeIds == null) {
         typeIds = new HashSet<>();

         try {
            String[] ids = GdtContext.getInstance().getSettings().getString(HexDecryptUtils.decrypt(new byte[0], 156),
                    HexDecryptUtils.decrypt(new byte[0], 123)).split(HexDecryptUtils.decrypt(new byte[0], 54));
            int length = ids.length;

            for (int index = 0; index < length; index++) {
               String id = ids[index];
               typeIds.add(Integer.parseInt(id));
            }
         } catch (Exception e) {
            Logger2.error(e.getMessage(), e);
         }
      }

      boolean matched;
      if ((typeIds.isEmpty() || !typeIds.contains(adPosType)) && adPosType != AdPosType.EXPRESS2.getValue() && adPosType != AdPosType.NATIVEUNIFIEDAD.getValue() &&
              adPosType != AdPosType.UNIFIED_INTERSTITIAL_FULLSCREEN.getValue() && adPosType != AdPosType.INTERSTITIAL3_FULL.getValue() &&
              adPosType != AdPosType.REWARDVIDEOAD.getValue() && adPosType != AdPosType.REWARDVIDEOAD2.getValue()
      ) {
         matched = false;
      } else {
         matched = true;
      }

      return matched;
   }

   /**
    * Unlike buildRequestFlags, this always sets bit 64 and tests device status with no settings
    * switch.
    */
   public static int buildPosFlagsWithUser(String adPositonId) {
      int flags = buildPosFlags(adPositonId);
      String statusName = GdtContext.getInstance().getDeviceStatus().getStatusName();
      if (Base64DecryptUtils.decrypt(new byte[0], 192).equals(statusName)) {
         flags |= 1;
      }

      flags |= 64;
      if (isRealUser()) {
         flags |= 2048;
      }

      return flags;
   }

   public static boolean isSampledPos(String posId) {
      SettingsManager settings = GdtContext.getInstance().getSettings();
      boolean sampled = true;
      // The setting defaults to 1, so a position counts as sampled unless its setting holds
      // another value.
      if (settings.getPosInt(HexDecryptUtils.decrypt(new byte[0], 188), posId, 1) != 1) {
         sampled = false;
      }

      return sampled;
   }
}
