/*
 * Runs the app's start inside a Robolectric test and describes it on standard output. run checks
 * the manifest, starts the optional server and the launcher, then follow handles the activities
 * that are started and finished. A stack of controllers holds the screens, with the front screen
 * on top. runCalls reads each scripted line and perform carries it out; settle then advances the
 * main looper, and follow and show report the result. System.exit is caught and ends the run
 * rather than the JVM.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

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

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.security.Permission;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The app's start under Robolectric, the host here: the Application from the manifest, the
 * manifest's launcher, each activity the app starts followed as the device would, what each
 * screen shows printed and saved to target/screens/, then the user's taps, Back, typing, waits,
 * watched videos, relaunches and permission answers and the game's calls from -Dcalls=FILE, the
 * latter invoked on the running GameActivity; with
 * -Dserver=FILE a plain loopback server answers with FILE's lines, its address put for ${server}.
 * Run: mvn -B test -Dtest=AppStart [-Dcalls=FILE] [-Dserver=FILE]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Game calls are accepted only when the front activity has exactly this class name.
     */
    private static final String GAME_ACTIVITY = "com.game.GameActivity";
    private final File screens = new File("target/screens");
    /**
     * The top of the stack is the front activity. Entries are pushed on start and removed when
     * they finish or on relaunch.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Gives screenshots the prefixes 01-, 02- and so on, in the order they are taken.
     */
    private int screenCount;
    /**
     * Index of the next unprinted entry in the list of shown toasts, so each toast prints only
     * once.
     */
    private int toastCount;
    /**
     * Stops the same dialog from being printed and saved again on later screens; relaunch clears
     * it.
     */
    private Dialog lastDialog;
    /**
     * An identity set, so two equal-looking notifications still count as separate posts.
     */
    private final Set<Notification> notified = Collections.newSetFromMap(new IdentityHashMap<>());
    /** The seconds of the clock that the current line lets pass (1, or a wait line's). */
    private double seconds = 1;
    /**
     * Stays null unless -Dserver names a file; start shuts it down at the end.
     */
    private MockWebServer server;

    /** System.exit ends the app, not the host: the start reports it. */
    private static final class AppExit extends SecurityException {
        final int status;

        AppExit(int status) {
            this.status = status;
        }
    }

    @SuppressWarnings("removal")
    private static final class ExitWatch extends SecurityManager {
        /**
         * Every other permission check is allowed, so installing this manager changes only what
         * exit does.
         */
        @Override
        public void checkPermission(Permission permission) {
        }

        @Override
        public void checkExit(int status) {
            // Thrown from inside System.exit, so the exit never happens. The exception unwinds
            // through the app's code until start catches it or a handler rethrows it.
            throw new AppExit(status);
        }
    }

    @Test
    public void start() throws Exception {
        // Installed before any activity starts, so an exit during any later step is caught.
        System.setSecurityManager(new ExitWatch());
        try {
            run();
        } catch (AppExit exit) {
            System.out.println("The app ended: System.exit(" + exit.status + ")");
        } finally {
            // Removed in finally, so code that runs afterwards in the same JVM can exit normally
            // again.
            System.setSecurityManager(null);
            if (server != null) {
                server.shutdown();
            }
        }
    }

    private void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        PackageInfo info = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
        String appClass = app.getApplicationInfo().className;
        // The base Application class counts as no Application declared.
        if (Application.class.getName().equals(appClass)) {
            appClass = null;
        }
        System.out.println("Application: " + (appClass == null ? "none declared" : app.getClass().getName()));
        // These are the logs written while Robolectric created the Application, before this method
        // ran.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println("Start log: " + item.tag + ": " + item.msg);
        }
        if (info.activities != null) {
            for (ActivityInfo activity : info.activities) {
                System.out.println("Activity declared: " + activity.name);
            }
        }
        Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
        // Both an Application and a launcher are needed. The message joins whichever are missing:
        // when neither exists it reads "no Application and no launcher activity".
        if (appClass == null || launch == null) {
            System.out.println("The manifest declares " + (appClass == null ? "no Application" : "")
                    + (appClass == null && launch == null ? " and " : "")
                    + (launch == null ? "no launcher activity" : "") + ": the start ends here.");
            return;
        }
        startServer();
        // seconds is still 1 here, so work the Application posted runs for one second before the
        // first activity is created.
        settle();
        // follow runs only if the launcher started. Calls run in any case, and with an empty stack
        // perform reports that no activity is running.
        if (start(launch)) {
            follow();
        }
        runCalls(launch);
    }

    /** -Dserver=FILE: a plain server on loopback that answers each request with FILE's next line. */
    private void startServer() throws Exception {
        String file = System.getProperty("server");
        if (file == null || file.isEmpty()) {
            return;
        }
        // All lines are read first and used in order. Once they run out, every further request
        // gets a 404.
        final Deque<String> answers = new ArrayDeque<>(Files.readAllLines(new File(file).toPath(), StandardCharsets.UTF_8));
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getBody().readUtf8();
                System.out.println("Server got: " + request.getMethod() + " " + request.getPath() + (body.isEmpty() ? "" : " " + body));
                String answer = answers.poll();
                return answer == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(answer);
            }
        });
        // Port 0 picks a free port. url("/") then gives the base address that replaces ${server}
        // in call lines.
        server.start(InetAddress.getLoopbackAddress(), 0);
        System.out.println("Server: " + server.url("/"));
    }

    /** Starts the intent's activity over the one in front; false when it stops the app. */
    private boolean start(Intent intent) throws Exception {
        // The component's class must be on the test classpath and extend Activity, otherwise
        // forName or asSubclass throws.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Starting activity: " + type.getName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        ActivityController<? extends Activity> below = stack.peek();
        // The activity below is paused before the new one is created and stopped only after the
        // new one is set up. This matches the order on a device.
        if (below != null) {
            below.pause();
        }
        try {
            controller.setup();
        } catch (AppExit exit) {
            throw exit;
        } catch (RuntimeException crash) {
            System.out.println("The app stopped in " + type.getName() + ": " + crash);
            // The failed controller is never pushed, and the activity below stays paused.
            return false;
        }
        if (below != null) {
            below.stop();
        }
        stack.push(controller);
        settle();
        show(controller.get());
        return true;
    }

    /** Follows the activities that the app starts and finishes, as the device would, until it rests; true when a screen changed. */
    private boolean follow() throws Exception {
        // changed is false only on the first pass. Each further pass means an activity was started
        // or finished.
        for (boolean changed = false; ; changed = true) {
            // The application's queue is read first, and each activity's own queue only while
            // nothing has been found yet, so at most one intent is handled per pass.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            for (ActivityController<? extends Activity> controller : stack) {
                if (started == null) {
                    started = shadowOf(controller.get()).getNextStartedActivity();
                }
            }
            boolean finished = false;
            for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
                ActivityController<? extends Activity> controller = it.next();
                if (controller.get().isFinishing()) {
                    System.out.println("Activity finished: " + controller.get().getClass().getName());
                    // Only the top activity is resumed, so only that one needs pausing before it
                    // stops.
                    if (controller == stack.peek()) {
                        controller.pause();
                    }
                    controller.stop().destroy();
                    it.remove();
                    finished = true;
                }
            }
            // An intent without a component names no class to build here, so it is only printed.
            if (started != null && started.getComponent() == null) {
                System.out.println("Started outside the app: " + started);
            } else if (started != null) {
                if (!start(started)) {
                    return true;
                }
                // Loop again, because the newly started activity may itself start or finish
                // others.
                continue;
            }
            // Nothing started and nothing finished, so the app is at rest.
            if (!finished) {
                return changed;
            }
            if (stack.isEmpty()) {
                System.out.println("No activity is left: the app closed.");
                return true;
            }
            // The activity now on top comes back to the front, as it does when the one covering it
            // closes.
            stack.peek().restart().resume();
            settle();
            show(stack.peek().get());
        }
    }

    private Activity front() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    private void runCalls(Intent launch) throws Exception {
        String calls = System.getProperty("calls");
        if (calls == null || calls.isEmpty()) {
            return;
        }
        for (String line : Files.readAllLines(new File(calls).toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            // Blank lines and lines beginning with # are skipped.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (server != null) {
                // Every ${server} in the line becomes the server's base URL.
                line = line.replace("${server}", server.url("/").toString());
            }
            System.out.println("Call: " + line);
            try {
                // Each line starts at one second; a wait line sets its own value, which settle
                // then uses.
                seconds = 1;
                if (line.equalsIgnoreCase("launch")) {
                    // relaunch settles and follows by itself, so the rest of the loop is skipped.
                    relaunch(launch);
                    continue;
                }
                if (!perform(line)) {
                    // A call that cannot be made now lets no time pass and shows nothing.
                    continue;
                }
                settle();
                // If follow changed the screen, it has already shown it; otherwise the front
                // screen is shown again to capture the call's effect.
                if (!follow()) {
                    show(front());
                }
            } catch (AppExit exit) {
                throw exit;
            } catch (RuntimeException crash) {
                System.out.println("The app stopped: " + crash);
                // A crash ends the remaining calls, just as the process would end.
                return;
            }
        }
    }

    /** Makes the user's or the game's call; false when it cannot be made now. */
    private boolean perform(String line) throws Exception {
        Activity current = front();
        if (line.startsWith("wait ")) {
            // This branch is checked first, so it works even with no activity. For example, "wait
            // 2.5" makes settle run 25 steps of 100 ms.
            seconds = Double.parseDouble(line.substring(5).trim());
        } else if (current == null) {
            System.out.println("  no activity is running");
        } else if (line.equalsIgnoreCase("grant") || line.equalsIgnoreCase("deny")) {
            answerPermission(current, line.equalsIgnoreCase("grant"));
        } else if (line.equalsIgnoreCase("back")) {
            back(current);
        } else if (line.equalsIgnoreCase("watch")) {
            watch(current);
        } else if (line.startsWith("tap ")) {
            tap(current, line.substring(4).trim());
        } else if (line.startsWith("type ") && line.indexOf('=') > 5) {
            type(current, line.substring(5, line.indexOf('=')).trim(), line.substring(line.indexOf('=') + 1));
        } else if (!current.getClass().getName().equals(GAME_ACTIVITY)) {
            System.out.println("  the game's calls need the running " + GAME_ACTIVITY + "; in front is " + current.getClass().getName());
            return false;
        } else {
            invoke(current, line);
        }
        return true;
    }

    /** Answers the last permission request as the user does in the system dialog. */
    private void answerPermission(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            System.out.println("  no permission was asked");
            return;
        }
        // Every requested permission gets the same answer.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(request.requestedPermissions);
        }
        System.out.println("  " + (grant ? "granted " : "denied ") + Arrays.toString(request.requestedPermissions));
        // Called directly, as the system does once the user has answered.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The dialog that shows in front, or null. */
    private static Dialog frontDialog() {
        // Only the latest dialog counts; an earlier dialog still showing under it is ignored.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The window in front: the dialog's if one shows, else the activity's. */
    private static View frontWindow(Activity activity) {
        Dialog dialog = frontDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    /** Presses Back: the key goes to the dialog in front (its own Back handling), else to the activity. */
    private static void back(Activity activity) {
        Dialog dialog = frontDialog();
        // Back is sent as key down and then key up, and the framework's Back handling reacts to
        // the key-up.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (dialog != null) {
                dialog.dispatchKeyEvent(key);
            } else {
                activity.dispatchKeyEvent(key);
            }
        }
        // A dialog that took Back without closing is reported.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  the dialog stays");
        }
    }

    /** The video shown in front plays to its end, as the device's player does when the user watches it through. */
    private static void watch(Activity activity) {
        VideoView video = find(frontWindow(activity), VideoView.class, null);
        // A VideoView without a completion listener is treated as not playing.
        if (video == null || shadowOf(video).getOnCompletionListener() == null) {
            System.out.println("  no video is playing");
            return;
        }
        System.out.println("  the video played to its end");
        // The listener receives null as its player.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
    }

    /** Sets the text in the shown editable field with that hint or content description, as the user types it. */
    private static void type(Activity activity, String hint, String text) {
        EditText field = find(frontWindow(activity), EditText.class, hint);
        if (field == null) {
            System.out.println("  no field shown is named " + hint);
            return;
        }
        // Focus is requested first, so focus listeners fire as they would when the user taps into
        // the field.
        field.requestFocus();
        field.setText(text);
        System.out.println("  typed into " + hint);
    }

    /** The first shown view of that type, with that hint or content description when one is given. */
    private static <T extends View> T find(View view, Class<T> type, String name) {
        // A view that is not shown hides its whole subtree from the search.
        if (!view.isShown()) {
            return null;
        }
        // The cast to TextView is reached only when a name is given, which only type does, and
        // type searches for EditText. A missing hint or description compares as the string "null".
        if (type.isInstance(view) && (name == null || name.equalsIgnoreCase(String.valueOf(((TextView) view).getHint()).trim())
                || name.equalsIgnoreCase(String.valueOf(view.getContentDescription()).trim()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The user leaves the app and opens it again from the home screen: each activity finishes, the launcher starts again in this process. */
    private void relaunch(Intent launch) throws Exception {
        // Activities are popped from the top, so they end from the front downward.
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> controller = stack.pop();
            controller.get().finish();
            // finish alone leaves the controller alive here, so its lifecycle is driven to destroy
            // unless the app has already destroyed it.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
            System.out.println("Activity finished: " + controller.get().getClass().getName());
        }
        // Clearing lastDialog lets a dialog in the new start be shown, even if it is the same
        // object as before.
        lastDialog = null;
        settle();
        // A copy is started, so any changes the app makes to the started intent do not reach the
        // one kept for later relaunches.
        if (start(new Intent(launch))) {
            follow();
        }
    }

    /** Clicks the visible view with that text, or the link over that text, in the dialog in front if one shows. */
    private void tap(Activity activity, String text) {
        if (!tapIn(frontWindow(activity), text)) {
            System.out.println("  nothing shown says " + text);
        }
    }

    private static boolean tapIn(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        // Views that are not TextViews can match only by their content description.
        CharSequence shown = view instanceof TextView ? ((TextView) view).getText() : null;
        CharSequence label = view.getContentDescription();
        if ((shown != null && shown.toString().trim().equalsIgnoreCase(text))
                || (label != null && label.toString().trim().equalsIgnoreCase(text))) {
            System.out.println("  tapped " + view.getClass().getSimpleName() + " " + text);
            view.performClick();
            return true;
        }
        if (shown instanceof Spanned) {
            // The search ignores case and finds the text inside longer text. For example,
            // "privacy" in "Read the Privacy Policy" is found at offset 9, and links between 9 and
            // 16 are then looked up.
            int at = shown.toString().toLowerCase(Locale.ROOT).indexOf(text.toLowerCase(Locale.ROOT));
            if (at >= 0) {
                ClickableSpan[] links = ((Spanned) shown).getSpans(at, at + text.length(), ClickableSpan.class);
                if (links.length > 0) {
                    System.out.println("  tapped the link " + text);
                    // Only the first link that overlaps the text is clicked.
                    links[0].onClick(view);
                    return true;
                }
            }
        }
        // Children are searched, depth first and in child order, only when the view itself does
        // not match.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (tapIn(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Invokes the public method of that name and argument count whose parameters the words parse to. */
    private static void invoke(Activity current, String line) throws Exception {
        String[] parts = line.split("\\s+");
        int count = parts.length - 1;
        Method method = null;
        Object[] args = null;
        int best = -1;
        for (Method candidate : current.getClass().getMethods()) {
            // Only public methods, inherited ones included, with the right name and number of
            // parameters are tried.
            if (!candidate.getName().equals(parts[0]) || candidate.getParameterCount() != count) {
                continue;
            }
            Object[] parsed = new Object[count];
            int typed = 0;
            try {
                for (int i = 0; i < count; i++) {
                    Class<?> type = candidate.getParameterTypes()[i];
                    parsed[i] = parse(parts[i + 1], type);
                    // Non-String parameters are counted, so an overload that takes typed values
                    // beats one that takes strings: "setLevel 3" picks setLevel(int) over
                    // setLevel(String). On a tie the first method met wins, and getMethods gives
                    // no fixed order.
                    typed += type == String.class ? 0 : 1;
                }
            } catch (IllegalArgumentException | JSONException e) {
                continue;
            }
            if (typed > best) {
                best = typed;
                method = candidate;
                args = parsed;
            }
        }
        if (method == null) {
            System.out.println("  no public method " + parts[0] + " with " + count + " arguments it can take");
            return;
        }
        try {
            Object result = method.invoke(current, args);
            if (method.getReturnType() != void.class) {
                System.out.println("  returned: " + result);
            }
        } catch (InvocationTargetException e) {
            // An exit inside the game method is rethrown so the run ends; any other exception is
            // printed and the calls continue.
            if (e.getCause() instanceof AppExit) {
                throw (AppExit) e.getCause();
            }
            System.out.println("  threw: " + e.getCause());
        }
    }

    private static Object parse(String text, Class<?> type) throws JSONException {
        if (type == int.class || type == Integer.class) {
            return Integer.parseInt(text);
        } else if (type == long.class || type == Long.class) {
            return Long.parseLong(text);
        } else if (type == float.class || type == Float.class) {
            return Float.parseFloat(text);
        } else if (type == double.class || type == Double.class) {
            return Double.parseDouble(text);
        } else if (type == boolean.class || type == Boolean.class) {
            // Strict, because Boolean.parseBoolean reads any other word as false.
            if (!text.equalsIgnoreCase("true") && !text.equalsIgnoreCase("false")) {
                throw new IllegalArgumentException(text);
            }
            return Boolean.parseBoolean(text);
        } else if (type.isAssignableFrom(HashMap.class)) {
            JSONObject json = new JSONObject(text);
            HashMap<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.get(key));
            }
            return map;
        } else if (type != String.class && type != Object.class && type != CharSequence.class) {
            throw new IllegalArgumentException(type.getName());
        }
        return text;
    }

    /** Lets the line's seconds of the clock pass, running what the main thread has due and a little of background work. */
    private void settle() throws InterruptedException {
        // One second gives 10 steps. Each step moves the main looper on by 100 ms of fake time and
        // sleeps 20 ms of real time so other threads can run.
        for (long i = 0; i < Math.round(seconds * 10); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private void printToasts() throws Exception {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastCount < toasts.size(); toastCount++) {
            Object shadow = Shadow.extract(toasts.get(toastCount));
            // The toast's text is read from the shadow's private field "text" by reflection.
            Field text = shadow.getClass().getDeclaredField("text");
            text.setAccessible(true);
            System.out.println("Toast: " + text.get(shadow));
        }
    }

    /** Prints each notification the app posted, once. */
    private void printNotifications() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            // add returns false for a notification that has already been printed.
            if (notified.add(notification)) {
                System.out.println("Notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + ": " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
    }

    private void show(Activity activity) throws Exception {
        printToasts();
        printNotifications();
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("Screen of " + activity.getClass().getName() + ":");
        print(decor, "  ");
        save(decor, activity.getClass().getSimpleName());
        Dialog dialog = frontDialog();
        // A dialog is printed and saved only the first time it shows in front.
        if (dialog != null && dialog != lastDialog) {
            lastDialog = dialog;
            View dialogView = dialog.getWindow().getDecorView();
            System.out.println("Dialog over " + activity.getClass().getName() + ":");
            print(dialogView, "  ");
            save(dialogView, activity.getClass().getSimpleName() + "-dialog");
        }
    }

    private static void print(View view, String indent) throws Exception {
        // A view that is invisible or gone hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            String url = shadowOf((WebView) view).getLastLoadedUrl();
            System.out.println(indent + "WebView: " + url + page(url));
        }
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            // Password fields print through their transformation, the way the screen shows them.
            CharSequence text = field.getTransformationMethod() == null ? field.getText()
                    : field.getTransformationMethod().getTransformation(field.getText(), field);
            System.out.println(indent + "EditText (" + field.getHint() + "): " + text);
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The same indent is passed down, so nesting does not show in the output.
                print(group.getChildAt(i), indent);
            }
        }
    }

    /** The text of a page in the assets, as the web view shows it. */
    private static String page(String url) throws Exception {
        String assets = "file:///android_asset/";
        // Only asset URLs are expanded; any other URL prints alone.
        if (url == null || !url.startsWith(assets)) {
            return "";
        }
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(url.substring(assets.length()))) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Tags become spaces and runs of whitespace collapse, so "<p>Hi</p><p>there</p>"
            // prints as " (Hi there)".
            return " (" + html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim() + ")";
        }
    }

    private void save(View view, String name) throws Exception {
        // A view that has not been laid out is drawn at 320 by 480, since Bitmap.createBitmap
        // rejects zero sizes.
        int width = view.getWidth() > 0 ? view.getWidth() : 320;
        int height = view.getHeight() > 0 ? view.getHeight() : 480;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        screens.mkdirs();
        // For example, the third screenshot, taken of MainActivity, becomes 03-MainActivity.png;
        // past 99 the number simply grows to three digits.
        File file = new File(screens, String.format("%02d-%s.png", ++screenCount, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file.getPath());
    }
}
