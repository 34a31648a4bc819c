/*
 * A plain holder with public fields and no checks; unset ints are 0 and unset strings are null.
 */
package sdk.core.base.base.model;

/** A download that a web page asks for: its address, title and flags. */
public class DownloadInfo {
    public int flags;
    public int preloadList;
    public int alwaysPrompt;
    public String title;
    public String url;
    public int status;
}
