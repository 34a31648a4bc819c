package adsdk.internal.impl.base.common.network.cache;

public interface FeedAdManager {

    // 拼接要缓存的 key
    String getKey(String key);
    boolean release(String key, boolean commited);
    String prepare(String value);
    String read(String key);
}
