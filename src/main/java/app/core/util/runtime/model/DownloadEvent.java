/*
 * The progress message that AdWorker posts on EventBus and DownloadQueue routes to listeners by
 * id. Only the constructors taking a String set path, and the poster sets id afterwards because no
 * constructor takes it.
 */
package app.core.util.runtime.model;

public class DownloadEvent {
    public int percent;
    public int status;
    public String path;
    public long size;
    public long id;

    public DownloadEvent(long size, int count, int flags, int mode) {
        this.size = size;
        this.percent = count;
        this.status = flags;
    }

    public DownloadEvent(long size, int count, int flags, long offset) {
        this.size = size;
        this.percent = count;
        this.status = flags;
    }

    /**
     * This is the form AdWorker.post uses: count becomes the percent and flags the status code.
     */
    public DownloadEvent(long size, int count, int flags, String path) {
        this.size = size;
        this.percent = count;
        this.status = flags;
        this.path = path;
    }

    /**
     * status stays 0 with this constructor.
     */
    public DownloadEvent(long size, int count, String path) {
        this.size = size;
        this.percent = count;
        this.path = path;
    }

    public int getPercent() {
        return percent;
    }

    public int getStatus() {
        return status;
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
