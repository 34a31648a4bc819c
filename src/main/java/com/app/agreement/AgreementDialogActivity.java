/*
 * Runs an agreement prompt as an activity. onCreate builds the layout from the loader's settings
 * and shows only the agreement lines the loader names. It also turns the body text into tappable
 * links that open the service agreement, the privacy policy and, when an agreement text is set,
 * the child privacy page for companyIndex. All buttons share one onClick, which reads each
 * button's integer tag and the manager's flag to choose between accepting, closing at once, or
 * first showing a second confirmation dialog. Accepting marks the checker as shown and calls
 * onAlreadyShown, closing clears that mark and calls onClose, and both finish the activity.
 */
package com.app.agreement;

import android.view.Gravity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.jh.wxdj.mi.R;

import app.channel.core.AgreementChecker;
import app.channel.dialog.CustomDialog;
import app.sdk.core.agreement.loader.AgreementSettings;
import app.sdk.core.agreement.manager.AgreementManager;
import app.sdk.core.agreement.track.AgreementTracker;
import app.sdk.core.util.log.ActivityRegistry;
import app.core.util.runtime.support.Logger2;

/**
 * Implements OnClickListener so that the three tagged buttons and the age badge all route to the
 * single onClick below.
 */
public class AgreementDialogActivity extends FragmentActivity implements View.OnClickListener{
    private Button closeBtn, nagativeBtn, positiveBtn;
    private ImageView ageAppropriateTips;
    private View rootView = null;
    /**
     * Copied from the loader in onCreate and later passed to getAgeTipUrl when the badge is
     * tapped, so it is set before any click can happen.
     */
    public int ageLevel = 0;

    /**
     * Built anew by each showCancelDialog call, and the dialog's own listeners read this field to
     * cancel it.
     */
    private Dialog cancelDialog;

