package ServiceLocator.BaseCache.storage.BaseCache.ServiceLocator.BaseCache;

/** A cover over a store's text values: what is stored is encode(value), what is read is decode(stored). */
public interface FileCacheManager {
    String encode(String value);

    String decode(String stored);
}
