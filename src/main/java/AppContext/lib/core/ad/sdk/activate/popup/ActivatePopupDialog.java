/*
 * Shows a dialog on the current Activity, built from a popup record, and passes the dialog's show,
 * its button clicks and its dismissal to a PopupListener. Each instance registers with
 * PopupManager when it is constructed, so a later closeAll reaches it through onResult(true),
 * which dismisses the dialog. The showing dialog is kept in backStack. dismiss, the record's delay
 * timer and closeAll all close the dialog through that one field.
 */
package AppContext.lib.core.ad.sdk.activate.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewA;

import AppContext.internal.internal.internal.internal.listener.ActivatePopupRecord;
import AppContext.sdk.ads.core.common.util.CurrentActivityHolder;
import AppContext.lib.core.ad.sdk.manager.PopupManager;
import AppContext.sdk.ads.core.common.util.ResultCallback;
import app.util.AdDelegate;
import app.util.AdConstants;
import app.util.AdEvent2;

//多功能弹窗
public class ActivatePopupDialog implements ActivatePopup, ResultCallback {
    /**
     * The dialog that is currently showing; null before show and after dismiss clears it.
     */
    public Dialog backStack;

    /**
     * Registration happens once per instance, and PopupManager keeps the reference until its
     * closeAll empties the list.
     */
    public ActivatePopupDialog() {
        PopupManager.getInstance().register(this);
    }


    /**
     * A false result is ignored and the dialog stays up.
     */
    @Override
    public void onResult(boolean isClose) {
        if (isClose) {
            dismiss();
        }
    }

    /**
     * Does nothing unless a dialog is showing. Dismissing it fires the listener's onDismissed
     * through the dismiss listener that show sets.
     */
    @Override
    public void dismiss() {
        if (backStack != null && backStack.isShowing()) {
            backStack.dismiss();
            backStack = null;
        }
    }


    //调整尺寸
    public final void applyDialogLayout(Dialog dialog) {
        // With no window or no attributes the method returns early and the dialog keeps its
        // default size.
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        if (params == null) {
            return;
        }
        // The width is the screen width minus 12 dp on each side. For example, a 1080 px screen at
        // density 3 gives a margin of 36 px and a width of 1008 px; the height follows the
        // content.
        int margin = app.sdk.core.base.internal.util.device.DeviceUtils.dpToPx(AdConstants.getContext(), 12.0F);
        params.width = app.sdk.core.base.internal.util.device.DeviceUtils.getScreenWidth(AdConstants.getContext()) - 2 * margin;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // The attributes are written back so the new size takes effect; show calls this before
        // showing the dialog.
        window.setAttributes(params);
    }

    //拼接弹窗标题
    public final String getTitle(ActivatePopupRecord config) {
        // The record's title sits between fixed text pieces, and a null or empty title adds
        // nothing in the middle. config must be non-null, which show checks before calling this.
        return new StringBuilder(
                HexDecryptUtils.decrypt(new byte[]{}, 81)
        ).append(HexDecryptUtils.decrypt(new byte[]{}, 68))
                .append(TextUtils.isEmpty(config.getTitle()) ? "" : config.getTitle())
                .append(HexDecryptUtils.decrypt(new byte[]{}, 150))
                .append(Base64DecryptUtils.decrypt(new byte[]{}, 144)).toString();
    }


    @Override
    public void show(final ActivatePopupRecord config, final ActivatePopup.PopupListener OnDismissListener) {
        // A null record, or a missing or invalid Activity, returns without creating a dialog or
        // calling the listener.
        if (config == null) {
            return;
        }
        final Activity activity = CurrentActivityHolder.getInstance().getActivity();
        if (activity == null || AdEvent2.isActivityInvalid(activity)) {
            return;
        }

        // 创建弹窗视图
        final ActivatePopupStyleViewA popup = ActivatePopupStyleViewA.a(activity);
        popup.setTitle(
                getTitle(config)
        );
        // Button clicks only notify the listener and do not close the dialog. Closing is left to
        // the listener calling dismiss, to the timer, or to closeAll.
        popup.setClickCancelBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnDismissListener != null) {
                    OnDismissListener.onNegativeButtonClick(v);
                }
            }
        });
        popup.setClickOpenBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnDismissListener != null) {
                    OnDismissListener.onPositiveButtonClick(v);
                }

            }
        });
        // After the record's delay in milliseconds, dismiss runs on this object. It closes
        // whichever dialog backStack holds at that moment, or does nothing if that dialog is
        // already closed.
        popup.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, config.getDelay());

        //创建对话框并展示
        backStack = new Dialog(activity, AdDelegate.getIdentifier("style", HexDecryptUtils.decrypt(new byte[]{}, 148)));
        // The dialog uses a style resource looked up by name, and the popup view is its whole
        // content.
        backStack.setContentView(popup);
        //展示时回调
        backStack.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (OnDismissListener != null) {
                    OnDismissListener.onShown();
                }
            }
        });
        //消失时回调
        backStack.setOnDismissListener(new DialogInterface.OnDismissListener() {
            // Fires for every dismissal, whether it comes from the timer, closeAll or a listener
            // calling dismiss.
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (OnDismissListener != null) {
                    OnDismissListener.onDismissed();
                }
            }
        });
        //调整弹窗尺寸
        applyDialogLayout(backStack);
        // With both flags off, back presses and touches outside the dialog cannot close it.
        backStack.setCanceledOnTouchOutside(false);
        backStack.setCancelable(false);
        backStack.show();
    }



}
