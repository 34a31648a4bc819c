/*
 * Robolectric tests, with native graphics so that bitmaps really encode and draw, for the
 * full-screen video page, the rotation rules, the device facts, the vendor-app intent, and the
 * image and file helpers. Each test starts with GdtTestSupport.start() and gets keys through hex()
 * and b64(). InstalledAppsHelper.cachedConfig and VendorIntentHelper.vendorConfig are static
 * caches. Tests set them to null after writing new settings, so that the next call reads those
 * settings again.
 */
package com.qq.ads.comm.plugin.util;

import static com.qq.ads.comm.plugin.util.GdtTestSupport.b64;
import static com.qq.ads.comm.plugin.util.GdtTestSupport.hex;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.SdkExample;
import com.qq.e.comm.plugin.core.GdtContext;
import com.qq.e.comm.plugin.player.PlayerHolder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

// Jobs 6, 7 and 8: a full-screen video page, the device facts and vendor apps, images and file facts.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GdtDevicePageTest {
    /**
     * Gives each test its own temporary folder for the PNG and GIF files, which JUnit deletes
     * after the test.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    private Application app;

    @Before
    public void start() {
        GdtTestSupport.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * True when the window flags include FLAG_FULLSCREEN. Used to see the flag set when the video
     * opens and cleared when it closes.
     */
    private static boolean fullScreen(Activity page) {
        return (page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    @Test
    public void aFullScreenVideoPageIsLockedTurnsWithTheDeviceAndIsGivenBack() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // Setting b64(41) to 1 lets the orientation listener turn the page. rotationRules shows
        // that without it, a turn is ignored.
        Settings.System.putInt(page.getContentResolver(), b64(41), 1);

        // Opening the video sets full screen, locks portrait and deactivates the page's player
        // controller. The asserts below check all three.
        SdkExample.FullScreenVideo video = new SdkExample.FullScreenVideo(page);
        assertTrue(fullScreen(page));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
        assertFalse(PlayerHolder.from(page).getController().isActive());
        // A reading of 270 degrees maps to landscape. In rotationRules, 90 degrees maps to reverse
        // landscape.
        video.rotation.orientationListener.onOrientationChanged(270);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());

        // close() must undo all three changes: the flag is cleared, the orientation returns to
        // unspecified and the controller is active again.
        video.close();
        assertFalse(fullScreen(page));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, page.getRequestedOrientation());
        assertTrue(PlayerHolder.from(page).getController().isActive());
    }

    @Test
    public void rotationRules() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        page.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Locking a page that is already in portrait keeps it in portrait.
        new OrientationLocker().lockOrientation(page);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());

        AutoRotationController rotation = new AutoRotationController(page);
        // While b64(41) is not yet set, a 90-degree reading leaves portrait in place.
        rotation.orientationListener.onOrientationChanged(90);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
        Settings.System.putInt(page.getContentResolver(), b64(41), 1);
        rotation.orientationListener.onOrientationChanged(90);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, page.getRequestedOrientation());
        // From reverse landscape, one toggle gives portrait. A second toggle gives plain
        // landscape, not the reverse landscape the page had before.
        rotation.toggleLock();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
        rotation.toggleLock();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void theDeviceFactsTellBatteryAndTheInstalledAppsOfTheList() throws Exception {
        // A sticky broadcast on action b64(20) with extras b64(158)=2 and b64(82)=1, which the
        // test expects to read as charging and plugged.
        app.sendStickyBroadcast(new Intent(b64(20)).putExtra(b64(158), 2).putExtra(b64(82), 1));
        install("com.example.installed");
        // Separators produced by HexDecryptUtils. The setting below joins each id to its package
        // with the first separator, and puts the second separator between entries.
        String pair = HexDecryptUtils.decrypt(new byte[]{-103}, 163);
        String entry = HexDecryptUtils.decrypt(new byte[]{-111}, 189);
        GdtContext.getInstance().getSettings().put(b64(207), "7" + pair + "com.example.installed" + entry + "8" + pair + "com.example.missing");
        // Clears the cached list so that the setting just written is parsed.
        InstalledAppsHelper.cachedConfig = null;

        JSONObject facts = SdkExample.deviceFacts(app);

        assertTrue(facts.getBoolean("charging"));
        assertTrue(facts.getBoolean("plugged"));
        // Only entry 7, whose package is installed, is listed; entry 8 names a missing package.
        // The expected text is b64(238) followed by "7", without its first character.
        assertEquals((b64(238) + "7").substring(1), facts.getString("apps"));
    }

    @Test
    public void anAdUrlOpensInTheFirstVendorAppThatTakesIt() throws Exception {
        // One vendor entry: a manufacturer list that includes Build.MANUFACTURER, two packages
        // where the first is absent, a market URL template with %s, and 4 under hex(118).
        JSONObject vendor = new JSONObject().put(b64(50), "other" + hex(76) + Build.MANUFACTURER)
                .put(hex(248), "com.vendor.missing" + hex(206) + "com.vendor.store")
                .put(b64(115), "market://open?url=%s").put(hex(118), 4);
        GdtContext.getInstance().getConfig().put(hex(152), new JSONArray().put(vendor).toString());
        // Drops the cached vendor config so that the new JSON is read.
        VendorIntentHelper.vendorConfig = null;
        Intent store = new Intent(b64(117), Uri.parse("market://open?url=https://ad")).setPackage("com.vendor.store");
        ResolveInfo resolved = new ResolveInfo();
        resolved.activityInfo = new ActivityInfo();
        resolved.activityInfo.packageName = "com.vendor.store";
        resolved.activityInfo.name = "Store";
        // Only the store package resolves the filled-in market intent, so the missing package
        // listed before it is passed over.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(store, resolved);

        // The test expects an intent aimed at com.vendor.store, with %s replaced by the ad URL and
        // FLAG_ACTIVITY_NEW_TASK set.
        Intent intent = SdkExample.vendorIntent(app, "https://ad");

        assertEquals("com.vendor.store", intent.getPackage());
        assertEquals(Uri.parse("market://open?url=https://ad"), intent.getData());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The 4 in the entry is expected to turn on isFlag4 and leave isFlag8 off.
        assertTrue(VendorIntentHelper.isFlag4());
        assertFalse(VendorIntentHelper.isFlag8());
        // Once the manufacturer list no longer names this device, no intent is returned.
        vendor.put(b64(50), "other");
        GdtContext.getInstance().getConfig().put(hex(152), new JSONArray().put(vendor).toString());
        VendorIntentHelper.vendorConfig = null;
        assertNull(SdkExample.vendorIntent(app, "https://ad"));
    }

    /**
     * Writes a blank ARGB_8888 bitmap of the given size as a PNG into a temporary file.
     */
    private File png(int width, int height) throws Exception {
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void anAdImageIsShownSizedToItsViewAndItsFileDescribed() throws Exception {
        File image = png(200, 100);
        ImageView view = new ImageView(app);
        // The width is fixed at 100 and the height wraps, so the 200 by 100 image is scaled by
        // 100/200 to 100 by 50.
        view.setLayoutParams(new ViewGroup.LayoutParams(100, ViewGroup.LayoutParams.WRAP_CONTENT));

        Bitmap shown = SdkExample.showImage(image, view);

        assertEquals(100, shown.getWidth());
        assertEquals(50, shown.getHeight());
        // The returned bitmap is the same object that is set on the view.
        assertSame(shown, ((BitmapDrawable) view.getDrawable()).getBitmap());
        JSONObject facts = SdkExample.describe(image);
        assertEquals(0, facts.getInt("gif"));
        // A PNG is not a GIF, so gif is 0. The size text is expected to equal hex(151).
        assertEquals(hex(151), facts.getString("size"));
    }

    @Test
    public void imageAndFormatRules() throws Exception {
        ImageView view = new ImageView(app);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 25));
        // Here the height is fixed at 25 and the width wraps: 200 by 100 scaled by 25/100 gives a
        // width of 50, and scaled is set.
        BitmapUtils.SizeHolder size = BitmapUtils.computeTargetSize(view, 200, 100);
        assertEquals(50, size.getWidth());
        assertTrue(size.scaled);

        File gif = folder.newFile();
        // A file that starts with the six bytes GIF89a counts as a GIF. A four-byte GIF8 is too
        // short and does not.
        Files.write(gif.toPath(), "GIF89a----".getBytes());
        assertTrue(BitmapUtils.isGif(gif));
        Files.write(gif.toPath(), "GIF8".getBytes());
        assertFalse(BitmapUtils.isGif(gif));
        // 2L << 20 is 2,097,152 bytes (2 MB), and the result must equal the text b64(16).
        assertEquals(b64(16), FileSizeFormatter.formatSize(2L << 20));

        // A null source gives an empty object, and putting an empty string adds no key, so the
        // length stays 0.
        assertEquals(0, new JsonWrapper((String) null).putString("k", "").getJson().length());
        // Starting from the text hex(217) and adding one int leaves exactly one key.
        assertEquals(1, new JsonWrapper(hex(217)).putInt("k", 1).getJson().length());
    }
}
