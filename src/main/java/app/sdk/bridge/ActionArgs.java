/*
 * An immutable code with varargs values; the array is kept exactly as passed and getParams returns
 * that same array.
 */
package app.sdk.bridge;

/** A result for the game, posted on EventBus: a code that tells GameActivity which answer it is, and its values. */
public class ActionArgs {
    private final int code;
    private final Object[] params;

    public ActionArgs(int code, Object... params) {
        this.code = code;
        this.params = params;
    }

    public int getCode() {
        return code;
    }

    public Object[] getParams() {
        return params;
    }
}
