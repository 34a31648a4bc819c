/*
 * Wraps DiskLruCache so callers deal only in file paths. instance opens the cache, and the private
 * constructor leaves no other way to create one. A handler from edit should end with commit or
 * abort, which decides whether the written file becomes the entry's.
 */
package adsdk.internal.impl.base.common.network.cache;

import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

// The ad SDK's disk LRU cache of files, on Glide's DiskLruCache: an edit hands out the path to
// write, a commit makes it the entry's file, a snapshot gives the entry's path.
public class DiskCache {
    private final DiskLruCache cache;

    private DiskCache(DiskLruCache cache) {
        this.cache = cache;
    }

    public static DiskCache instance(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        return new DiskCache(DiskLruCache.open(directory, appVersion, valueCount, maxSize));
    }

    public ResultHandler edit(String key) throws IOException {
        DiskLruCache.Editor editor = cache.edit(key);
        // A null editor stays null, so callers must check before writing.
        return editor == null ? null : new ResultHandler(editor);
    }

    public Snapshot get(String key) throws IOException {
        DiskLruCache.Value value = cache.get(key);
        // A missing entry gives null, not an empty snapshot.
        return value == null ? null : new Snapshot(value);
    }

    public void flush() throws IOException {
        cache.flush();
    }

    public static class ResultHandler {
        private final DiskLruCache.Editor editor;

        ResultHandler(DiskLruCache.Editor editor) {
            this.editor = editor;
        }

        /**
         * The index must be below the valueCount given to instance; the file is where the caller
         * writes.
         */
        public String getValue(int index) throws IOException {
            return editor.getFile(index).getPath();
        }

        public void commit() throws IOException {
            editor.commit();
        }

        public void abort() throws IOException {
            editor.abort();
        }
    }

    public static class Snapshot {
        private final DiskLruCache.Value value;

        Snapshot(DiskLruCache.Value value) {
            this.value = value;
        }

        public String getString(int index) {
            return value.getFile(index).getPath();
        }

        /**
         * Empty, so calling it changes nothing.
         */
        public void close() {
        }
    }
}
