/*
 * Base for runnable jobs: subclasses supply execute, and run wraps it so that any Throwable is
 * logged under the task name instead of escaping the thread. The log message has the tag formatted
 * into it.
 */
package app.util.task;

import com.android.lib.string.decrypt.HexDecryptUtils;

import app.util.StringTransformer;
import app.util.AdLogger;

public abstract class AdTask implements Runnable {
    public String name;
    public String tag;
    public boolean flag;

    public AdTask(String name, String tag) {
        // Defaults the flag to false.
        this(name, tag, false);
    }


    public AdTask(String name, String tag, boolean flag) {
        this.name = StringTransformer.transform(name);
        this.tag = StringTransformer.transform(tag);
        this.flag = flag;
    }

    public abstract void execute() throws Exception;

    @Override
    public final void run() {
        try {
            this.execute();
        } catch (Throwable th) {
            AdLogger.error(this.name, String.format(HexDecryptUtils.decrypt(new byte[]{}, 124), this.tag), th);
        }
    }
}
