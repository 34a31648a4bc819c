/*
 * Checks three ad SDK pieces under Robolectric: a splash skip view whose countdown runs on the
 * main looper's clock and pauses while its window lacks focus, bitmap loading that depends on the
 * global context in ContextHolder, and RequestTask, which BaseTask.run drives through a
 * ResponseStore and which reports through its ResultCallback. All timings are the looper's fake
 * clock, advanced by hand with idleFor.
 */
package com.jd.ad.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.jd.ad.sdk.bitmap.BitmapResources;
import com.jd.ad.sdk.context.ContextHolder;
import com.jd.ad.sdk.core.express.splash.JadRectangleSkipView;
import com.jd.ad.sdk.task.BaseTask;
import com.jd.ad.sdk.task.RequestParams;
import com.jd.ad.sdk.task.RequestTask;
import com.jd.ad.sdk.task.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class JdPartsTest {
    @Test
    public void skipCountdownCountsDownOnlyWhileFocusedThenSkips() {
        List<String> heard = new ArrayList<>();
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        JadRectangleSkipView skip = new JadRectangleSkipView(splash);
        splash.setContentView(skip);
        skip.setup(2, new JadRectangleSkipView.SkipListener() {
            @Override
            public void onSkip(View v) {
                heard.add("skip");
            }

            @Override
            public void onClick(View v) {
                heard.add("click");
            }
        });
        skip.start();
        // 1.5 s of focused countdown, short of the 2 given to setup, must bring no callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(0, heard.size());

        // With focus lost, the next 5 s must not advance the countdown.
        skip.onWindowFocusChanged(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, heard.size());

        skip.onWindowFocusChanged(true);
        // Focused time is now 1.5 s + 2 s = 3.5 s, the unfocused 5 s not counting; after the click
        // the list must hold the skip before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        skip.performClick();
        assertEquals(List.of("skip", "click"), heard);
    }

    @Test
    public void placeholderAndIconDecodeOnlyWithTheSdkContext() {
        // ContextHolder is static state for the whole JVM, so the null case comes before the
        // application is installed.
        ContextHolder.setContext(null);
        assertNull(BitmapResources.loadPlaceholderBitmap());

        ContextHolder.setContext(RuntimeEnvironment.getApplication());
        assertNotNull(BitmapResources.loadPlaceholderBitmap());
        assertNotNull(BitmapResources.loadIconBitmap());
    }

    @Test
    public void requestTaskAnswersWithTheResponseOrItsErrorCodeAndReleasesTheStore() throws Exception {
        List<String> heard = new ArrayList<>();
        List<Response> answers = new ArrayList<>();
        answers.add(new Response("ad"));
        answers.add(null);
        answers.add(null);
        // Run 0 removes "ad" and succeeds, run 1 removes null and must report 20003, run 2 throws
        // before touching the list and must report 20004; the last null is never taken.
        for (int i = 0; i < 3; i++) {
            final boolean fails = i == 2;
            CountDownLatch done = new CountDownLatch(1);
            RequestTask task = new RequestTask(new RequestParams("slot"));
            task.setCallback(new RequestTask.ResultCallback() {
                @Override
                public void onSuccess(Response response) {
                    heard.add(response.body);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    heard.add(String.valueOf(errorCode));
                }
            });
            BaseTask.run(task, new BaseTask.ResponseStore() {
                @Override
                public Response fetch(RequestParams params) throws Exception {
                    if (fails) {
                        throw new Exception("offline");
                    }
                    return answers.remove(0);
                }

                @Override
                public void release() {
                    done.countDown();
                }
            });
            // release() is the store's last call, so waiting on the latch finishes each run before
            // the next starts and fixes the order of heard.
            done.await(5, TimeUnit.SECONDS);
        }
        RequestTask noStore = new RequestTask(new RequestParams("slot"));
        noStore.setCallback(new RequestTask.ResultCallback() {
            @Override
            public void onSuccess(Response response) {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                heard.add(String.valueOf(errorCode));
            }
        });
        // With no store given, the task must report 20002 before run returns, as the assertion
        // follows without waiting.
        noStore.run();

        assertEquals(List.of("ad", "20003", "20004", "20002"), heard);
    }
}
