/*
 * Shows a text message in a window pinned to the top of the screen, which closes on a tap of its
 * close view or on any touch outside it. onCreate sets the orientation, window flags and position
 * before calling super.onCreate. It then inflates the layout, reads the message from the launching
 * intent and restyles the text for landscape. After setting the text it writes a boolean flag
 * through AdFlagReader. getStatusBarHeight supplies the vertical offset used when the layout is
 * not landscape.
 */
package com.rendatix;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.jh.wxdj.mi.R;

import app.sdk.core.core.bridge.GameScreenSettings;
import app.core.util.runtime.common.AdFlagReader;
import sdk.data.core.internal.common.util.DebugLog;
import app.sdk.core.base.internal.util.device.DeviceUtils;

public class TipActivity extends Activity {

    public String content;

    public TextView contentView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        int oriantation = 0;
        int targetSDK = getApplicationInfo().targetSdkVersion;
        oriantation = GameScreenSettings.getInstance().getOrientation();
        // When the app targets API 28 or higher but runs on API 26 or 27, no orientation is
        // requested and only an error is logged; every other combination applies the orientation
        // from GameScreenSettings.
        if (targetSDK >= Build.VERSION_CODES.P &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            DebugLog.logError(HexDecryptUtils.decrypt(new byte[]{}, 115), Base64DecryptUtils.decrypt(new byte[]{}, 71));
        } else {
            setRequestedOrientation(oriantation);
        }
        // FLAG_NOT_TOUCH_MODAL lets touches outside the window reach the windows behind it, and
        // FLAG_WATCH_OUTSIDE_TOUCH also delivers an ACTION_OUTSIDE event here, which onTouchEvent
        // uses to close.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.TOP;
        layoutParams.horizontalMargin = 0;
        layoutParams.y = 0;
        // In landscape the window spans the full width at the top; otherwise it is pushed down by
        // the status bar height, so a 72-pixel status bar moves it 72 pixels down.
        if (oriantation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.verticalMargin = 0;
        } else {
            layoutParams.y = getStatusBarHeight();
        }
        window.setAttributes(layoutParams);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.tjt);
        findViewById(R.id.gjt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra leaves content null, and setText then shows empty text.
        content = getIntent().getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 111));
        contentView = findViewById(R.id.xjo);
        if (oriantation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            DebugLog.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 15), Base64DecryptUtils.decrypt(new byte[]{}, 73));
            // Landscape shrinks the text to 10sp, left-aligns it and gives it 10dp side margins
            // and a 2dp top margin, replacing the layout params from the XML.
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            contentView.setGravity(Gravity.LEFT);
            RelativeLayout.LayoutParams contentLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            contentLayoutParam.leftMargin = DeviceUtils.dpToPx(this, 10);
            contentLayoutParam.rightMargin = DeviceUtils.dpToPx(this, 10);
            contentLayoutParam.topMargin = DeviceUtils.dpToPx(this, 2);
            contentView.setLayoutParams(contentLayoutParam);
        }
        contentView.setText(content);

        // Stores true under two decrypted keys through AdFlagReader after the text is set.
        AdFlagReader.putBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 94), Base64DecryptUtils.decrypt(new byte[]{}, 201), true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_OUTSIDE arrives only because FLAG_WATCH_OUTSIDE_TOUCH was set in onCreate; it
        // finishes the activity and consumes the event.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            finish();
            return true;
        }
        return super.onTouchEvent(event);
    }

    public int getStatusBarHeight() {
        int result = 0;
        try {
            // Looks up a dimension resource by decrypted name, type and package; an id of 0 means
            // not found and leaves the height at 0.
            int resourceId = getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 95), HexDecryptUtils.decrypt(new byte[]{}, 239), HexDecryptUtils.decrypt(new byte[]{}, 49));
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            // Any exception during the lookup falls back to 30dp converted to pixels by
            // DeviceUtils.dpToPx, instead of 0.
            result = DeviceUtils.dpToPx(this, 30);
        }
        return result;
    }
}
