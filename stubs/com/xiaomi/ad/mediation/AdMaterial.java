/*
 * Stand-in (own code) for the ad material that the Xiaomi mediation SDK would fetch from its
 * servers: the ad that a run hands in as a JSON file named by the system property "ads"
 * (title, description, image, icon, cta, video; file paths relative to the JSON file), or that a
 * test hands in through set(). Without material every load answers no fill. It also draws the
 * ad views that the SDK stand-in's show calls put on screen.
 */
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class AdMaterial {
    public static final int NO_FILL = -300;
    private static JSONObject given;
    private static File base;
    private static boolean read;
    static final Handler main = new Handler(Looper.getMainLooper());

    private AdMaterial() {
    }

    /** A test's own call: the material every following load fills from (null: no fill). */
    public static void set(JSONObject material, File folder) {
        given = material;
        base = folder;
        read = true;
    }

    /**
     * The property file is read once per process; if reading or parsing fails, every later load
     * gets no fill, with no retry.
     */
    static JSONObject get() {
        if (!read) {
            read = true;
            String path = System.getProperty("ads");
            if (path != null && !path.isEmpty()) {
                try {
                    File file = new File(path);
                    given = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                    base = file.getAbsoluteFile().getParentFile();
                } catch (Exception e) {
                    given = null;
                }
            }
        }
        return given;
    }

    /** Runs the load's answer on the main thread, as the SDK does: filled, or no fill through the error callback. */
    public static void answer(Runnable filled, final ErrorCallback error) {
        // Every load, whatever its tag id or config, gets the same material, answered on a later
        // main-loop turn, with no network wait or timeout.
        if (get() != null) {
            main.post(filled);
        } else {
            main.post(() -> error.onError(new MMAdError(NO_FILL, "no fill")));
        }
    }

    public interface ErrorCallback {
        void onError(MMAdError error);
    }

    /** Shows the view full screen over the activity; dismiss() takes it away. */
    public static Dialog dialog(Activity activity, View view) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    static String text(String key) {
        JSONObject m = get();
        return m == null ? "" : m.optString(key, "");
    }

    /**
     * Names are taken from the material, not downloaded; a relative name resolves against the JSON
     * file's folder, or against the working directory when a test gave no folder.
     */
    static File file(String key) {
        String name = text(key);
        if (name.isEmpty()) {
            return null;
        }
        File f = new File(name);
        return f.isAbsolute() || base == null ? f : new File(base, name);
    }

    /**
     * The ad view: the video (when asked for and given) or the image, icon, title, description,
     * the call-to-action button and a close button. A click on the ad or its button calls onClick,
     * the close button onClose, the video's end onEnd.
     */
    public static View view(Context context, boolean video, final Runnable onClick, final Runnable onClose, final Runnable onEnd) {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.DKGRAY);
        File videoFile = video ? file("video") : null;
        if (videoFile != null) {
            VideoView player = new VideoView(context);
            player.setVideoPath(videoFile.getPath());
            player.setOnCompletionListener(mp -> onEnd.run());
            root.addView(player, new FrameLayout.LayoutParams(-1, -1));
            player.start();
        } else if (file("image") != null) {
            ImageView image = new ImageView(context);
            image.setImageBitmap(BitmapFactory.decodeFile(file("image").getPath()));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            root.addView(image, new FrameLayout.LayoutParams(-1, -1));
        }
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xCC000000);
        if (file("icon") != null) {
            ImageView icon = new ImageView(context);
            icon.setImageBitmap(BitmapFactory.decodeFile(file("icon").getPath()));
            bar.addView(icon, new LinearLayout.LayoutParams(96, 96));
        }
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        for (String key : new String[]{"title", "description"}) {
            TextView t = new TextView(context);
            t.setTextColor(Color.WHITE);
            t.setText(text(key));
            texts.addView(t);
        }
        bar.addView(texts, new LinearLayout.LayoutParams(0, -2, 1));
        Button cta = new Button(context);
        cta.setText(text("cta").isEmpty() ? "Open" : text("cta"));
        cta.setOnClickListener(v -> onClick.run());
        bar.addView(cta);
        root.addView(bar, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        root.setOnClickListener(v -> onClick.run());
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> onClose.run());
        root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        return root;
    }
}
