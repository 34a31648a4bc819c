/*
 * Robolectric tests that start a fresh game activity for each test, show each native template
 * through AdViewFactory.show with the same ad data, and check its texts, image, layout, pulsing
 * button, delayed or counted-down close, and that closing reaches the game for the slot. Time only
 * moves when idle advances the paused main looper, so every delay is stepped explicitly.
 */
package app.ad.widget.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.game.GameActivity;
import com.jh.wxdj.mi.R;
import com.unity3d.player.UnityPlayer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import java.time.Duration;
import java.util.HashMap;

import app.ad.widget.core.AdManager2;
import app.ad.widget.data.AdInfo;
import app.ad.widget.view.card.AdCardView;
import app.ad.widget.view.view.AdTemplateView;

// The native ad templates, each shown as the ad layer shows a native ad: AdViewFactory.show.
@RunWith(RobolectricTestRunner.class)
public class AdTemplatesTest {
    private GameActivity game;

    @Before
    public void startGame() {
        // Sent messages are kept in a static list, so it is cleared so that a previous test's
        // close cannot satisfy assertGameHeardClose.
        UnityPlayer.sentMessages.clear();
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    @After
    public void endGame() {
        // EventBus.getDefault is process-wide, so each test's activity is unregistered to stop it
        // from receiving the next test's events.
        EventBus.getDefault().unregister(game);
    }

    private AdData ad(int templateCode) {
        return ad(templateCode, new HashMap<>());
    }

    private AdData ad(int templateCode, HashMap<String, String> settings) {
        // The slot name "banner_main" is what assertGameHeardClose looks for in the sent messages.
        AdData data = new AdData(game, new AdInfo(game, "banner_main", templateCode, settings));
        data.setTitle("Dragon Quest");
        data.setDescription("Slay the dragon today");
        data.setCtaText("Install");
        // A solid red 320x200 bitmap lets the banner test read back a known pixel color.
        Bitmap image = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        data.setBitmap(image);
        return data;
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void idle(long millis) {
        // idleFor moves the main looper's clock forward and runs what becomes due; idle(0) runs
        // only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // a scale animation on the view that repeats without end
    private void assertPulses(Animator animation, View view) {
        // Assumes the screen animation is an AnimatorSet whose first child is the scale animator;
        // any other shape fails with a ClassCastException.
        ObjectAnimator scale = (ObjectAnimator) ((AnimatorSet) animation).getChildAnimations().get(0);
        assertSame(view, scale.getTarget());
        assertEquals(ValueAnimator.INFINITE, shadowOf(scale).getActualRepeatCount());
    }

    // the close went to the game as a successful ad result for the slot
    private void assertGameHeardClose(AdTemplateView view) {
        // A closed template is detached from its parent.
        assertNull(view.getParent());
        assertTrue(UnityPlayer.sentMessages.toString(), UnityPlayer.sentMessages.toString().contains("banner_main"));
    }

    @Test
    public void bannerShowsTheAdAndClosesOnItsButton() {
        AdTemplateView banner = AdViewFactory.show(game, ad(AdViewFactory.BANNER));
        // Runs the posted work so the banner is attached before its parent is checked.
        idle(0);
        assertNotNull(banner.getParent());
        assertEquals("Dragon Quest", text(banner, R.id.hr1));
        assertEquals("Slay the dragon today", text(banner, R.id.hh8));
        assertEquals("Install", text(banner, R.id.mvh));
        ImageView image = banner.findViewById(R.id.wtf);
        assertEquals(Color.RED, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));

        AdTemplateView bar = AdViewFactory.show(game, ad(AdViewFactory.BANNER_WITH_BAR));
        // The bar variant puts its title and button in a separate bottom view, which must itself
        // be attached.
        assertEquals("Dragon Quest", text(bar.getBottomView(), R.id.tv_tittle));
        assertEquals("Install", text(bar.getBottomView(), R.id.tv_btn));
        assertNotNull(bar.getBottomView().getParent());

        HashMap<String, String> large = new HashMap<>();
        large.put(AdInfo.SCREEN_TYPE, "8");
        // the GIF banner's container fills the screen, so it stays that wide
        AdManager2.getInstance().show(new View(game), Base64DecryptUtils.decrypt(new byte[]{}, 66));
        AdTemplateView gif = AdViewFactory.show(game, ad(AdViewFactory.GIF_BANNER, large));
        // The GIF banner is six times as wide as it is tall, e.g. 600 by 100.
        assertEquals(6 * gif.getLayoutParams().height, gif.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, AdManager2.getInstance().findView(Base64DecryptUtils.decrypt(new byte[]{}, 66)).getLayoutParams().width);
        assertEquals(1, ((ViewGroup) gif.findViewById(R.id.lgd)).getChildCount());

        // Clicking the close button and then idling runs the posted removal before the close is
        // checked.
        banner.findViewById(R.id.d0s).performClick();
        idle(0);
        assertGameHeardClose(banner);
    }

    @Test
    public void cardStyleShowsTheLayoutOfItsCodeAndItsCloseAfterTheDelay() {
        // the card asks for the window service under a hidden name; the device answers that name
        ShadowContextImpl device = Shadow.extract(game.getBaseContext());
        device.setSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 109), game.getWindowManager());

        // Code 15 gives the dialog layout with fwi, while code 9 gives the card layout with euf
        // and without fwi.
        AdCardView dialog = (AdCardView) AdViewFactory.show(game, ad(15));
        assertNotNull(dialog.findViewById(R.id.fwi));

        AdCardView card = (AdCardView) AdViewFactory.show(game, ad(9));
        assertNotNull(card.findViewById(R.id.euf));
        assertNull(card.findViewById(R.id.fwi));
        assertEquals("Install", card.getButtonView().getText().toString());
        assertPulses(card.currentScreen, card.getButtonView());
        View close = card.findViewById(R.id.v1k);
        // The card's close stays invisible until one second has passed.
        assertEquals(View.INVISIBLE, close.getVisibility());
        idle(1000);
        assertEquals(View.VISIBLE, close.getVisibility());
    }

