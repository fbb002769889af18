/*
 * Runs the app from its launcher activity and follows the chain of activities it starts, printing
 * the visible texts of each screen to standard output. It starts the API server first, then loops:
 * it builds and sets up the activity for the current intent, lets answers arrive, prints the view
 * tree, and takes the next started intent. The loop ends when the queue of started activities is
 * empty.
 */
package com.dradato.overseasstudy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command, not a test: launches the app as a device would, with the API
 * stand-in running. It starts the launcher activity, then each activity that the app starts, in
 * turn, and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.startApi();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Each round takes one intent off the queue, so when a screen starts several activities,
        // they are opened one per round in the order they were started.
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // a few seconds, for the app's answers and its delayed steps
            TestSupport.settle(2000);
            System.out.println("== " + type.getSimpleName());
            print(activity.getWindow().getDecorView());
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    /** Prints the texts that are on the screen, in layout order. */
    private static void print(View view) {
        // A view that is hidden or has no part on screen is skipped together with all of its
        // children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
