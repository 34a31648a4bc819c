/*
 * Drives an account sign-up screen: onCreate binds the input fields, buttons, agreement text and
 * check box, then addTextWatchers wires delayed per-field checks, the back and submit buttons and
 * two clickable agreement links. Typing in the name, confirm and ID card fields posts a check to
 * the shared handler three seconds after the last edit, and the ID card watcher stores the
 * validation result that submitRegistration later reads. Both buttons ask the user to accept the
 * agreement first when the box is unchecked. submitRegistration checks the fields in a fixed
 * order, stops at the first failure, and otherwise passes the values to FileCacheManager,
 * finishing the screen only after a zero result code.
 */
package com.melvodor.register;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.jh.wxdj.mi.R;

import sdk.game.account.base.FileCacheManager;
import SdkRoot.app.prompt.idcard.IdCardValidator;
import sdk.game.account.base.AccountBaseActivity;

public class RegisterActivity extends AccountBaseActivity {
    public EditText nameInput;
    public EditText passwordInput;
    public EditText confirmInput;
    public EditText idCardInput;
    public EditText phoneInput;
    public ImageView submitButton;
    public TextView agreementText;
    public CheckBox agreeCheckBox;
    public ImageView backButton;
    /**
     * Tag for the log line the name watcher writes on every edit; set once in the constructor.
     */
    public String logTag;

