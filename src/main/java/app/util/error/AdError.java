/*
 * Carries an ad failure's numeric code and message, either copied from a MimoAdError or set by
 * hand; a new instance starts at code -1 with an empty message.
 */
package app.util.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public class AdError {
    public String message = "";
    public int code = -1;

    public AdError() {
    }

    /**
     * Copies the error's ERROR_CODE and ERROR_MSG fields; a null error throws
     * NullPointerException.
     */
    public AdError(MimoAdError error) {
        this.code = error.ERROR_CODE;
        this.message = error.ERROR_MSG;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    // The callers' other names for the same code and message.
    public int getErrorCode() { return code; }
    public String getErrorMessage() { return message; }
    public void setErrorCode(int code) { this.code = code; }
    public void setErrorMessage(String message) { this.message = message; }
}
