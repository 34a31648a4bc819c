/*
 * Checks when the privacy prompt appears: PrivicyHelper.check opens the dialog until its enter
 * button is pressed, then calls the confirm listener directly, and opens a new dialog once the
 * package's versionCode changes.
 */
package com.landeno.privacyview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.jh.wxdj.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivicyHelperTest {
    @Test
    public void promptShowsOnFirstRunAndAfterVersionChangeOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] entered = {0};
        PrivicyHelper helper = new PrivicyHelper(activity).setConfirmClickListener(() -> entered[0]++);

        helper.check();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(0, entered[0]);
        prompt.findViewById(R.id.btn_enter).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(1, entered[0]);

        // After acceptance no new dialog appears and the listener runs straight away.
        helper.check();
        assertSame(prompt, ShadowDialog.getLatestDialog());
        assertEquals(2, entered[0]);

        // Raising versionCode in Robolectric's package record makes the earlier acceptance stale,
        // so a fresh dialog opens and the listener is not called.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode++;
        helper.check();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(prompt, again);
        assertTrue(again.isShowing());
        assertEquals(2, entered[0]);
    }
}
