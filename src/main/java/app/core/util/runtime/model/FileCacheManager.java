package app.core.util.runtime.model;

public class FileCacheManager {
    public int count;
    public int flags;
    public String path;
    public long size;
    public long id;

    public FileCacheManager(long size, int count, int flags, int mode) {
        this.size = size;
        this.count = count;
        this.flags = flags;
    }

    public FileCacheManager(long size, int count, int flags, long offset) {
        this.size = size;
        this.count = count;
        this.flags = flags;
    }

    public FileCacheManager(long size, int count, int flags, String path) {
        this.size = size;
        this.count = count;
        this.flags = flags;
        this.path = path;
    }

    public FileCacheManager(long size, int count, String path) {
        this.size = size;
        this.count = count;
        this.path = path;
    }

    public int getCount() {
        return count;
    }

    public int getFlags() {
        return flags;
    }

    public String getPath() {
        return path;
    }

    public long getId() {
        return id;
    }

    public long getSize() {
        return size;
    }
}