    private final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 40);

    /**
     * Read from the launch intent with a default of 0, then passed to every agreement, privacy and
     * child privacy link opener.
     */
    public int companyIndex = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ApplicationInfo applicationInfo = getApplicationInfo();
        int targetSdkVersion = applicationInfo.targetSdkVersion;
        // On Android 8.x with a target of 28 or higher the orientation is left unset
        if (targetSdkVersion >= Build.VERSION_CODES.P && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 19),
                    HexDecryptUtils.decrypt(new byte[]{}, 24));
        }else{
            // When the version check above does not apply, the loader's orientation is requested
            // before super.onCreate runs.
            setRequestedOrientation(AgreementSettings.getLoader().getOrientation());
        }

        // Initialises the loader with this activity before the texts, age level and URLs are read
        // from it below.
        AgreementSettings.getLoader().init(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.stz);
        rootView = findViewById(R.id.z6a);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window is full width and only as
        // tall as its content, and the next line centres it.
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.CENTER);
        TextView p_4 = (TextView) findViewById(R.id.r3y);
        TextView link = (TextView) findViewById(R.id.tsd);
        TextView sdkText = (TextView) findViewById(R.id.ppp);
        // All three entry lines start hidden, and only those matched below become visible.
        p_4.setVisibility(View.GONE);
        link.setVisibility(View.GONE);
        sdkText.setVisibility(View.GONE);
        String[] items = AgreementSettings.getLoader().getAgreementTexts();
        // Each configured text is tested against three markers, so one text can reveal more than
        // one line, and a repeated match just sets the same text again. With a null or empty list,
        // only the link line is shown.
        if (items != null && items.length > 0) {
            for (int i = 0; i < AgreementSettings.getLoader().getAgreementTexts().length; i++) {
                String text = AgreementSettings.getLoader().getAgreementTexts()[i];
                if (text.contains(Base64DecryptUtils.decrypt(new byte[]{}, 75))) {
                    link.setVisibility(View.VISIBLE);
                    link.setText(getResources().getString(R.string.umi) + getResources().getString(R.string.nm6) );
                }
                if (text.contains(Base64DecryptUtils.decrypt(new byte[]{}, 107))) {
                    p_4.setVisibility(View.VISIBLE);
                    p_4.setText(getResources().getString(R.string.m3u)+ getResources().getString(R.string.zwo) );
                }
                if (text.contains(Base64DecryptUtils.decrypt(new byte[]{}, 197))) {
                    sdkText.setVisibility(View.VISIBLE);
                    sdkText.setText(getResources().getString(R.string.bno) + getResources().getString(R.string.dxf));
                }
            }
        }else{
            link.setVisibility(View.VISIBLE);
            link.setText(getResources().getString(R.string.umi) + getResources().getString(R.string.nm6) );
        }

        companyIndex = getIntent().getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 80), 0);

        TextView contentEdit = (TextView) findViewById(R.id.f_8);
        contentEdit.setMovementMethod(LinkMovementMethod.getInstance());
        // Uses the offsets for flag 0. LinkMovementMethod is what lets the ClickableSpans receive
        // taps.
        contentEdit.setText(createSpannableString(0), TextView.BufferType.SPANNABLE);
        // Button tags: 1 close, 3 negative, 2 positive
        closeBtn = (Button) findViewById(R.id.zm6);
        closeBtn.setTag(1);
        nagativeBtn = (Button) findViewById(R.id.l_4);
        nagativeBtn.setTag(3);
        positiveBtn = (Button) findViewById(R.id.bx7);
        positiveBtn.setTag(2);
        ageAppropriateTips = (ImageView) findViewById(R.id.vqs);

        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 163), HexDecryptUtils.decrypt(new byte[]{}, 55) + AgreementSettings.getLoader().getAgeLevel());
        ageLevel = AgreementSettings.getLoader().getAgeLevel();
        // Levels 1 to 3 each show their own badge image, and any other value, including the
        // default 0, hides the badge.
        switch (ageLevel){
            case 1: {
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.km0));
            }
            break;
            case 2: {
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.tm2));
            }
            break;
            case 3: {
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.d38));
            }
            break;
            default: {
                ageAppropriateTips.setVisibility(View.GONE);
            }
        }

        closeBtn.setOnClickListener(this);
        nagativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);
        // The badge carries no tag, so its clicks fall through to the id check at the end of
        // onClick.
        ageAppropriateTips.setOnClickListener(this);

        // The negative button shows only for flags 4, 5 and 6. An unset flag (-1) becomes 6 in
        // getAgreementFlag, so the button shows in that case too.
        int flag1 = getAgreementFlag();
        if (flag1 != 4 && flag1 != 5 &&
                flag1 != 6) {
            nagativeBtn.setVisibility(View.GONE);
        } else {
            nagativeBtn.setVisibility(View.VISIBLE);
        }

        ActivityRegistry.register(this);

        AgreementTracker.trackEvent(HexDecryptUtils.decrypt(new byte[]{}, 62));
    }

    /**
     * 创建spannable
     */
    private SpannableStringBuilder createSpannableString(int flag) {
        // Offsets are character positions in the chosen string. The first two links both span
        // sdkServiceInex characters and the third spans sdkEnd. For flag 0 the service link covers
        // 7–12, the privacy link 14–19 and the third range 21–28. For flag 1 they are 2–5, 7–10
        // and 12–17.
        int ppIndex = 0, tipsIndex = 0, sdkServiceInex = 0, sdkStart = 0, sdkEnd = 0;
        String tips = AgreementSettings.getLoader().getAgreementText();
        // The string chosen depends on whether the loader supplies an agreement text. Each string
        // must be long enough for the offsets below, because setSpan throws
        // IndexOutOfBoundsException past the end.
        String text = TextUtils.isEmpty(tips) ? getResources().getString(R.string.ls6) : getResources().getString(R.string.bp_);

        // Flag 1 is the body of the confirmation dialog, and every other value uses the main
        // prompt's offsets.
        if (flag == 1) {
            text = TextUtils.isEmpty(tips) ? getResources().getString(R.string.csp) : getResources().getString(R.string.a3q);
            ppIndex = 7;
            sdkStart = 12;
            sdkEnd = 6;
            sdkServiceInex = 4;
            tipsIndex = 2;
        } else {
            ppIndex = 14;
            sdkStart = 21;
            sdkEnd = 8;
            sdkServiceInex = 6;
            tipsIndex = 7;
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(text);
        // Without an agreement text only the service and privacy ranges are coloured. With one,
        // the third range is coloured as well.
        if (TextUtils.isEmpty(tips)) {
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 61))), tipsIndex, tipsIndex + sdkServiceInex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 114))), ppIndex, ppIndex + sdkServiceInex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }else{
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 252))), tipsIndex, tipsIndex + sdkServiceInex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 52))), ppIndex, ppIndex + sdkServiceInex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 41))), sdkStart, sdkStart + sdkEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // Each link sets its own colour and removes the default underline in updateDrawState, and
        // its tap both tracks an event and opens the page for companyIndex.
        spannable.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View v) {
                AgreementTracker.trackEvent(HexDecryptUtils.decrypt(new byte[]{}, 37));
                AgreementManager.getInstance().openServiceAgreement(AgreementDialogActivity.this, companyIndex);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 228)));
                ds.setUnderlineText(false);
            }
        }, tipsIndex, tipsIndex+sdkServiceInex, 0);

        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                AgreementManager.getInstance().openPrivacyPolicy(AgreementDialogActivity.this, companyIndex);
                AgreementTracker.trackEvent(HexDecryptUtils.decrypt(new byte[]{}, 22));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 168)));
                ds.setUnderlineText(false);
            }
        }, ppIndex, ppIndex+sdkServiceInex, 0);

        // The child privacy link exists only when an agreement text is set, which matches the
        // third colour span above.
        if (!TextUtils.isEmpty(tips)) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    AgreementManager.getInstance().openChildPrivacy(AgreementDialogActivity.this, companyIndex);
                    AgreementTracker.trackEvent(HexDecryptUtils.decrypt(new byte[]{}, 153));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 89)));
                    ds.setUnderlineText(false);
                }
            }, sdkStart, sdkStart + sdkEnd, 0);
        }
        return spannable;
    }

    //获取取消弹框标记
    private int getAgreementFlag() {
        // An unset flag (-1) is treated as 6, so it behaves like 6 everywhere. The negative button
        // is visible, and both the close and negative buttons ask for confirmation first.
        int flag = AgreementManager.getInstance().getFlag();
        if (flag == -1) {
            flag = 6;
        }
        return flag;
    }

    private Dialog createMyDialog(Context context, String title, String msg,
                                  String btn2Name, android.view.View.OnClickListener btn1Listener,
                                  android.view.View.OnClickListener btn2Listener,
                                  android.view.View.OnClickListener closeListener) {
        // The message view holds the flag 1 body with the same live links. msg labels the positive
        // button and btn2Name labels the negative one. Each listener is attached only when it is
        // non-null, and the title parameter is not read.
        Dialog d = new CustomDialog(
                context,
                330.0f,
                -2.0f,
                R.layout.zzt,
                R.style.v_z);
        d.setContentView(R.layout.zzt);
        TextView msgTv = (TextView) d.findViewById(R.id.pj0);
        Button btn1 = (Button) d.findViewById(R.id.btn_positive);
        Button btn2 = (Button) d.findViewById(R.id.btn_negative);
        ImageView close = (AppCompatImageView) d.findViewById(R.id.z5q);
        msgTv.setMovementMethod(LinkMovementMethod.getInstance());
        msgTv.setText(createSpannableString(1), TextView.BufferType.SPANNABLE);
        btn1.setText(msg);
        btn2.setText(btn2Name);
        if (btn1Listener != null ) {
            btn1.setOnClickListener(btn1Listener);
        }
        if (btn2Listener != null ) {
            btn2.setOnClickListener(btn2Listener);
        }
        if (closeListener != null) {
            close.setOnClickListener(closeListener);
        }
        return d;
    }

    private void showCancelDialog(final int flag) {
        // Tracks the same event as onCreate. Then the main root view is hidden while this dialog
        // is up.
        AgreementTracker.trackEvent(HexDecryptUtils.decrypt(new byte[]{}, 62));
        cancelDialog = createMyDialog(this,
                "", getString(R.string.mhf) , getString(R.string.v6l),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        AgreementTracker.trackEvent(Base64DecryptUtils.decrypt(new byte[]{}, 172));
                        cancelDialog.cancel();
                        // Has the same effect as the main positive button: mark as shown, notify
                        // the application if there is one, and finish.
                        AgreementChecker.getInstance(AgreementDialogActivity.this).markShown();
                        if (AgreementChecker.getInstance(AgreementDialogActivity.this).application != null) {
                            AgreementChecker.getInstance(AgreementDialogActivity.this).application.onAlreadyShown();
                        }
                        finish();
                    }
                },
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        AgreementTracker.trackEvent(Base64DecryptUtils.decrypt(new byte[]{}, 206));
                        // Flags 3 and 6 end the whole prompt here. Any other flag that reaches
                        // this dialog (2 or 5) hides the dialog and shows the main view again.
                        if (flag == 3
                                || flag == 6) {
                            closeDialog();
                        } else {
                            cancelDialog.cancel();
                            rootView.setVisibility(View.VISIBLE);
                        }
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AgreementTracker.trackEvent(Base64DecryptUtils.decrypt(new byte[]{}, 45));
                        cancelDialog.cancel();
                        rootView.setVisibility(View.VISIBLE);
                    }
                });
        // Neither back nor an outside tap can dismiss this dialog, so rootView becomes visible
        // again only through its buttons.
        cancelDialog.setCancelable(false);
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.show();
        // Hidden only after show(), and made visible again by the close listener and by the
        // non-final negative path.
        rootView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            // Unboxes the Integer tags set in onCreate, and only the three buttons carry tags.
            int btnFlag = (int) v.getTag();
            switch (btnFlag) {
                case 3: {
                    AgreementTracker.trackEvent(HexDecryptUtils.decrypt(new byte[]{}, 203));
                    int flag = getAgreementFlag();
                    // From the negative button, flags 5 and 6 ask for confirmation first. Flag 4,
                    // the only other flag that shows this button, closes at once.
                    if (flag == 5
                            || flag == 6) {
                        showCancelDialog(flag);
                    } else {
                        closeDialog();
                    }
                }
                break;
                case 1: {
                    AgreementTracker.trackEvent(Base64DecryptUtils.decrypt(new byte[]{}, 223));
                    int flag = getAgreementFlag();

                    // From the close button, flags 2, 3, 5 and 6 ask for confirmation. For
                    // example, an unset flag becomes 6 and shows the dialog, and that dialog's
                    // second button then closes the prompt.
                    if (flag == 2 || flag == 3
                            || flag == 5 || flag == 6) {
                        showCancelDialog(flag);
                    } else {
                        closeDialog();
                    }
                }
                break;
                case 2: {
                    AgreementTracker.trackEvent(HexDecryptUtils.decrypt(new byte[]{}, 43));
                    // Accepting records the prompt as shown and lets the checker's application
                    // respond before the activity ends.
                    AgreementChecker.getInstance(AgreementDialogActivity.this).markShown();
                    if (AgreementChecker.getInstance(AgreementDialogActivity.this).application != null) {
                        AgreementChecker.getInstance(AgreementDialogActivity.this).application.onAlreadyShown();
                    }
                    finish();
                }
                break;
            }
        } else if(v.getId() == R.id.vqs){
            // Looks up the URL for the current age level and opens it only when it is non-empty.
            String url = AgreementSettings.getLoader().getAgeTipUrl(this, ageLevel);
            if(!TextUtils.isEmpty(url)){
                AgreementSettings.getLoader().openUrl(this, url);
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the prompt can only be left through one of its buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void closeDialog() {
        // Clearing the shown flag is the reverse of markShown on the accept paths. onClose is
        // called only when the checker has an application.
        AgreementChecker.getInstance(this).clearShownFlag();
        if (AgreementChecker.getInstance(this).application != null) {
            AgreementChecker.getInstance(this).application.onClose();
        }
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves any touch that reaches the activity itself unconsumed.
        return false;
    }
}
