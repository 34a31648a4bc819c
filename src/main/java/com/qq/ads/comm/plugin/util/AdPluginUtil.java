/*
 * Static helpers that read ad JSON from the server and decide, ad by ad, whether it is shown or
 * turned into a queued action keyed by its target package. parseAdArray checks a response and
 * pulls out one placement's ad array. filterAdObjects splits that array into ads to keep and ads
 * that become ActionQueue entries, download handling and event reports, and it commits the queue
 * once at the end. resolveInstallAction applies the same installed/status rule to a single ad. The
 * timing helpers move an ad's effect time onto the SystemClock.elapsedRealtime clock, so
 * getTimeoutMillis and isExpired compare values on one base.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.ActionQueue;
import com.qq.e.comm.plugin.model.AdPosType;
import com.qq.e.comm.plugin.ad.AdSlot;
import app.sdk.core.base.internal.util.device.DeviceUtils;
import com.qq.e.comm.plugin.apkmanager.status.ApkStatusManager;
import com.qq.e.comm.plugin.config.ConfigCenter;
import com.qq.e.comm.plugin.core.GdtContext;
import com.qq.e.comm.plugin.model.AdInfo;
import com.qq.e.comm.plugin.report.ReportHelper;
import com.qq.e.comm.plugin.report.UrlHelper;
import com.qq.e.comm.plugin.stat.EventAdInfo;
import com.qq.e.comm.plugin.stat.EventDispatcher;
import com.qq.e.comm.plugin.stat.EventParams;
import com.qq.e.comm.util.GDTLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdPluginUtil {
	
	public static int getSuccessCode() {
		return 1;
	}
	
	/**
	 * Returns 2 when the target package is installed and the ad's status field is 1, 1 when it is
	 * missing and the field is 2, and 0 otherwise; these are the same codes filterAdObjects
	 * queues. The package comes from the first matching case in the order type 3, type 25, then
	 * type 1000.
	 */
	public static int resolveInstallAction(Context context, JSONObject adObj) {
		boolean isType3 = JsonAdUtil.isType3Ad(adObj);
		boolean isType25 = isType25(adObj);
		boolean isType1000 = isType1000(adObj);
		JSONObject safeObj = adObj.optJSONObject(HexDecryptUtils.decrypt(new byte[] {}, 0x2f));
		String safePkgName = safeObj != null ? safeObj.optString(HexDecryptUtils.decrypt(new byte[] {}, 0x67)) : null;

		// A type-1000 ad takes part only if its nested object gives a non-empty package name;
		// otherwise the method returns 0 without querying the device.
		boolean is51 = isType1000 && !TextUtils.isEmpty(safePkgName);
		if (!isType3 && !isType25 && !is51) {
			return 0;
		}
		String pkgName = null;
		if (isType3) {
			pkgName = JsonAdUtil.getPackageName(adObj);
		} else if (isType25) {
			pkgName = HexDecryptUtils.decrypt(new byte[] {}, 0x49);
		} else if (is51) {
			pkgName = safePkgName;
		}
		boolean isInstalled = DeviceUtils.isPackageInstalled(context, pkgName);
		
		int defaultBtnTag = adObj.optInt(Base64DecryptUtils.decrypt(new byte[] {}, 0x62));
		// optInt yields 0 for a missing field, so an ad without the status field falls through to
		// 0.
		if (isInstalled && defaultBtnTag == 1) {
			return 2;
		}
		if (!isInstalled && defaultBtnTag == 2) {
			return 1;
		}
		return 0;
	}

	/**
	 * Returns (adArray, (code, stage)). On success this is (array, (2000, 2000)). Each failed
	 * check returns a null array, an error code and a stage from 2001 to 2005, so callers can tell
	 * which step failed. Checks run in order: top-level rc, ad segment, posId entry, per-placement
	 * error code, then a non-empty array.
	 */
	public static Pair<JSONArray, Pair<Integer ,Integer>> parseAdArray(JSONObject response, String posId, EventAdInfo mAdInfo, boolean isReValidate) {
		int rc = response.optInt(HexDecryptUtils.decrypt(new byte[] {}, 0xaa));
		if (rc != 0) {
			ReportHelper.reportError(mAdInfo, rc, isReValidate);
			return new Pair<>(null, new Pair<Integer, Integer>(5004, 2001));
		}

		JSONObject adSegment = response.optJSONObject(HexDecryptUtils.decrypt(new byte[] {}, 0xa0));
		if (adSegment == null) {
			ReportHelper.reportError(mAdInfo, 5004, isReValidate);
			return new Pair<>(null, new Pair<Integer, Integer>(5004, 2002));
		}

		JSONObject adPosSegment = adSegment.optJSONObject(posId);
		if (adPosSegment == null) {
			ReportHelper.reportError(mAdInfo, 5004, isReValidate);
			return new Pair<>(null, new Pair<Integer, Integer>(5004, 2003));
		}

		int errorCode = adPosSegment.optInt(Base64DecryptUtils.decrypt(new byte[] {}, 0xd5));
		if (errorCode != 0) {
			// The placement's own error code is both reported and returned, unlike the other
			// failures, which return 5004.
			ReportHelper.reportError(mAdInfo, errorCode, isReValidate);
			return new Pair<>(null, new Pair<Integer, Integer>(errorCode, 2004));
		}

		JSONArray jsonArray = adPosSegment.optJSONArray(HexDecryptUtils.decrypt(new byte[] {}, 208));

		if (jsonArray == null || jsonArray.length() <= 0){
			// An empty array is reported as 5025 but returned to the caller as 5004.
			ReportHelper.reportError(mAdInfo, 5025, isReValidate);
			return new Pair<>(null, new Pair<Integer, Integer>(5004, 2005));
		}

		return new Pair<>(jsonArray, new Pair<>(2000, 2000));
	}

	public static List<JSONObject> filterAdObjects(JSONArray jsonArray, AdSlot slot, String posId) {
		return filterAdObjects(jsonArray, slot, posId, null);
	}

	/**
	 * isExistedSafeInApk, when given, must have the same length as jsonArray; entry i is set true
	 * when ad i was removed because it became a queued action. On a length mismatch an empty list
	 * comes back and nothing is queued. slot must be non-null whenever jsonArray is non-null,
	 * because its ad type is read after the loop.
	 */
	public static List<JSONObject> filterAdObjects(JSONArray jsonArray, AdSlot slot, String posId, boolean[] isExistedSafeInApk) {
		List<JSONObject> results = new ArrayList<JSONObject>();
		JSONArray existedSafeInApkArray = new JSONArray();
		if (jsonArray == null) {
			Logger2.logFormat(HexDecryptUtils.decrypt(new byte[] {}, 0x17) + results.size(), new Object[0]);
			return results;
		}
		if (isExistedSafeInApk != null && jsonArray.length() != isExistedSafeInApk.length) {
			Logger2.log(Base64DecryptUtils.decrypt(new byte[] {}, 0x23));
			return results;
		}

		Logger2.logFormat(Base64DecryptUtils.decrypt(new byte[] {}, 0x6b) + jsonArray.length(), new Object[0]);

		ActionQueue queue = new ActionQueue();
		Context ctx = GdtContext.getInstance().getAppContext();

		// Type-30 ads take part in package handling only when this config value is positive;
		// otherwise they are kept as ordinary ads.
		int optSecurityAction = GdtContext.getInstance().getConfig().getInteger(Base64DecryptUtils.decrypt(new byte[] {}, 0x85), 0);
		boolean isAutoInstallEnabled = optSecurityAction > 0;

		for (int i = 0; i < jsonArray.length(); i ++) {
			JSONObject jsonAdObject = jsonArray.optJSONObject(i);
			boolean isType3 = JsonAdUtil.isType3Ad(jsonAdObject);
			boolean isType25 = isType25(jsonAdObject);
			boolean isType1000 = isType1000(jsonAdObject);
			boolean isType30 = isType30Obj(jsonAdObject);
			if (isType3 || isType25 || isType1000 || (isAutoInstallEnabled && isType30)) {
				String safePkgName = null;

				if (isType3) {
					safePkgName = JsonAdUtil.getPackageName(jsonAdObject);
				} else if (isType25) {
					safePkgName = Base64DecryptUtils.decrypt(new byte[] {}, 0x72);
				} else {
					JSONObject safeObj = jsonAdObject.optJSONObject(HexDecryptUtils.decrypt(new byte[] {}, 0xbf));
					if (safeObj != null) {
						safePkgName = safeObj.optString(HexDecryptUtils.decrypt(new byte[] {}, 0xaa));
					}
					// A type-1000 or type-30 ad with no package name in its nested object is kept
					// as a normal ad.
					if (TextUtils.isEmpty(safePkgName)) {
						results.add(jsonAdObject);
						if (isExistedSafeInApk != null) {
							isExistedSafeInApk[i] = false;
						}
						continue;
					}
				}

				boolean exitedSafeInApk = false;
				boolean isInstalled = DeviceUtils.isPackageInstalled(ctx, safePkgName);
				int optDefaultStatus = jsonAdObject.optInt(Base64DecryptUtils.decrypt(new byte[] {}, 0xa0));

				// Example: the package is installed and the status field is 1, so the ad is queued
				// with action 2 and left out of results. If the package is installed and the field
				// is 2, neither branch matches and the ad is kept. If queueing throws, the ad is
				// neither kept nor flagged, and no report is sent.
				try {
					if (isInstalled && optDefaultStatus == 1) {
						queue.add(jsonAdObject.optString(Base64DecryptUtils.decrypt(new byte[] {}, 0x70)), 2);
						exitedSafeInApk = true;
					} else if (!isInstalled && optDefaultStatus == 2) {
						queue.add(jsonAdObject.optString(Base64DecryptUtils.decrypt(new byte[] {}, 0x85)), 1);
						exitedSafeInApk = true;
					} else {
						results.add(jsonAdObject);
					}
					if (isExistedSafeInApk != null) {
						isExistedSafeInApk[i] = exitedSafeInApk;
					}
					if (!exitedSafeInApk) {
						continue;
					}
				} catch (Exception e) {
					Logger2.logFormat(Base64DecryptUtils.decrypt(new byte[] {}, 0xcb) + e.getMessage(), new Object[0]);
					continue;
				}

				// Reached only for ads turned into queued actions. The event params built here go
				// into both reports and are also collected for the all-filtered report after the
				// loop.
				try {
					ApkDownloadHelper.handle(ctx, safePkgName, slot, posId);

					EventParams eventParams = new EventParams();
					eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 0xfc), safePkgName);
					eventParams.put(Base64DecryptUtils.decrypt(new byte[] {}, 0xf3), System.currentTimeMillis() + "");
					eventParams.put(Base64DecryptUtils.decrypt(new byte[] {}, 0xd2), isInstalled ? HexDecryptUtils.decrypt(new byte[] {}, 0x1e) : Base64DecryptUtils.decrypt(new byte[] {}, 0x72));
					eventParams.put(Base64DecryptUtils.decrypt(new byte[] {
							110, 118, 97, 69, 52, 89, 68, 107, 106, 101, 107, 61, 10
					}, 0xea), posId);
					eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 0xa8), UrlHelper.getSlotParam(slot));

					existedSafeInApkArray.put(eventParams);

					EventAdInfo sdkADInfo = new EventAdInfo();
					sdkADInfo.setPosId(slot.getPosId());
					sdkADInfo.setAdType(slot.getAdType());
					sdkADInfo.setAdId(jsonAdObject.optString(Base64DecryptUtils.decrypt(new byte[] {}, 0xbc)));
					sdkADInfo.setAdData(jsonAdObject);
					EventDispatcher.report(100202, sdkADInfo, Integer.valueOf(optDefaultStatus), eventParams);

					// The second report is skipped when the slot has no ad type.
					if (slot.getAdType() != null) {
						EventDispatcher.report(100212, sdkADInfo, Integer.valueOf(slot.getAdType().getValue()), eventParams);
					}
				} catch (Exception e) {
					Logger2.logFormat(Base64DecryptUtils.decrypt(new byte[] {}, 0xcb) + e.getMessage(), new Object[0]);
				}
			} else {
				results.add(jsonAdObject);
				if (isExistedSafeInApk != null) {
					isExistedSafeInApk[i] = false;
				}
			}
		}

		int adCount = results.size();
		// For splash slots, each kept ad after the first whose checked field is empty also gets a
		// queued action 3. It stays in results.
		if (slot.getAdType() == AdPosType.SPLASH && adCount > 1) {
			for (int i = 1; i < adCount; i ++) {
				JSONObject jsonObject = results.get(i);
				String sphereStartTime = jsonObject.optString(HexDecryptUtils.decrypt(new byte[] {}, 0xd3));
				if (TextUtils.isEmpty(sphereStartTime)) {
					queue.add(jsonObject.optString(Base64DecryptUtils.decrypt(new byte[] {}, 0xe1)), 3);
				}
			}
		}
		// All actions gathered above go out in a single commit, after filtering has finished.
		queue.commit();

		// When every ad was filtered out, one direct report carries the params of all the ads that
		// were turned into actions.
		if (jsonArray != null && jsonArray.length() > 0 && results.size() == 0) {
			EventParams params = new EventParams();
			params.put(Base64DecryptUtils.decrypt(new byte[] {}, 0xb5), existedSafeInApkArray);
			EventAdInfo adInfo = new EventAdInfo().setPosId(slot.getPosId());
			EventDispatcher.reportDirect(100222, adInfo, Integer.valueOf(slot.getAdType().getValue()), params);
		}

		Logger2.logFormat(HexDecryptUtils.decrypt(new byte[] {}, 0x17) + results.size(), new Object[0]);
		return results;
	}

	/**
	 * Runs only on Android 11 (API 30) or later when the app also targets 30 or higher. If
	 * hasPermissionInManifest finds no match, it logs and reports event 1130005.
	 */
	public static void checkTargetSdk(Context ctx) {
		if (ctx == null) {
			return;
		}
		int targetSDKVersion = ctx.getApplicationInfo().targetSdkVersion;
		if (Build.VERSION.SDK_INT >= 30 && targetSDKVersion >= 30) {
			if (!hasPermissionInManifest(ctx)) {
				Logger2.logFormat(HexDecryptUtils.decrypt(new byte[] {}, 0x9e), new Object[0]);
				EventDispatcher.reportEvent(1130005, null);
			}
		}
	}

	/**
	 * Saves one field of the ad to preferences, but only when another field is non-empty, the
	 * context is non-null and a config flag equals 1. Otherwise it returns without writing.
	 */
	public static void reportDeeplink(JSONObject jsonAdObject, Context context) throws JSONException {
		if (jsonAdObject == null || TextUtils.isEmpty(jsonAdObject.optString(HexDecryptUtils.decrypt(new byte[] {}, 0x11)))) {
			return;
		} else if (context == null) {
			return;
		}

		if(GdtContext.getInstance().getConfig().getInteger(Base64DecryptUtils.decrypt(new byte[] {}, 0x95), 0) != 1) {
			return;
		}

		String deeplinkUrl = jsonAdObject.optString(Base64DecryptUtils.decrypt(new byte[] {}, 0xdc));

		PreferenceUtil.putStringPref(Base64DecryptUtils.decrypt(new byte[] {}, 0x8f), deeplinkUrl);
	}

	public static boolean isType3(int actionType) {
		return actionType == 3;
	}

	/**
	 * Example: now is 10,000,000 ms and the expiry is 3,000,000 ms. The 7,000,000 ms overrun is
	 * logged as 1 h 56 min 40 s. An expiry of 0 or less never counts as expired. Both values are
	 * on the elapsedRealtime clock, as getTimeoutMillis produces.
	 */
	public static boolean isExpired(long expiredTimeInMilliSec) {
		long nowTimeInMilliSec = SystemClock.elapsedRealtime();
		boolean expired = nowTimeInMilliSec > expiredTimeInMilliSec && expiredTimeInMilliSec > 0;
		if (expired) {
			long expiredTime = nowTimeInMilliSec - expiredTimeInMilliSec;
			long expiredTimeHour = expiredTime / (60 * 60 * 1000);
			long expiredTimeMin = expiredTime / (1000 * 60) % 60;
			long expiredTimeSec = (expiredTime / 1000) % 60;
			String log = String.format(Base64DecryptUtils.decrypt(new byte[] {}, 0x0b), nowTimeInMilliSec, expiredTimeInMilliSec, expiredTimeHour, expiredTimeMin, expiredTimeSec);
			GDTLogger.e(log);
		}

		return expired;
	}

	public static boolean isInstalledByApk(Context context, AdInfo adInfo) {
		if (adInfo.isAppAd()) {
			String packageName = adInfo.getAppInfo().getPackageName();
			// Only status 1 from ApkStatusManager counts as installed. adInfo must be non-null.
			int status = ApkStatusManager.getInstance().getStatus(context, packageName);
			if (status == 1) {
				return true;
			}
		}
		return false;
	}

	public static boolean isType25(JSONObject adJsonObj) {
		// optInt returns 0 for a missing field, so a null or type-less object is never type 25.
		return adJsonObj != null && adJsonObj.optInt(HexDecryptUtils.decrypt(new byte[] {}, 0x1d)) == 25;
	}

	/** 获取广告失效的时间点：广告生效时间 + 有效时长（单位分钟）对应的毫秒数；
	 * 广告未设置有效时长时，按广告类型读取配置，默认1560分钟。 */
	public static long getTimeoutMillis(AdInfo mADInfo) {
		long effectTime = getElapsedTime(mADInfo);
		int validDuration = mADInfo.getValidDuration();
		if (validDuration <= 0) {
			String key;
			switch (mADInfo.getAdType()) {
				case SPLASH:
					key = Base64DecryptUtils.decrypt(new byte[] {}, 0x82);
					break;
				case REWARDVIDEOAD:
				case REWARDVIDEOAD2:
					key = HexDecryptUtils.decrypt(new byte[] {}, 0xc6);
					break;
				case UNIFIED_INTERSTITIAL_FULLSCREEN:
				case INTERSTITIAL3_FULL:
					key = Base64DecryptUtils.decrypt(new byte[] {}, 0x2e);
					break;
				case UNIFIED_INTERSTITIAL:
				case INTERSTITIAL3:
					key = HexDecryptUtils.decrypt(new byte[] {}, 0xd4);
					break;
				case UNIFIED_BANNER:
				case Banner2:
					key = Base64DecryptUtils.decrypt(new byte[] {}, 0x7b);
					break;
				case NATIVEUNIFIEDAD:
				case NATIVEEXPRESSAD:
				case EXPRESS2:
					key = HexDecryptUtils.decrypt(new byte[] {}, 0x55);
					break;
				default:
					key = "";
			}
			// Config values from 1 to 10000 are minutes used directly. A larger value is not a
			// duration: its decimal text, for example "20000", becomes a key looked up in
			// ConfigCenter for the app. Zero or negative values fall back to 1560.
			int validDurationByConfig = GdtContext.getInstance().getConfig().getPosInteger(mADInfo.getPosId(), key, 1560);
			if (validDurationByConfig > 0 && validDurationByConfig <= 10000) {
				validDuration = validDurationByConfig;
			} else if (validDurationByConfig > 10000){
				validDuration = ConfigCenter.getInstance().getInteger(mADInfo.getAppId(), String.valueOf(validDurationByConfig), 1560);
			} else {
				validDuration = 1560;
			}
		}
		// Example: an effect time of 5,000,000 ms and 1560 minutes give 5,000,000 + 93,600,000 =
		// 98,600,000 ms on the elapsedRealtime clock.
		effectTime = validDuration * 60 * 1000L + effectTime;

		return effectTime;
	}

    /**
     * Returns the ad's effect time on the elapsedRealtime clock. Correction applies only when the
     * ad asks for it and its time is not in the future. A wall-clock stamp is shifted by the
     * current gap between the two clocks, so "5 s ago" stays 5 s ago. A smaller value no later
     * than elapsedRealtime is already on that clock and is returned unchanged. Every other case,
     * including a null ad, uses the current elapsedRealtime.
     */
    public static long getElapsedTime(AdInfo mADInfo) {
        long effectTime;
        if (mADInfo != null) {
            effectTime = mADInfo.getEffectTime();
            if (mADInfo.needsTimeCorrection() && effectTime <= System.currentTimeMillis()) {
                // 不小于约5年的毫秒数时视为系统时间戳，换算为开机以来的时间
                if (effectTime >= 157680000000L) {
                    return effectTime - System.currentTimeMillis() + SystemClock.elapsedRealtime();
                }
                if (effectTime <= SystemClock.elapsedRealtime()) {
                    return effectTime;
                }
            }
        }
        effectTime = SystemClock.elapsedRealtime();
        return effectTime;
    }

	/**
	 * Returns null when the context is null or the config flag is not 1. Otherwise it returns the
	 * stored preference, or "" if nothing was stored, so callers can tell a disabled flag from an
	 * empty value.
	 */
	public static String getCachedString(Context context) {
		String str = null;
		if (context != null) {
			if (GdtContext.getInstance().getConfig().getInteger(HexDecryptUtils.decrypt(new byte[] {}, 0x39), 0) == 1) {
				str = PreferenceUtil.getStringPref(HexDecryptUtils.decrypt(new byte[] {}, 0x30), "");
			}
		}
		return str;
	}

	public static boolean isType46(int type) {
		return type == 46;
	}

	public static boolean isType1000(JSONObject jsonAdObject) {
	    return jsonAdObject != null && jsonAdObject.optInt(HexDecryptUtils.decrypt(new byte[] {}, 0x91)) == 1000;
	}

	/**
	 * Cache for hasPermissionInManifest: null until the first check with a non-null context, then
	 * the result of that check.
	 */
	public static volatile Boolean permissionChecked;
	public static boolean hasPermissionInManifest(Context context) {
		if (context == null) {
			return false;
		}
		// Double-checked locking on the volatile field lets only the first caller scan the
		// manifest. The field is set to false before the scan, so a missing package, null
		// permissions or no match all stay cached as false.
		if (permissionChecked == null) {
			synchronized (AdPluginUtil.class) {
				if (permissionChecked == null) {
					permissionChecked = false;
					String PACKAGE_NAME = context.getPackageName();
					try {
						String[] requestedPermissions = context.getPackageManager().getPackageInfo(PACKAGE_NAME, PackageManager.GET_PERMISSIONS).requestedPermissions;
						if (requestedPermissions == null) {
							return false;
						}
						for (String permission : requestedPermissions) {
							if (HexDecryptUtils.decrypt(new byte[] {}, 0x36).equals(permission)) {
								permissionChecked = true;
								return true;
							}
						}
						return false;
					} catch (PackageManager.NameNotFoundException e) {
						return false;
					}
				}
			}
		}
		return permissionChecked;
	}

	public static boolean isType30(AdInfo adInfo) {
		// A null ad is never type 30.
		return adInfo == null ? false : adInfo.getInteractionType() == 30;
	}

	public static boolean isType30Obj(JSONObject adJsonObj) {
		return adJsonObj != null && adJsonObj.optInt(Base64DecryptUtils.decrypt(new byte[] {}, 0xbb)) == 30;
	}

	public static boolean isType46Ad(AdInfo adInfo) {
		return adInfo == null ? false : isType46(adInfo.getCreativeType());
	}

	@Deprecated
	public static boolean isLegacyType3(JSONObject adJsonObj) {
		// Uses the JSON field read here, not the AdInfo-based checks used above.
		return adJsonObj == null ? false : isType3(adJsonObj.optInt(HexDecryptUtils.decrypt(new byte[] {}, 0xd5)));
	}

	/**
	 * True for creative type 46 or interaction type 30. A null ad is false.
	 */
	public static boolean isAnySpecialAd(AdInfo adInfo) {
		return adInfo != null && (isType46Ad(adInfo) || isType30(adInfo));
	}

	@Deprecated
	public static boolean isLegacyType46(JSONObject adObj) {
		return adObj == null ? false : isType46(adObj.optInt(HexDecryptUtils.decrypt(new byte[] {}, 0x3d)));
	}

    @Deprecated
	public static boolean isAnyLegacyType(JSONObject jsonAdObject) {
		return isLegacyType46(jsonAdObject) || isLegacyType3(jsonAdObject);
	}
}
