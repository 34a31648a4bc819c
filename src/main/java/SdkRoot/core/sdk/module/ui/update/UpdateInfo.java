/*
 * Holds the settings of one update prompt, filled once from a string map given to the constructor.
 * Text fields default to an empty string, and the three numeric fields are parsed from the map's
 * text with Integer.parseInt. forceUpdate and downloaded are never read from the map and change
 * only through their setters. With a null map no field is set, so strings stay null, ints 0 and
 * flags false.
 */
package SdkRoot.core.sdk.module.ui.update;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

public class UpdateInfo {
    public String title;
    public String filePath;
    public String content;
    public String url;
    public String statusText;
    public int actionType;
    public int interval;
    public int count;
    public boolean forceUpdate;
    public boolean downloaded;

    /**
     * A value that is present but not a decimal integer makes Integer.parseInt throw
     * NumberFormatException out of the constructor, so no object is produced.
     */
    public UpdateInfo(HashMap<String,String> mapData){
        if (mapData != null) {
            this.title = getValue(mapData, HexDecryptUtils.decrypt(new byte[]{}, 149), "");
            this.filePath = getValue(mapData, HexDecryptUtils.decrypt(new byte[]{}, 155), "");
            this.content = getValue(mapData, Base64DecryptUtils.decrypt(new byte[]{}, 57), "");
            this.statusText = getValue(mapData, Base64DecryptUtils.decrypt(new byte[]{}, 144), "");
            this.url = getValue(mapData, Base64DecryptUtils.decrypt(new byte[]{}, 176), "");
            this.actionType = Integer.parseInt(getValue(mapData, Base64DecryptUtils.decrypt(new byte[]{}, 204), HexDecryptUtils.decrypt(new byte[]{}, 16)));
            this.interval = Integer.parseInt(getValue(mapData, Base64DecryptUtils.decrypt(new byte[]{}, 39), HexDecryptUtils.decrypt(new byte[]{}, 98)));
            this.count = Integer.parseInt(getValue(mapData, HexDecryptUtils.decrypt(new byte[]{}, 118), HexDecryptUtils.decrypt(new byte[]{}, 138)));
        }
    }

    /**
     * Checks containsKey rather than testing get for null, so a key mapped to null returns null
     * instead of the default; mapData must be non-null.
     */
    public final String getValue(HashMap<String,String> mapData,String key,String defaultValue){
        if (mapData.containsKey(key)) {
            return mapData.get(key);
        }
        return defaultValue;
    }

    public String getContent() {
        return this.content;
    }

    public int getInterval() {
        return this.interval;
    }

    public String getTitle() {
        return this.title;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public String getTargetUrl() {
        return this.url;
    }

    public void pause(long sleeptime){

    }

    public void setDownloaded(boolean z) {
        this.downloaded = z;
    }

    public String getStatusText() {
        return this.statusText;
    }

    public int getCount() {
        return this.count;
    }

    public boolean isDownloaded() {
        return this.downloaded;
    }

    public void setForceUpdate(boolean z) {
        this.forceUpdate = z;
    }

    public int getActionType() {
        return this.actionType;
    }

    public boolean isForceUpdate() {
        return this.forceUpdate;
    }
}
