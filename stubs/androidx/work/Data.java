/*
 * Stand-in for androidx.work (AAR-only): the key-value input handed to a worker.
 */
package androidx.work;

import java.util.HashMap;
import java.util.Map;

public final class Data {
    private final Map<String, Object> values;

    Data(Map<String, Object> values) {
        this.values = values;
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    public long getLong(String key, long defaultValue) {
        Object value = values.get(key);
        return value instanceof Long ? (Long) value : defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public static final class Builder {
        private final Map<String, Object> values = new HashMap<>();

        public Builder putString(String key, String value) {
            values.put(key, value);
            return this;
        }

        public Builder putLong(String key, long value) {
            values.put(key, value);
            return this;
        }

        public Builder putBoolean(String key, boolean value) {
            values.put(key, value);
            return this;
        }

        /**
         * An int stored here can't be read back, since there is no getInt, unlike AndroidX.
         */
        public Builder putInt(String key, int value) {
            values.put(key, value);
            return this;
        }

        /**
         * No size check here; AndroidX's build throws past 10 KB of serialized data.
         */
        public Data build() {
            return new Data(new HashMap<>(values));
        }
    }
}
