/*
 * A PopupWindow whose dismiss is handed to an interceptor when called from one named method;
 * dismissDirectly always closes it.
 */
package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.widget;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class AdPopupWindow extends PopupWindow {

    public interface DismissInterceptor {
        void onIntercept();
    }


    /**
     * When null, dismiss closes the window normally.
     */
    public DismissInterceptor dismissInterceptor;

    public AdPopupWindow(Context context) {
        super(context);
    }
    public AdPopupWindow(View contentView) {
        super(contentView);
    }

    public void setDismissInterceptor(DismissInterceptor listener) {
        this.dismissInterceptor = listener;
    }

    public final void dismissDirectly() {
        super.dismiss();
    }

    // A dismiss coming from the matching caller method is handed to the interceptor instead.
    @Override
    public void dismiss() {
        // Element 0 is dismiss itself, so element 1 names its caller.
        StackTraceElement[] elements = new Exception().getStackTrace();
        if (elements.length >= 2) {
            String callingMethod = elements[1].getMethodName();
            // Only the method name is compared, not its class, so any caller with that name is
            // redirected.
            if (Base64DecryptUtils.decrypt(new byte[]{}, 201).equals(callingMethod)) {
                if (dismissInterceptor != null) {
                    dismissInterceptor.onIntercept();
                    return;
                }
            }
        }
        dismissDirectly();
    }
}
