/*
 * Wraps ConfigManager.resolveValue behind a single shared instance, adding a lookup that swaps in
 * a fallback for missing values.
 */
package app.sdk.core.core.config;

import android.text.TextUtils;

import com.config.ConfigManager;

/** The game's config values, read from the app's config source (ConfigManager). */
public class ConfigStore {
    private static final ConfigStore INSTANCE = new ConfigStore();

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public String getValue(String key) {
        return ConfigManager.resolveValue(key);
    }

    public String getValueOrDefault(String key, String defaultValue) {
        String value = getValue(key);
        // Both null and empty results count as missing here.
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
