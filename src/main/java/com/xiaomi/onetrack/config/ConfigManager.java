/*
 * Supplies a pair of values taken from a small JSON config that is looked up in three tiers: an
 * in-memory copy, a copy stored encrypted in preferences, and finally a network request. For the
 * request, a fresh random key is generated and sent RSA-encrypted, and the reply's first field is
 * decrypted with that key. The result is then cached in memory and persisted. All access goes
 * through the single instance, whose getValues is synchronized.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.app.AppContextHolder;
import com.xiaomi.onetrack.net.HttpUtil;
import com.xiaomi.onetrack.util.EnvironmentInfo;
import com.xiaomi.onetrack.util.LogUtil;
import com.xiaomi.onetrack.util.CheckUtils;
import com.xiaomi.onetrack.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfigManager {
	/**
	 * Returned by fetchConfig when the check short-circuits; it is never stored in cachedConfig,
	 * so every later call repeats that check.
	 */
	public static final JSONObject EMPTY_CONFIG = new JSONObject();
	private static final String configKeyName = Base64DecryptUtils.decrypt(new byte[]{}, 62);
	private static final String prefKeyName = HexDecryptUtils.decrypt(new byte[]{}, 211);
	private static final String cacheKey = HexDecryptUtils.decrypt(new byte[]{}, 251);
	private static final String ioKeyName = Base64DecryptUtils.decrypt(new byte[]{}, 135);
	private JSONObject cachedConfig = null;
	/**
	 * getValues overwrites and returns this same array on every call, so callers share it and see
	 * later updates.
	 */
	private String[] cachedValues = new String[2];
	private Context context = AppContextHolder.getContext();

	public static final class SingletonHolder {
		private static final ConfigManager INSTANCE = new ConfigManager();

		private SingletonHolder() {
		}

		public static ConfigManager get() {
			return INSTANCE;
		}
	}

	private ConfigManager() {
	}

	public static ConfigManager getInstance() {
		return SingletonHolder.get();
	}

	private void logResult() {
		if (LogUtil.debugEnabled) {
			if (TextUtils.isEmpty(this.cachedValues[0]) || TextUtils.isEmpty(this.cachedValues[1])) {
				LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 7), HexDecryptUtils.decrypt(new byte[]{}, 87));
			} else {
				LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 13), Base64DecryptUtils.decrypt(new byte[]{}, 128));
			}
		}
	}

	private JSONObject getConfig() {
		JSONObject result = null;
		// Memory is checked first, then preferences; a value read from preferences is kept in
		// memory so later calls skip the decrypt.
		JSONObject stored = this.cachedConfig != null ? this.cachedConfig : readCachedConfig();
		if (stored != null) {
			this.cachedConfig = stored;
			result = stored;
		} else {
			// Reached only when nothing is stored; fetchConfig sets cachedConfig itself on
			// success. The result may still be null when the request fails.
			JSONObject fetched = fetchConfig();
			if (fetched != null) {
				result = fetched;
			}
		}
		return result;
	}

	private JSONObject readCachedConfig() {
		try {
			String stored = PrefsUtils.getSecretConfig();
			// An empty preference means no stored config; any decrypt or JSON failure below also
			// yields null, which sends getConfig to the network.
			if (TextUtils.isEmpty(stored)) {
				return null;
			}
			return new JSONObject(ConfigCipher.decrypt(this.context, stored));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public synchronized String[] getValues() {
		JSONObject config = getConfig();
		// optString yields an empty string for an absent key, as with EMPTY_CONFIG, so both slots
		// end up empty and logResult takes its first branch.
		this.cachedValues[0] = config != null ? config.optString(HexDecryptUtils.decrypt(new byte[]{}, 36)) : "";
		this.cachedValues[1] = config != null ? config.optString(HexDecryptUtils.decrypt(new byte[]{}, 223)) : "";
		logResult();
		return this.cachedValues;
	}

	public JSONObject fetchConfig() {
		try {
			if (CheckUtils.check(HexDecryptUtils.decrypt(new byte[]{}, 243))) {
				return EMPTY_CONFIG;
			}
			// The random key leaves only in RSA-encrypted form and is kept locally to decrypt the
			// reply.
			byte[] key = CryptoUtils.randomKey();
			String encodedKey = ByteStringCodec.encode(RsaCipher.encrypt(key));
			Map<String, String> map = new HashMap<>();
			map.put(Base64DecryptUtils.decrypt(new byte[]{}, 124), encodedKey);
			String response = HttpUtil.post(EnvironmentInfo.getInstance().getConfigUrl(), map, true);
			if (!TextUtils.isEmpty(response)) {
				JSONObject responseJson = new JSONObject(response);
				int code = responseJson.optInt(HexDecryptUtils.decrypt(new byte[]{}, 162));
				JSONObject data = responseJson.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 125));
				// optInt returns 0 for a missing code, so a reply with a data object but no code
				// counts as success.
				if (code == 0 && data != null) {
					String encryptedValue = data.optString(Base64DecryptUtils.decrypt(new byte[]{}, 41));
					String plainValue = data.optString(HexDecryptUtils.decrypt(new byte[]{}, 6));
					if (!TextUtils.isEmpty(encryptedValue) && !TextUtils.isEmpty(plainValue)) {
						String decryptedValue = ByteStringCodec.encode(CryptoUtils.decrypt(ByteStringCodec.decode(encryptedValue), key));
						JSONObject result = new JSONObject();
						result.put(HexDecryptUtils.decrypt(new byte[]{}, 254), decryptedValue);
						result.put(Base64DecryptUtils.decrypt(new byte[]{}, 53), plainValue);
						// This is set before persisting, so if writing preferences throws, the
						// catch still returns the new config.
						this.cachedConfig = result;
						PrefsUtils.putSecretConfig(ConfigCipher.encrypt(this.context, result.toString()));
						PrefsUtils.putSecretConfigTime(System.currentTimeMillis());
					}
				}
			}
		} catch (Exception e) {
			LogUtil.error(Base64DecryptUtils.decrypt(new byte[]{}, 14), Base64DecryptUtils.decrypt(new byte[]{}, 146) + e.toString());
		}
		// On any failure, this is whatever was cached before, possibly null.
		return this.cachedConfig;
	}
}
