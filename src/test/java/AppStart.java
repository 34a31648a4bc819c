import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The app's start under Robolectric, the host here: the Application from the manifest, the
 * manifest's launcher, each activity the app starts followed as the device would, what each
 * screen shows printed and saved to target/screens/, then the game's calls from -Dcalls=FILE
 * invoked on the running GameActivity. Run: mvn -B test -Dtest=AppStart [-Dcalls=FILE]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static final String GAME_ACTIVITY = "com.game.GameActivity";
    private final File screens = new File("target/screens");
    private int screenCount;
    private Dialog lastDialog;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        PackageInfo info = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
        String appClass = app.getApplicationInfo().className;
        if (Application.class.getName().equals(appClass)) {
            appClass = null;
        }
        System.out.println("Application: " + (appClass == null ? "none declared" : app.getClass().getName()));
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println("Start log: " + item.tag + ": " + item.msg);
        }
        if (info.activities != null) {
            for (ActivityInfo activity : info.activities) {
                System.out.println("Activity declared: " + activity.name);
            }
        }
        Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
        if (appClass == null || launch == null) {
            System.out.println("The manifest declares " + (appClass == null ? "no Application" : "")
                    + (appClass == null && launch == null ? " and " : "")
                    + (launch == null ? "no launcher activity" : "") + ": the start ends here.");
            return;
        }
        settle();
        Activity current = follow(launch);
        runCalls(current);
    }

    /** Launches the intent's activity and each one it starts in turn; returns the last running one. */
    private Activity follow(Intent intent) throws Exception {
        Activity current = null;
        ActivityController<? extends Activity> currentController = null;
        while (intent != null) {
            ComponentName component = intent.getComponent();
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            System.out.println("Starting activity: " + type.getName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            if (currentController != null) {
                currentController.pause();
            }
            try {
                controller.setup();
            } catch (RuntimeException crash) {
                System.out.println("The app stopped in " + type.getName() + ": " + crash);
                return null;
            }
            if (currentController != null) {
                currentController.stop();
                if (current.isFinishing()) {
                    currentController.destroy();
                }
            }
            current = controller.get();
            currentController = controller;
            settle();
            show(current);
            intent = next(current);
            if (intent == null && current.isFinishing()) {
                System.out.println("Activity finished: " + type.getName());
                currentController.pause().stop().destroy();
                return null;
            }
        }
        return current;
    }

    private Intent next(Activity activity) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent own = shadowOf(activity).getNextStartedActivity();
        Intent started = own != null ? own : intent;
        if (started == null || started.getComponent() == null) {
            if (started != null) {
                System.out.println("Started outside the app: " + started);
            }
            return null;
        }
        return started;
    }

    private void runCalls(Activity current) throws Exception {
        String calls = System.getProperty("calls");
        if (calls == null || calls.isEmpty()) {
            return;
        }
        if (current == null || !current.getClass().getName().equals(GAME_ACTIVITY)) {
            System.out.println("The game's calls need the running " + GAME_ACTIVITY + "; it is not running.");
            return;
        }
        for (String line : Files.readAllLines(new File(calls).toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\\s+");
            int count = parts.length - 1;
            Method method = null;
            for (Method candidate : current.getClass().getMethods()) {
                if (candidate.getName().equals(parts[0]) && candidate.getParameterCount() == count) {
                    method = candidate;
                    break;
                }
            }
            System.out.println("Call: " + line);
            if (method == null) {
                System.out.println("  no public method " + parts[0] + " with " + count + " arguments");
                continue;
            }
            Object[] args = new Object[count];
            Class<?>[] types = method.getParameterTypes();
            for (int i = 0; i < count; i++) {
                args[i] = parse(parts[i + 1], types[i]);
            }
            try {
                Object result = method.invoke(current, args);
                if (method.getReturnType() != void.class) {
                    System.out.println("  returned: " + result);
                }
            } catch (java.lang.reflect.InvocationTargetException e) {
                System.out.println("  threw: " + e.getCause());
            }
            settle();
            show(current);
        }
    }

    private static Object parse(String text, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return Integer.parseInt(text);
        } else if (type == long.class || type == Long.class) {
            return Long.parseLong(text);
        } else if (type == float.class || type == Float.class) {
            return Float.parseFloat(text);
        } else if (type == double.class || type == Double.class) {
            return Double.parseDouble(text);
        } else if (type == boolean.class || type == Boolean.class) {
            return Boolean.parseBoolean(text);
        }
        return text;
    }

    /** Runs what the main thread has due, and a little of background work, as time passes. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
    }

    private void show(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("Screen of " + activity.getClass().getName() + ":");
        print(decor, "  ");
        save(decor, activity.getClass().getSimpleName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog != lastDialog) {
            lastDialog = dialog;
            View dialogView = dialog.getWindow().getDecorView();
            System.out.println("Dialog over " + activity.getClass().getName() + ":");
            print(dialogView, "  ");
            save(dialogView, activity.getClass().getSimpleName() + "-dialog");
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }

    private void save(View view, String name) throws Exception {
        int width = view.getWidth() > 0 ? view.getWidth() : 320;
        int height = view.getHeight() > 0 ? view.getHeight() : 480;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        screens.mkdirs();
        File file = new File(screens, String.format("%02d-%s.png", ++screenCount, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file.getPath());
    }
}
