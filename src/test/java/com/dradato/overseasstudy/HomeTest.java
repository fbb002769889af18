/*
 * Opens MainActivity and checks the home page: its school list, news list and banner, the batch
 * button that pages through schools, the pull to refresh, and the screen each tap starts. Another
 * test takes the API down and checks that the home and school-library fragments show their failure
 * views, and a third leaves the activity while a refresh is pending. The schools field is set by
 * the first test and read by the two helpers at the end.
 */
package com.dradato.overseasstudy;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dradato.overseasstudy.model.NewsInfo;
import com.dradato.overseasstudy.model.SchoolInfo;
import com.dradato.overseasstudy.net.ApiUrls;
import com.dradato.overseasstudy.net.RequestManager;
import com.dradato.overseasstudy.ui.activity.EncyclopediasActivity;
import com.dradato.overseasstudy.ui.activity.MainActivity;
import com.dradato.overseasstudy.ui.activity.NewsListActivity;
import com.dradato.overseasstudy.ui.activity.SchoolDetailActivity;
import com.dradato.overseasstudy.ui.activity.TopicActivity;
import com.dradato.overseasstudy.ui.activity.WebViewActivity;
import com.dradato.overseasstudy.ui.fragment.HomeFragment;
import com.dradato.overseasstudy.ui.fragment.SchoolLibFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** Job 3: the home page's schools, banner and news, and where they lead; the main screen's loads. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Set only in homeShowsSchoolsBannerAndNews; waitForSchools and assertSchools read its
     * adapter, so they work only after that.
     */
    private ListView schools;

    @Rule
    public final TestRule app = TestSupport.app();

    @Test
    public void homeShowsSchoolsBannerAndNews() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        schools = (ListView) main.findViewById(R.id.schoolLitView);
        final ListView news = (ListView) main.findViewById(R.id.latestNesLitView);
        final RecyclerView home = (RecyclerView) main.findViewById(R.id.recycleView);
        // Once loaded, the home recycler has two children: the banner row and the row with the
        // batch button.
        TestSupport.waitFor(() -> schools.getAdapter() != null && news.getAdapter() != null && home.getChildCount() == 2);
        assertSchools("枫林学院", "北岭学院", "橡树山中学");
        assertEquals(5, news.getAdapter().getCount());
        assertEquals("美国寄宿高中申请全攻略", ((NewsInfo) news.getAdapter().getItem(0)).title);

        ViewGroup banner = (ViewGroup) home.getChildAt(0).findViewById(R.id.slideViewPager);
        // The banner holds its pages as child 0 and its dot row as child 1, one dot per ad, three
        // here.
        ViewGroup dots = (ViewGroup) banner.getChildAt(1);
        assertEquals(3, dots.getChildCount());
        View firstAd = ((ViewGroup) banner.getChildAt(0)).getChildAt(0);
        assertEquals("美高夏校体验营报名中", ((TextView) firstAd.findViewById(R.id.tv_title)).getText().toString());
        firstAd.performClick();
        assertEquals("https://www.studyabroad.example/ads/2", TestSupport.startedIntent(WebViewActivity.class).getStringExtra("url"));

        // Each batch tap loads the next group of three schools; the fourth group has two, and a
        // fifth tap starts over at the first group.
        View batch = home.getChildAt(1).findViewById(R.id.tv_batch);
        batch.performClick();
        waitForSchools("湖畔学校", "玫瑰谷女子学校", "山景预科学校");
        batch.performClick();
        waitForSchools("圣玛丽学校", "溪谷学校", "白杨学院");
        batch.performClick();
        waitForSchools("松林学校", "蓝湾学院", "银河中学");
        batch.performClick();
        waitForSchools("晨星学校", "常青学院");
        batch.performClick();
        waitForSchools("枫林学院", "北岭学院", "橡树山中学");

        // After moving one group on, a pull refresh goes back to the first group; the wait gives
        // the refresh time to run.
        batch.performClick();
        waitForSchools("湖畔学校", "玫瑰谷女子学校", "山景预科学校");
        TestSupport.pullDown(main.findViewById(R.id.pullToRefreshScrollView));
        TestSupport.waitMillis(2000);
        waitForSchools("枫林学院", "北岭学院", "橡树山中学");

        // Row 1 opens the detail screen with that school's id as the schoolId extra.
        schools.getAdapter().getView(1, null, schools).performClick();
        assertEquals("105", TestSupport.startedIntent(SchoolDetailActivity.class).getStringExtra("schoolId"));
        // The article URL is the base article address plus the news id and type article, and the
        // news title is passed along too.
        news.performItemClick(news.getChildAt(0), 0, 0);
        Intent article = TestSupport.startedIntent(WebViewActivity.class);
        assertEquals(ApiUrls.ARTICLE_WEB_URL + "?id=1&type=article", article.getStringExtra("url"));
        assertEquals("美国寄宿高中申请全攻略", article.getStringExtra("title"));
        main.findViewById(R.id.tv_all_news).performClick();
        TestSupport.startedIntent(NewsListActivity.class);
        main.findViewById(R.id.iv_ency).performClick();
        TestSupport.startedIntent(EncyclopediasActivity.class);
        main.findViewById(R.id.iv_topic).performClick();
        TestSupport.startedIntent(TopicActivity.class);
    }

    @Test
    public void screensShowTheirFailureWhenTheNetworkIsDown() throws Exception {
        // Answers kept from earlier tests would stand in for the network.
        RequestManager.getInstance().getRequestQueue().getCache().clear();
        TestSupport.withApiDown(() -> {
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            // Both fragments live in the same activity, so one setup checks each in turn.
            for (Class<? extends Fragment> type : Arrays.asList(HomeFragment.class, SchoolLibFragment.class)) {
                final View screen = SchoolsTest.fragment(main.getSupportFragmentManager().getFragments(), type).getView();
                // A failed load shows loadFail and hides both the loading view and the content.
                TestSupport.waitFor(() -> screen.findViewById(R.id.loadFail).getVisibility() == View.VISIBLE);
                assertEquals(View.GONE, screen.findViewById(R.id.loading).getVisibility());
                assertEquals(View.GONE, screen.findViewById(R.id.pullToRefreshScrollView).getVisibility());
            }
            return null;
        });
    }

    @Test
    public void leavingBeforeTheAnswersArriveIsQuiet() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final View library = SchoolsTest.fragment(controller.get().getSupportFragmentManager().getFragments(), SchoolLibFragment.class).getView();
        // Waits until the first load is over before pulling, so the pull starts its own refresh.
        TestSupport.waitFor(() -> library.findViewById(R.id.loading).getVisibility() == View.GONE);
        // The refresh starts a while after the pull, and the user leaves before that.
        TestSupport.pullDown(library.findViewById(R.id.pullToRefreshScrollView));
        // The activity is torn down right after the pull; the settle gives the pending refresh
        // time to fire, and the test fails only if that throws.
        controller.pause().stop().destroy();
        TestSupport.settle(2500);
    }

    private void waitForSchools(String... titles) throws Exception {
        // The adapter is filled after the request returns, so the wait lasts until the first title
        // matches before the whole list is compared.
        TestSupport.waitFor(() -> !schools.getAdapter().isEmpty()
                && titles[0].equals(((SchoolInfo) schools.getAdapter().getItem(0)).title));
        assertSchools(titles);
    }

    private void assertSchools(String... titles) {
        // Every row's title is read, so a list with extra or missing rows fails as well.
        String[] shown = new String[schools.getAdapter().getCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = ((SchoolInfo) schools.getAdapter().getItem(i)).title;
        }
        assertEquals(Arrays.asList(titles), Arrays.asList(shown));
    }
}
