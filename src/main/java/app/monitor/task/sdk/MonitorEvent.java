/*
 * Holds two strings set through setters; toString joins text from the decrypt helpers with
 * backStack and application, closes each with a single quote and ends with a closing brace.
 */
package app.monitor.task.sdk;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.monitor.core.base.module.event.model.EventData;

public class MonitorEvent implements EventData {
    public String application;
    public String backStack;

    @Override
    public String toString() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 174) + backStack + "'" + HexDecryptUtils.decrypt(new byte[]{}, 158) + application + "'" + '}';
    }

    public void setBackStack(String backStack) {
        this.backStack = backStack;
    }

    public void setApplication(String application) {
        this.application = application;
    }
}
