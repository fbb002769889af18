/*
 * Gives the tests a local API server, a way to run the main looper until answers come, synthetic
 * touch drags, and readers for the activities the app starts. startApi sets the api.base.url
 * system property once, and withApiDown restarts the server on the port read back from that
 * property, so startApi must have run first. waitFor and settle mix real sleeps, during which the
 * server answers on its own threads, with idling of the main looper, where the app's callbacks
 * run. startedIntent consumes the application's queue of started activities, one intent per call.
 */
package com.dradato.overseasstudy;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.net.URI;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the API stand-in, waiting for its answers on the main looper, and
 * following the activities that the app starts.
 */
public class TestSupport {

    /** Starts the API stand-in once per JVM and points the app at it. */
    public static void startApi() throws Exception {
        // The property serves both as the once-per-JVM flag and as the place from which
        // withApiDown reads the port.
        if (System.getProperty("api.base.url") == null) {
            // No connection is kept for reuse: one kept across a restart of the stand-in is dead,
            // and a request sent on it fails.
            System.setProperty("http.keepAlive", "false");
            System.setProperty("api.base.url", api.ApiServer.start(0));
        }
    }

    /** Runs the step with the stand-in stopped, as if the network were down. */
    public static void withApiDown(Callable<?> step) throws Exception {
        // The server is started again in finally, even when the step throws, and on the same port,
        // so the base URL that the app holds stays right for later tests.
        api.ApiServer.stop();
        try {
            step.call();
        } finally {
            api.ApiServer.start(URI.create(System.getProperty("api.base.url")).getPort());
        }
    }

    /**
     * Each test's setting: the API stand-in running, and after the test, Glide's singleton reset,
     * since Robolectric deletes its cache folder.
     */
    public static TestRule app() {
        return new ExternalResource() {
            @Override
            protected void before() throws Exception {
                startApi();
            }

            @Override
            protected void after() {
                try {
                    // Glide's tearDown is reached by reflection after being made accessible; if
                    // the method is missing, the AssertionError fails the test.
                    Method tearDown = Glide.class.getDeclaredMethod("tearDown");
                    tearDown.setAccessible(true);
                    tearDown.invoke(null);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        };
    }

    /**
     * Runs the main looper until the condition holds, as answers arrive from the stand-in. The
     * app's clock moves on with it, so that layout passes run.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 10 s of real time at most. Each round moves the looper's clock 10 ms, checks the
        // condition, then sleeps 20 ms so that answers can arrive on other threads.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            waitMillis(10);
            if (condition.call()) {
                return;
            }
            // The deadline is checked after the condition, so a condition that holds on the last
            // round still passes.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Runs the main looper for a while of real time, for answers that may or may not come. */
    public static void settle(long millis) throws InterruptedException {
        // Works in steps of 50 ms: settle(1500), for example, makes 30 rounds, each moving the
        // looper's clock 50 ms and sleeping 50 ms, so about 1.5 s of both pass.
        for (long waited = 0; waited < millis; waited += 50) {
            waitMillis(50);
            Thread.sleep(50);
        }
    }

    /** Lets the app's delayed work run, such as a refresh posted for later. */
    public static void waitMillis(long millis) {
        // Runs the main looper's tasks that fall due within the next millis of its clock, moving
        // that clock on.
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** A finger's pull from near the top of the view downwards, past a refresh header. */
    public static void pullDown(View view) {
        // From y 10 to y 610, 600 pixels down in the view's own coordinates, along the view's
        // horizontal middle.
        drag(view, 10, 610);
    }

    /** A finger's pull from near the bottom of the view upwards, past a loading footer. */
    public static void pullUp(View view) {
        // The mirror of pullDown: 600 pixels up, starting 10 pixels above the bottom edge.
        drag(view, view.getHeight() - 10, view.getHeight() - 610);
    }

    private static void drag(View view, float fromY, float toY) {
        // One down, ten moves and one up, 10 ms apart and sharing one down time, so the view sees
        // a single gesture; from 10 to 610 the moves land at 70, 130 and so on up to 610.
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x, toY, 0));
    }

    /**
     * Has the activity make the fragment's view again, as a pager does, so that the fragment asks
     * for its data again, and leaves the activity before the answers arrive.
     */
    public static void remakeThenLeave(ActivityController<? extends FragmentActivity> controller, Class<? extends Fragment> type) throws Exception {
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        Fragment fragment = SchoolsTest.fragment(fragments.getFragments(), type);
        // Detaching and then attaching, each committed at once, destroys and remakes the
        // fragment's view, and that makes the fragment ask for its data again.
        fragments.beginTransaction().detach(fragment).commitNow();
        fragments.beginTransaction().attach(fragment).commitNow();
        // The activity is destroyed straight away, and settle then gives the late answers a second
        // to arrive with no screen left to show them.
        controller.pause().stop().destroy();
        settle(1000);
    }

    /** The next activity that the app started: its intent, checked for its class. */
    public static Intent startedIntent(Class<? extends Activity> type) {
        // Takes the next intent off the queue, so each started activity is seen by only one call.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The activity that the app started last, created and shown. */
    public static <T extends Activity> T started(Class<T> type) {
        // Builds the activity from the intent the app sent, so the activity sees the extras the
        // app put in it.
        return Robolectric.buildActivity(type, startedIntent(type)).setup().get();
    }
}
