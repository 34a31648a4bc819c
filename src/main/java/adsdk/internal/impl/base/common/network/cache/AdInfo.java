/*
 * Adapts a DiskCache to the FileCache interface, storing one string value per entry under keys
 * hashed to hex by resolveKey. Writing takes two steps. prepare opens an editor for the hashed key
 * and remembers it under the caller's raw key. release, called with that same raw key, then
 * commits or aborts the edit and flushes. read looks up the hashed key and returns value 0 as a
 * string.
 */
package adsdk.internal.impl.base.common.network.cache;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import app.util.AdFlagReader;
import app.core.util.runtime.support.Logger2;

public class AdInfo implements FileCache {

    /**
     * Set by create. prepare and read return null while it is null.
     */
    public DiskCache application;

    // 正在编辑的条目
    public ConcurrentHashMap<String, DiskCache.ResultHandler> cache = new ConcurrentHashMap<>();

    /**
     * Any exception while opening the DiskCache is logged and yields null, so callers must check
     * the result.
     */
    public static AdInfo create(String directory, long maxSize) {
        try {
            AdInfo adInfo = new AdInfo();
            adInfo.application = DiskCache.instance(new File(directory), 1, 1, maxSize);
            return adInfo;
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 66), Base64DecryptUtils.decrypt(new byte[]{}, 134), e);
        }
        return null;
    }

    /**
     * 拼接 key 和后缀
     */
    @Override
    public String getKey(String env) {
        // Uses the same hex digest as resolveKey plus a fixed suffix, so it differs from the key
        // used inside the DiskCache.
        return resolveKey(env) + Base64DecryptUtils.decrypt(new byte[]{}, 247);
    }

    @Override
    public boolean release(String key, boolean commit) {
        // The editor is removed first, so a second release for the same key finds nothing and
        // returns true without touching the cache.
        DiskCache.ResultHandler ed = cache.get(key);
        cache.remove(key);
        if (ed != null) {
            try {
                if (commit) {
                    ed.commit();
                } else {
                    ed.abort();
                }
                // The edit is already committed or aborted at this point; only the flush is
                // skipped.
                if (application == null) {
                    return false;
                }
                application.flush();
            } catch (Exception e) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 95), Base64DecryptUtils.decrypt(new byte[]{}, 104), e);
                return false;
            }
        }
        return true;
    }

    @Override
    public String prepare(String key) {
        try {
            if (application == null) {
                return null;
            }
            DiskCache.ResultHandler ed = application.edit(resolveKey(key));
            // putIfAbsent allows one pending edit per raw key, and a second prepare returns null.
            // The map holds raw keys, so release must get the raw key, not the hashed one.
            if (ed != null && cache.putIfAbsent(key, ed) == null) {
                return ed.getValue(0);
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 231), Base64DecryptUtils.decrypt(new byte[]{}, 191), e);
        }
        return null;
    }

    @Override
    public String read(String key) {
        String content = null;
        try {
            if (application == null) {
                return null;
            }
            DiskCache.Snapshot es = application.get(resolveKey(key));
            if (es != null) {
                content = es.getString(0);
                // Closed right after the single read. If get or getString throws, content stays
                // null.
                es.close();
                application.flush();
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 137), HexDecryptUtils.decrypt(new byte[]{}, 113), e);
        }
        return content;
    }

    public final String resolveKey(String env) {
        return AdFlagReader.digestStringToHex(env);
    }
}
