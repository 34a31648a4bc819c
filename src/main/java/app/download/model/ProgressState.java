/*
 * Holds the last known state code and progress value for one download, plus an active flag that
 * starts true. DownloadReceiver sets state to 1, 2, 3 or 5 as events arrive.
 */
package app.download.model;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class ProgressState {
    public boolean active = true;
    public int state;
    public int progress;

    public ProgressState(int state, int progress) {
        this.state = state;
        this.progress = progress;
    }

    @Override
    public String toString() {

        // Joins progress, active and state between fixed text pieces and ends with a closing
        // brace.
        return HexDecryptUtils.decrypt(new byte[]{}, 80) + this.progress + HexDecryptUtils.decrypt(new byte[]{}, 190) + this.active + HexDecryptUtils.decrypt(new byte[]{}, 140) + this.state + '}';
    }
}
