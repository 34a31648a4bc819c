/*
 * Decides whether an ad may be used by running it through a fixed chain of four checks kept in a
 * static list: a non-null config check, an SDK version range check, an extra check for template
 * ads, and a check on the config's marker and cached resources. passesAllFilters walks the list in
 * the order the static block adds the filters and stops at the first rejection. Every filter
 * except the first reads a per-position switch from the shared settings singleton, so results can
 * change between calls without any code change.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.GdtContext;
import com.qq.e.comm.plugin.core.config.SettingsManager;
import com.qq.e.comm.plugin.data.AdConfig;
import com.qq.e.comm.plugin.model.AdInfo;
import com.qq.e.comm.plugin.model.AdPosType;
import com.qq.e.comm.plugin.resource.ResourceCache;
import com.qq.e.comm.plugin.resource.ResourceReporter;
import com.qq.e.comm.plugin.template.TemplateAdInfo;

import java.util.ArrayList;
import java.util.List;

public class AdFilters {
   private static final List<AdFilters.Filter> filters = new ArrayList<AdFilters.Filter>();
   private static final String logTag;

   static {
      // NonNullFilter has to run first because the later filters call methods on getAdConfig()
      // without a null check, and they would throw on an ad with no config.
      filters.add(new AdFilters.NonNullFilter());
      filters.add(new AdFilters.RangeFilter());
      filters.add(new AdFilters.ExtendedFilter());
      filters.add(new AdFilters.StatusFilter());
      logTag = Base64DecryptUtils.decrypt(new byte[0], 78);
   }


   public static String getLogTag() {
      return logTag;
   }

   /**
    * Returns true only if every filter accepts. adInfo must be non-null, since each filter calls
    * methods on it.
    */
   public static boolean passesAllFilters(AdInfo adInfo) {
      for (Filter filter : filters) {
         if (!filter.accept(adInfo)) {
            return false;
         }
      }
      return true;
   }

   private interface Filter {
      boolean accept(AdInfo adInfo);
   }

   private static class StatusFilter implements Filter {
      private StatusFilter() {
      }

      public boolean accept(AdInfo adInfo) {
         SettingsManager settings = GdtContext.getInstance().getSettings();
         String posId = adInfo.getPosId();
         boolean accepted = true;
         // The switch defaults to 1, so this check is on unless the position's setting is 0. With
         // a marker, the ad is rejected only when the marker equals one specific value. Without a
         // marker, the ad passes only if ResourceCache already holds a resource for its config.
         if (settings.getPosInt(Base64DecryptUtils.decrypt(new byte[0], 238), posId, 1) != 0) {
            AdConfig config = adInfo.getAdConfig();
            String marker = config.getMarker();
            if (!TextUtils.isEmpty(marker)) {
               accepted = !HexDecryptUtils.decrypt(new byte[0], 61).equals(marker);
            } else {
               AdPosType posType = adInfo.getAdPosType();
               accepted = false;
               // Code 0 is reported before the cache lookup and code 1 only on a miss, so a
               // marker-less ad produces one report on a hit and two on a miss.
               ResourceReporter.report(0, posType, config);
               if (ResourceCache.getInstance().find(config) != null) {
                  accepted = true;
               }

               if (!accepted) {
                  ResourceReporter.report(1, adInfo.getAdPosType(), config);
               }
            }
         }
         return accepted;
      }
   }

   private static class ExtendedFilter implements Filter {
      private ExtendedFilter() {
      }

      public boolean accept(AdInfo adInfo) {
         SettingsManager settings = GdtContext.getInstance().getSettings();
         String posId = adInfo.getPosId();

         // The switch defaults to 0. The check applies only when the switch is on, the config
         // enables checking and the ad is a TemplateAdInfo; every other ad passes this filter.
         if (settings.getPosInt(HexDecryptUtils.decrypt(new byte[0], 126), posId, 0) != 0
                 && adInfo.getAdConfig().isCheckEnabled() && adInfo instanceof TemplateAdInfo) {
            TemplateAdInfo ext = (TemplateAdInfo) adInfo;
            String targetId = ext.getTargetId();
            // An empty target id rejects the ad at once, before anything is logged.
            if (TextUtils.isEmpty(targetId)) {
               return false;
            }

            String extraValue = ext.getExtraValue();
            int sceneType = ext.getSceneType();
            boolean notReady = !ext.isReady();
            boolean special = AdPluginUtil.isAnySpecialAd(ext.getRelatedAd());
            boolean blocked = ext.getRelatedAd() != null && ext.getRelatedAd().isBlocked();
            Logger2.info(getLogTag(), Base64DecryptUtils.decrypt(new byte[0], 241) + targetId
                    + HexDecryptUtils.decrypt(new byte[0], 167) + sceneType + Base64DecryptUtils.decrypt(new byte[0], 198) + extraValue
                    + Base64DecryptUtils.decrypt(new byte[0], 253) + notReady + HexDecryptUtils.decrypt(new byte[0], 165) + special);
            // The ad passes only with scene type 30 or 1000, an empty extra value, a ready state,
            // and a related ad that is neither special nor blocked. For example, scene type 30
            // with a non-empty extra value is rejected.
            if ((sceneType != 30 && sceneType != 1000) || !TextUtils.isEmpty(extraValue) || notReady || special || blocked) {
               return false;
            }
         }

         return true;
      }
   }

   private static class RangeFilter implements Filter {
      private RangeFilter() {
      }

      public boolean accept(AdInfo adInfo) {
         SettingsManager settings = GdtContext.getInstance().getSettings();
         String posId = adInfo.getPosId();

         // The switch defaults to 0. When it is on, a version below minVersion fails, and
         // maxVersion is a ceiling only when it is positive. For example, min 100 and max 0 with
         // version 150 passes, while min 100 and max 120 with version 150 fails.
         if (settings.getPosInt(HexDecryptUtils.decrypt(new byte[0], 2), posId, 0) != 0) {
            AdConfig config = adInfo.getAdConfig();
            int maxVersion = config.getMaxVersion();
            int minVersion = config.getMinVersion();
            int version = GdtContext.getInstance().getSdkInfo().getVersion();
            if (version < minVersion || (maxVersion > 0 && version > maxVersion)) {
               return false;
            }
         }
         return true;
      }
   }

   private static class NonNullFilter implements Filter {
      private NonNullFilter() {
      }

      public boolean accept(AdInfo adInfo) {
         boolean accepted;
         // Accepts exactly when the ad has a config.
         if (adInfo.getAdConfig() != null) {
            accepted = true;
         } else {
            accepted = false;
         }
         return accepted;
      }
   }
}