    /**
     * Runs before onCreate, so logTag is ready before any watcher can fire.
     */
    public RegisterActivity() {
        logTag = Base64DecryptUtils.decrypt(new byte[0], 101);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.x33);
        backButton = findViewById(R.id.b1u);
        nameInput = findViewById(R.id.r_1);
        passwordInput = findViewById(R.id.iv1);
        confirmInput = findViewById(R.id.ps6);
        phoneInput = findViewById(R.id.dyj);
        idCardInput = findViewById(R.id.thk);
        submitButton = findViewById(R.id.tv_realname_register);
        agreementText = findViewById(R.id.tv_agreement);
        agreeCheckBox = findViewById(R.id.n8_);
        // The handler is created before addTextWatchers so every delayed check posted by the
        // watchers and the registration callback has a queue to run on.
        handler = new Handler();
        addTextWatchers();
    }

    /**
     * Needs onCreate's findViewById calls done first, since it attaches listeners to each bound
     * view and finally styles the agreement text.
     */
    public final void addTextWatchers() {
        // Each watcher re-schedules its field check 3 s after the last edit
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Logs the trimmed name on every change, so each keystroke adds one log entry.
                Log.i(RegisterActivity.this.logTag, HexDecryptUtils.decrypt(new byte[0], 57) + editable.toString().trim());
                // Removing first keeps at most one pending nameCheck, so a burst of edits runs the
                // check once, three seconds after the final one.
                RegisterActivity.this.handler.removeCallbacks(RegisterActivity.this.nameCheck);
                // The check is only re-posted when the trimmed name lacks the required substring;
                // a name that contains it leaves nothing pending.
                if (!editable.toString().trim().contains(HexDecryptUtils.decrypt(new byte[0], 169))) {
                    RegisterActivity.this.handler.postDelayed(RegisterActivity.this.nameCheck, 3000L);
                }
            }
        });

        confirmInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                RegisterActivity.this.handler.removeCallbacks(RegisterActivity.this.confirmCheck);
                // Compares the untrimmed confirm text with the untrimmed password, while
                // submitRegistration compares trimmed copies of both.
                if (!passwordInput.getText().toString().equals(editable.toString())) {
                    RegisterActivity.this.handler.postDelayed(RegisterActivity.this.confirmCheck, 3000L);
                }
            }
        });

        idCardInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                RegisterActivity.this.handler.removeCallbacks(RegisterActivity.this.idCardCheck);
                // The result is kept in idCardMessage on every edit, so submitRegistration sees
                // the verdict for the latest text rather than rerunning the validator.
                RegisterActivity.this.idCardMessage = IdCardValidator.validateIdCard(editable.toString().trim());
                // Any result other than the success string schedules idCardCheck; a valid number
                // leaves no pending check.
                if (!RegisterActivity.this.idCardMessage.equals(HexDecryptUtils.decrypt(new byte[0], 226))) {
                    RegisterActivity.this.handler.postDelayed(RegisterActivity.this.idCardCheck, 3000L);
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fades the tapped view from transparent to opaque over 300 ms as press feedback;
                // it runs whatever branch follows.
                ObjectAnimator.ofFloat(v, View.ALPHA, new float[]{0.0F, 1.0F}).setDuration(300L).start();
                // With the box unchecked, leaving needs the user's consent: the neutral button
                // only closes the dialog, the positive one ticks the box and closes the screen.
                if (!agreeCheckBox.isChecked()) {
                    new AlertDialog.Builder(RegisterActivity.this)
                            .setTitle(HexDecryptUtils.decrypt(new byte[0], 227))
                            .setMessage(Base64DecryptUtils.decrypt(new byte[0], 62))
                            .setCancelable(false)
                            .setNeutralButton(HexDecryptUtils.decrypt(new byte[0], 202),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                            .setPositiveButton(HexDecryptUtils.decrypt(new byte[0], 51),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Ticking the box here means a later return to this
                                            // dialog path is skipped.
                                            agreeCheckBox.setChecked(true);
                                            dialog.dismiss();
                                            RegisterActivity.this.finish();
                                        }
                                    })
                            .create()
                            .show();
                } else {
                    RegisterActivity.this.finish();
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator.ofFloat(v, View.ALPHA, new float[]{0.0F, 1.0F}).setDuration(300L).start();
                // Same consent flow as the back button, except that the positive button goes on to
                // submitRegistration instead of finishing.
                if (!agreeCheckBox.isChecked()) {
                    new AlertDialog.Builder(RegisterActivity.this)
                            .setTitle(HexDecryptUtils.decrypt(new byte[0], 4))
                            .setMessage(Base64DecryptUtils.decrypt(new byte[0], 127))
                            .setCancelable(false)
                            .setNeutralButton(HexDecryptUtils.decrypt(new byte[0], 23),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                            .setPositiveButton(HexDecryptUtils.decrypt(new byte[0], 128),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            agreeCheckBox.setChecked(true);
                                            dialog.dismiss();
                                            // Called after the dialog is dismissed, so the
                                            // progress dialog shown by submitRegistration is the
                                            // only one on screen.
                                            RegisterActivity.this.submitRegistration();
                                        }
                                    })
                            .create()
                            .show();
                } else {
                    RegisterActivity.this.submitRegistration();
                }
            }
        });

        setupAgreementLinks();
    }

    public final void submitRegistration() {
        // Fields are checked in a fixed order (name, password, confirm, phone, ID card, then
        // content rules) and the first failure shows one message and returns without touching the
        // rest.
        String name = nameInput.getText().toString().trim();
        if (name.length() == 0) {
            showError(HexDecryptUtils.decrypt(new byte[0], 145));
            return;
        }

        String password = passwordInput.getText().toString().trim();
        if (password.length() == 0) {
            showError(HexDecryptUtils.decrypt(new byte[0], 235));
            return;
        }

        String confirm = confirmInput.getText().toString().trim();
        if (confirm.length() == 0) {
            showError(Base64DecryptUtils.decrypt(new byte[0], 97));
            return;
        }

        String phone = phoneInput.getText().toString().trim();
        if (phone.length() == 0) {
            showError(Base64DecryptUtils.decrypt(new byte[0], 78));
            return;
        }

        String idCard = idCardInput.getText().toString().trim();
        if (idCard.length() == 0) {
            showError(Base64DecryptUtils.decrypt(new byte[0], 80));
            return;
        }

        // The name must contain a required substring, the same one the name watcher tests, before
        // passwords are compared.
        if (!name.contains(Base64DecryptUtils.decrypt(new byte[0], 158))) {
            showError(HexDecryptUtils.decrypt(new byte[0], 66));
            return;
        }

        // Trimmed values are compared, so "abc " and "abc" count as equal here.
        if (!password.equals(confirm)) {
            showError(Base64DecryptUtils.decrypt(new byte[0], 106));
            return;
        }

        // Result of the last id card check; anything but the success value is shown as the error
        if (!idCardMessage.equals(Base64DecryptUtils.decrypt(new byte[0], 68))) {
            showError(idCardMessage);
            return;
        }

        // The progress dialog stays up until the registration callback dismisses it.
        this.progressDialog = ProgressDialog.show(this, "", HexDecryptUtils.decrypt(new byte[0], 203));
        FileCacheManager.instance().registerAccount(name, password, phone, idCard,
                new FileCacheManager.AccountCallback() {
                    @Override
                    public void onResult(final int code, final String message, final int extra) {
                        // Dismissed before any branching, so the dialog closes for both success
                        // and failure codes.
                        RegisterActivity.this.progressDialog.dismiss();
                        RegisterActivity.this.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Code 0 counts as success: a message shows at once, and one
                                // second later the account launcher opens with the name and the
                                // screen closes, about two seconds after the callback in all.
                                if (code == 0) {
                                    RegisterActivity.this.showError(HexDecryptUtils.decrypt(new byte[0], 106));
                                    RegisterActivity.this.handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Uses the trimmed name captured before the request,
                                            // not the field's current text.
                                            AccountBaseActivity.accountLauncher.launch(name);
                                            RegisterActivity.this.finish();
                                        }
                                    }, 1000L);
                                } else {
                                    // Any nonzero code shows a fixed prefix followed by the
                                    // message from the callback and leaves the screen open for
                                    // another try.
                                    RegisterActivity.this.showError(HexDecryptUtils.decrypt(new byte[0], 50) + message);
                                }
                            }
                        }, 1000L);
                    }
                });
    }

    public final void setupAgreementLinks() {
        // Built from the view's current text, so the spans below depend on that text being in
        // place already.
        SpannableStringBuilder builder = new SpannableStringBuilder(agreementText.getText().toString());

        ClickableSpan firstLink = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                sdk.game.web.agreement.pages.Navigator.getNavigator().openFirstLink();
            }

            @Override
            public void updateDrawState(TextPaint drawState) {
                // -65536 is 0xFFFF0000, opaque red, so both links draw red instead of the default
                // link color.
                drawState.setColor(-65536);
            }
        };

        ClickableSpan secondLink = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                sdk.game.web.agreement.pages.Navigator.getNavigator().openSecondLink();
            }

            @Override
            public void updateDrawState(TextPaint drawState) {
                drawState.setColor(-65536);
            }
        };

        // Fixed character ranges of the two links inside the agreement text
        builder.setSpan(firstLink, 6, 10, 34);
        // End indexes are exclusive: the first link covers characters 6 to 9 and the second 11 to
        // 14, leaving character 10 plain; the text must be at least 15 characters or setSpan
        // throws. Flag 34 is SPAN_EXCLUSIVE_INCLUSIVE.
        builder.setSpan(secondLink, 11, 15, 34);
        // Without LinkMovementMethod the spans draw red but taps never reach their onClick.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(builder);
    }

    /**
     * Static entry point that runs the same validation and submission as the submit button for a
     * given instance.
     */
    public static void triggerSubmit(RegisterActivity activity) {
        activity.submitRegistration();
    }

    /**
     * Static accessors that return the instance's password field, agreement box and log tag
     * unchanged.
     */
    public static EditText getPasswordInput(RegisterActivity activity) {
        return activity.passwordInput;
    }

    public static CheckBox getAgreeCheckBox(RegisterActivity activity) {
        return activity.agreeCheckBox;
    }

    public static String getLogTag(RegisterActivity activity) {
        return activity.logTag;
    }
}
