/*
 * Base for parsed server replies. The constructor reads code, message and status from a JSON body,
 * then passes the whole object to parseExtra so subclasses can pick out their payload. Success
 * means code 0; whether the payload is usable is left to each subclass's isValid.
 */
package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.network.request;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiResponse {
    public int code;
    public String message;
    public int status;

    public ApiResponse(String response) throws JSONException {

        // These defaults stand when keys are missing: code -1 (not success), status 0, and an
        // empty message.
        code = -1;
        status = 0;
        JSONObject json = new JSONObject(response);
        code = json.optInt(Base64DecryptUtils.decrypt(new byte[]{
        }, 17), -1);
        message = json.optString(Base64DecryptUtils.decrypt(new byte[]{
        }, 153), "");
        status = json.optInt(Base64DecryptUtils.decrypt(new byte[]{
        }, 120), 0);
        // Runs during the superclass constructor, before any subclass field initializers, so
        // subclasses have to set their parsed fields here and not in initializers.
        parseExtra(json);
    }

    public abstract void parseExtra(JSONObject object);

    public abstract boolean isValid();

    public final boolean isSuccess() {
        return code == 0;
    }

    public final String getMessage() {
        return message;
    }

    public final int getStatus() {
        return status;
    }

    public final int getCode() {
        return code;
    }
}
