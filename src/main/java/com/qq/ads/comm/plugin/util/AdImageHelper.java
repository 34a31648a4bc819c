/*
 * Supplies ad logo images and pixel sizes for ad views, taking the logo URLs from the shared
 * config store. getLogoUrl builds a config key from the ad position type and the alternate flag,
 * and the logo loaders pass the resulting URL to the ImageLoader singleton. loadImageByType either
 * sets a bitmap from BitmapUtil directly or loads a fixed URL. hasValidAdData checks for a
 * non-empty ad id and then reads a per-placement config flag.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.GdtContext;
import com.qq.e.comm.plugin.core.config.ConfigStore;
import com.qq.e.comm.plugin.model.AdInfo;
import com.qq.e.comm.plugin.image.ImageLoader;
import com.qq.e.comm.plugin.model.AdPosType;

public class AdImageHelper
{
  public static int getSmallSizeInPixels()
  {
    // Converts 15 dp to pixels with the context held by GdtContext, so the result depends on
    // screen density.
    return ContextUtil.dpToPx(GdtContext.getInstance().getContext(), 15);
  }

  public static String getLogoUrl(AdPosType adPosType, boolean alternate)
  {
    String str;
    String defaultValue;
    // The four full-screen and reward types share one key prefix, and every other type,
    // NATIVEUNIFIEDAD included, takes the default prefix. Each branch has its own default URL only
    // when alternate is false; when it is true, both branches use the same default.
    switch (adPosType)
    {
    case INTERSTITIAL3_FULL:
    case REWARDVIDEOAD2:
    case UNIFIED_INTERSTITIAL_FULLSCREEN:
    case REWARDVIDEOAD:
      str = HexDecryptUtils.decrypt(new byte[0], 240);
      if (!alternate)
        defaultValue = Base64DecryptUtils.decrypt(new byte[0], 208);
      else
        defaultValue = HexDecryptUtils.decrypt(new byte[0], 164);
      break;
    default:
      str = HexDecryptUtils.decrypt(new byte[0], 106);
      if (!alternate)
        defaultValue = HexDecryptUtils.decrypt(new byte[0], 228);
      else
        defaultValue = HexDecryptUtils.decrypt(new byte[0], 164);
      break;
    }
    // The key is the prefix plus a common suffix, with a second suffix when alternate is set, so
    // two prefixes and the flag give four distinct keys.
    str = str + Base64DecryptUtils.decrypt(new byte[0], 126);
    if (alternate)
      str = str + Base64DecryptUtils.decrypt(new byte[0], 216);
    // The built key is looked up in the config, with the chosen value as fallback
    return GdtContext.getInstance().getConfig().getString(str, defaultValue);
  }

  public static void loadImageByType(ImageView imageView, int type, boolean alternate)
  {
    if (imageView == null)
      return;
    // Type 2 sets a bitmap and never goes through ImageLoader, type 1 chooses its URL by the
    // alternate flag, and any other value falls through to one fixed URL.
    if (2 == type)
    {
      imageView.setImageBitmap(BitmapUtil.fromString(HexDecryptUtils.decrypt(new byte[0], 91)));
      return;
    }
    String str;
    if (1 == type)
    {
      if (alternate)
        str = HexDecryptUtils.decrypt(new byte[0], 86);
      else
        str = HexDecryptUtils.decrypt(new byte[0], 174);
    }
    else
    {
      str = Base64DecryptUtils.decrypt(new byte[0], 39);
    }
    ImageLoader.getInstance().load(str, imageView);
  }

  public static void loadLogo(ImageView imageView)
  {
    loadNativeUnifiedLogo(imageView, false);
  }

  public static void loadLogoForAdType(ImageView imageView, AdPosType adPosType)
  {
    loadLogoForAdTypeWithMode(imageView, adPosType, false);
  }

  public static void loadLogoForAdTypeWithMode(ImageView imageView, AdPosType adPosType, boolean alternate)
  {
    String url = getLogoUrl(adPosType, alternate);
    // Nothing is loaded for a null view or an empty configured URL; loadNativeUnifiedLogo skips
    // this check.
    if (imageView == null || TextUtils.isEmpty(url))
      return;
    ImageLoader.getInstance().load(url, imageView);
  }

  public static void loadNativeUnifiedLogo(ImageView imageView, boolean alternate)
  {
    String str = getLogoUrl(AdPosType.NATIVEUNIFIEDAD, alternate);
    ImageLoader.getInstance().load(str, imageView);
  }

  public static boolean hasValidAdData(AdInfo adInfo)
  {
    boolean bool = false;
    // The result is true only when the ad has a non-empty id and the config int for its placement
    // is exactly 1. A missing setting reads as 0, which gives false.
    if ((adInfo != null) && (!TextUtils.isEmpty(adInfo.getId())))
    {
      ConfigStore config = GdtContext.getInstance().getConfig();
      String str = adInfo.getPlacementId();
      if (config.getInt(HexDecryptUtils.decrypt(new byte[0], 186), str, 0) == 1)
        bool = true;
    }
    return bool;
  }

  public static int getLargeSizeInPixels()
  {
    return ContextUtil.dpToPx(GdtContext.getInstance().getContext(), 44);
  }
}
