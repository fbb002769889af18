/*
 * Checks the start flow and the main screen's tabs and back handling under Robolectric. Whether
 * SplashActivity leads to the guide or to MainActivity depends on the version preference, which
 * each launch test removes or sets before starting the splash. The guide test then walks the
 * pager, checking which dot drawable each position shows, and taps the start button it finds
 * visible.
 */
package com.dradato.overseasstudy;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dradato.overseasstudy.ui.activity.GuildActivity;
import com.dradato.overseasstudy.ui.activity.MainActivity;
import com.dradato.overseasstudy.ui.activity.SplashActivity;
import com.dradato.overseasstudy.util.PreferenceHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the splash leads to the guide on a first start, to the main screen later. Job 2: the main
 * screen's tabs and its exit.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Rule
    public final TestRule app = TestSupport.app();

    @Test
    public void firstStartGoesThroughTheGuideToTheMainScreen() {
        // With no stored version the splash treats this as a first start and opens the guide.
        PreferenceHelper.getInstance().remove("version");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The splash moves on after a delay; a second covers it before the started activity is
        // checked.
        TestSupport.waitMillis(1000);
        GuildActivity guide = TestSupport.started(GuildActivity.class);
        assertTrue(splash.isFinishing());

        ViewPager pager = (ViewPager) guide.findViewById(R.id.mViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertDots(guide, R.drawable.white_bg, R.drawable.gray_bg, R.drawable.gray_bg);
        pager.setCurrentItem(1);
        assertDots(guide, R.drawable.gray_bg, R.drawable.white_bg, R.drawable.gray_bg);

        pager.setCurrentItem(2);
        // The pager keeps neighbouring pages as children, so each is searched and only a visible
        // start button is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View start = pager.getChildAt(i).findViewById(R.id.startButton);
            if (start.getVisibility() == View.VISIBLE) {
                start.performClick();
            }
        }
        TestSupport.started(MainActivity.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterStartGoesToTheMainScreen() {
        // With a version already stored, the splash goes straight to the main screen.
        PreferenceHelper.getInstance().put("version", "1.6.0");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        TestSupport.waitMillis(1000);
        TestSupport.started(MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainScreenSwitchesTabsAndExitsOnASecondBack() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewGroup footer = (ViewGroup) main.findViewById(R.id.footer);
        // Footer child 1 moves the pager to page 1 and takes the selection off child 0.
        footer.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());
        assertTrue(footer.getChildAt(1).isSelected());
        assertFalse(footer.getChildAt(0).isSelected());

        // The first back only shows the exit prompt toast and keeps the activity; the second back
        // finishes it.
        main.onBackPressed();
        assertEquals(main.getString(R.string.prompt_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * The current page's dot is made from white_bg and the others from gray_bg; the shadow reports
     * the resource each drawable came from.
     */
    private static void assertDots(GuildActivity guide, int... drawables) {
        int[] dots = {R.id.firstDot, R.id.secondDot, R.id.threeDot};
        for (int i = 0; i < dots.length; i++) {
            ImageView dot = (ImageView) guide.findViewById(dots[i]);
            assertEquals(drawables[i], shadowOf(dot.getDrawable()).getCreatedFromResId());
        }
    }
}
