/*
 * Shows a consent dialog whose tips text holds two tappable links, and stores acceptance in
 * preferences together with the app version code. check() compares the saved flag and version with
 * the running version: it shows the dialog if consent is missing or the version differs, and
 * otherwise runs the confirm listener at once. Tapping the enter button runs the confirm listener,
 * closes the dialog and saves the version and flag, so the dialog returns after every version
 * change. The version fields are static and set by check(), so calling showPrivacy() alone saves
 * whatever check() last read, or 0.
 */
package com.landeno.privacyview;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.sdk.bridge.SdkBridge;

public class PrivicyHelper {

  /**
   * Static, so these values are shared by every instance.
   */
  private static boolean isCheckPrivacy = false;
  private static long currentVersionCode;
  private static long versionCode;
  private static String SP_VERSION_CODE = "sp_version_code";
  private static String SP_PRIVACY = "sp_privacy";
  private Context act;


  public PrivicyHelper(Context act) {
    this.act = act;
  }

  public void check() {
    currentVersionCode = AppUtil.getAppVersionCode(act);
    // 0L and false are the defaults passed for a first launch with nothing saved.
    versionCode = (long)SPUtil.get(act, SP_VERSION_CODE, 0L);
    isCheckPrivacy = (boolean)SPUtil.get(act, SP_PRIVACY, false);
    // Example: saved version 5 and running version 6 show the dialog again even though the consent
    // flag is true.
    if (!isCheckPrivacy || versionCode != currentVersionCode) {
      showPrivacy();
    } else {
      if (mConfirmClickListener != null)
        mConfirmClickListener.onClick();
    }
  }

  /**
   * Returns this so both listeners can be chained before check().
   */
  public PrivicyHelper setCancelClickListener(OnSweetClickListener mCancelClickListener) {
    this.mCancelClickListener = mCancelClickListener;
    return this;
  }

  public PrivicyHelper setConfirmClickListener(OnSweetClickListener mConfirmClickListener) {
    this.mConfirmClickListener = mConfirmClickListener;
    return this;
  }

  private OnSweetClickListener mCancelClickListener;
  private OnSweetClickListener mConfirmClickListener;

  public interface OnSweetClickListener {
    void onClick();
  }

  public void showPrivacy() {
    showPrivacy(true);
  }

  public void showPrivacy(boolean cancelable) {
    final PrivacyDialog dialog = new PrivacyDialog(act);
    // Views are looked up by resource name at runtime, so the dialog layout must define these
    // three ids.
    TextView tvTips = dialog.findViewById(ResourceUtil.getId(act.getApplicationContext(), "tv_privacy_tips"));
    TextView privacy_tips_key1 = dialog.findViewById(ResourceUtil.getId(act.getApplicationContext(), "btn_exit"));
    TextView privacy_tips_key2 = dialog.findViewById(ResourceUtil.getId(act.getApplicationContext(), "btn_enter"));

    dialog.show();

    String PRIVACY_TIPS = act.getResources().getString(ResourceUtil.getStringId(act.getApplicationContext(), "privacy_tips"));
    String PRIVACY_TIPS_KEY1 = act.getResources().getString(ResourceUtil.getStringId(act.getApplicationContext(), "privacy_tips_key1"));
    String PRIVACY_TIPS_KEY2 = act.getResources().getString(ResourceUtil.getStringId(act.getApplicationContext(), "privacy_tips_key2"));

    // Both key strings must occur in the tips text, because every span below starts at these
    // indices and runs for the key's length.
    int key1Index = PRIVACY_TIPS.indexOf(PRIVACY_TIPS_KEY1);
    int key2Index = PRIVACY_TIPS.indexOf(PRIVACY_TIPS_KEY2);

    SpannableString spannable = new SpannableString(PRIVACY_TIPS);
    ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(act.getResources().getColor(ResourceUtil.getColorId(act.getApplicationContext(), "colorBlue")));
    ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(act.getResources().getColor(ResourceUtil.getColorId(act.getApplicationContext(), "colorBlue")));
    // Exclusive-inclusive means text inserted right after a key would take on its styling.
    spannable.setSpan(colorSpan1, key1Index, key1Index + PRIVACY_TIPS_KEY1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    spannable.setSpan(colorSpan2, key2Index, key2Index + PRIVACY_TIPS_KEY2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    // The true argument makes 18 a dp value, not pixels.
    spannable.setSpan(new AbsoluteSizeSpan(18, true), key1Index, key1Index + PRIVACY_TIPS_KEY1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    spannable.setSpan(new AbsoluteSizeSpan(18, true), key2Index, key2Index + PRIVACY_TIPS_KEY2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

    // The first key opens the user agreement; updateDrawState removes the default link underline.
    spannable.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        SdkBridge.getInstance().openUserAgreement();
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
      }
    }, key1Index, key1Index + PRIVACY_TIPS_KEY1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    // The second key opens the privacy policy, also without underline.
    spannable.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        SdkBridge.getInstance().openPrivacyPolicy();
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
      }
    }, key2Index, key2Index + PRIVACY_TIPS_KEY2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

    // The transparent highlight hides the tap background; LinkMovementMethod is what lets the
    // ClickableSpans receive taps.
    tvTips.setHighlightColor(Color.TRANSPARENT);
    tvTips.setMovementMethod(LinkMovementMethod.getInstance());
    tvTips.setText(spannable);

    WindowManager manager = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);
    Display display = manager.getDefaultDisplay();
    WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
    // Example: on a display 1080 px wide and 1920 px high, the dialog is 864 px wide and y is -288
    // px, shifting it upward.
    attrs.width = (int) (display.getWidth() * 0.8);// 定义宽度
    attrs.y = -(int) (display.getHeight() * 0.15);// 定义垂直偏移
    dialog.getWindow().setAttributes(attrs);

    privacy_tips_key2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The listener runs before the dialog closes and before consent is saved.
        if (mConfirmClickListener != null)
          mConfirmClickListener.onClick();
        dialog.dismiss();
        SPUtil.put(act, SP_VERSION_CODE, currentVersionCode);
        SPUtil.put(act, SP_PRIVACY, true);
      }
    });
  }
}
