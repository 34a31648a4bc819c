/*
 * Declares four lookups by key, plus defaults that give CoverCache its own names for them; an
 * implementation supplies only the first four.
 */
package adsdk.internal.impl.base.common.network.cache;

public interface FileCache {

    // 拼接要缓存的 key
    String getKey(String key);
    /**
     * CoverCache dispatches success only when this returns true.
     */
    boolean release(String key, boolean commited);
    String prepare(String value);
    String read(String key);

    // The cover cache's names for the same calls, by URL.
    default String toCacheKey(String url) { return getKey(url); }
    default String resolvePath(String url) { return prepare(url); }
    default boolean setCached(String url, boolean commit) { return release(url, commit); }
    default String getCachedPath(String url) { return read(url); }
}