    @Test
    public void countdownAdShowsTheAppAndClosesItself() throws Exception {
        AdTemplateView ad = AdViewFactory.show(game, ad(AdViewFactory.COUNTDOWN));
        assertEquals(game.getString(R.string.app_name), text(ad, R.id.ez0));
        assertEquals(game.getPackageManager().getPackageInfo(game.getPackageName(), 0).versionName, text(ad, R.id.q80));
        assertNotNull(((ImageView) ad.findViewById(R.id.it2)).getDrawable());
        assertEquals("Install", text(ad, R.id.hh8));

        TextView countdown = ad.findViewById(R.id.d0s);
        // After 1.5 s the countdown is visible and its text contains 3; after another 3 s the ad
        // has closed itself.
        idle(1500);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertTrue(countdown.getText().toString().contains("3"));
        idle(3000);
        assertGameHeardClose(ad);
    }

    @Test
    public void interstitialFillsTheScreenAndClosesOnItsButtonAfterTheDelay() {
        // Code 16 is laid out to fill its parent in both directions.
        AdTemplateView ad = AdViewFactory.show(game, ad(16));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ad.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ad.getLayoutParams().height);
        assertEquals("Dragon Quest", text(ad, R.id.hr1));
        assertEquals("Install", text(ad, R.id.mvh));
        assertPulses(ad.currentScreen, ad.findViewById(R.id.btn_layout));

        View close = ad.findViewById(R.id.d0s);
        assertEquals(View.INVISIBLE, close.getVisibility());
        idle(1000);
        assertEquals(View.VISIBLE, close.getVisibility());
        // The click only comes after the delay has made the close button visible.
        close.performClick();
        assertGameHeardClose(ad);
    }
}
