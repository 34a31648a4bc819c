package ServiceLocator.BaseCache.storage.BaseCache.ServiceLocator.BaseCache;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** The store's own cover: text values are kept Base64-encoded, so they are not stored as plain text. */
public class EmptyPlaceholder implements FileCacheManager {
    @Override
    public String encode(String value) {
        return value == null ? null : Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @Override
    public String decode(String stored) {
        if (stored == null) {
            return null;
        }
        try {
            return new String(Base64.decode(stored, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException notCovered) {
            return stored;
        }
    }
}
