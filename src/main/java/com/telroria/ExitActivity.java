/*
 * Dialog-style activity that spans the screen width, wraps its height and sits centered. It can
 * only be closed by tapping its single button, because back presses are ignored.
 */
package com.telroria;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.jh.wxdj.mi.R;

import app.sdk.core.core.bridge.GameScreenSettings;

public class ExitActivity extends FragmentActivity implements View.OnClickListener {
    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // An orientation is requested on every API level except 26.
        if (Build.VERSION.SDK_INT != 26)
            setRequestedOrientation(GameScreenSettings.getInstance().getOrientation());
        // The screen settings are attached before super.onCreate and before the layout is set.
        GameScreenSettings.getInstance().attach(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lhz);
        findViewById(R.id.s8r).setOnClickListener(this);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the window fills the width and wraps its
        // content's height.
        getWindow().setLayout(-1,-2);
        getWindow().setGravity(Gravity.CENTER);
    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.s8r){
            finish();
        }
    }
    @Override
    public void onBackPressed() {
        // back is ignored; the dialog closes only through its button
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false marks touches that no child consumed as unhandled. It does not finish
        // the activity.
        return false;
    }
}
