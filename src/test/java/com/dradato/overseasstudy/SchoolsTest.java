/*
 * Drives the school screens under Robolectric against the local API server that the TestSupport
 * rule starts, and checks what the lists show and which activity each click starts. Each test
 * opens a screen and runs the main looper through TestSupport.waitFor until an answer has arrived,
 * then compares titles or counts. Clicks are checked through the intents that startedIntent takes
 * one at a time off the application's queue, so each click must be followed by its check before
 * the next click. The helpers open, fragment and titles are shared with the rest of the class, and
 * fragment is also used by TestSupport; itemCount and scrollToEnd come from ArticlesTest.
 */
package com.dradato.overseasstudy;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dradato.overseasstudy.bean.FilterBean;
import com.dradato.overseasstudy.bean.HotSchoolBean;
import com.dradato.overseasstudy.bean.RankingSchoolBean;
import com.dradato.overseasstudy.ui.activity.MainActivity;
import com.dradato.overseasstudy.ui.activity.RankingActivity;
import com.dradato.overseasstudy.ui.activity.SchoolDetailActivity;
import com.dradato.overseasstudy.ui.activity.SchoolListActivity;
import com.dradato.overseasstudy.ui.activity.SortSearchActivity;
import com.dradato.overseasstudy.ui.fragment.SchoolLibFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dradato.overseasstudy.ArticlesTest.itemCount;
import static com.dradato.overseasstudy.ArticlesTest.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8 to 11: the school library, the rankings, the school lists and the filter search. */
@RunWith(RobolectricTestRunner.class)
public class SchoolsTest {

    /**
     * A fresh rule for each test: before it, the server is started if it is not yet running, and
     * after it, Glide is reset.
     */
    @Rule
    public final TestRule app = TestSupport.app();

    @Test
    public void schoolLibraryShowsHotSchoolsAndLeadsOn() throws Exception {
        // setupActivity takes the activity through create, start, resume and visible, so its views
        // and fragments exist before the footer is clicked.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.footer)).getChildAt(1).performClick();
        // The footer's second child switches to the school library. Its fragment is found by class
        // among those the manager holds, and fragment fails the test if none is there.
        View library = fragment(main.getSupportFragmentManager().getFragments(), SchoolLibFragment.class).getView();
        final ListView boarding = (ListView) library.findViewById(R.id.lodgeListView);
        final ListView day = (ListView) library.findViewById(R.id.readListView);
        // Each adapter is checked for null, so the assertions below run only after both lists have
        // one.
        TestSupport.waitFor(() -> boarding.getAdapter() != null && day.getAdapter() != null);
        assertEquals(Arrays.asList("枫林学院", "北岭学院", "橡树山中学"), hotTitles(boarding));
        assertEquals(Arrays.asList("湖畔学校", "山景预科学校", "溪谷学校"), hotTitles(day));

        // The adapter is kept so a refresh can be told apart: after the pull-down, the list counts
        // as refreshed only once it holds a different adapter object, and that adapter must show
        // the same three schools again.
        final ListAdapter before = boarding.getAdapter();
        TestSupport.pullDown(library.findViewById(R.id.pullToRefreshScrollView));
        // Moves the main looper's clock 1600 ms on, so that work the pull has posted for later
        // runs before the wait below.
        TestSupport.waitMillis(1600);
        TestSupport.waitFor(() -> boarding.getAdapter() != before);
        assertEquals(Arrays.asList("枫林学院", "北岭学院", "橡树山中学"), hotTitles(boarding));

        // startedIntent takes the next started intent off the queue, so each click is checked
        // before the next one; a click that starts nothing fails at its assertNotNull.
        library.findViewById(R.id.checkBoardSchool).performClick();
        assertEquals("寄宿学校", TestSupport.startedIntent(SchoolListActivity.class).getStringExtra("title"));
        library.findViewById(R.id.checkReadSchool).performClick();
        assertEquals("走读学校", TestSupport.startedIntent(SchoolListActivity.class).getStringExtra("title"));
        // The three ranking layouts and the titles expected for them line up by index.
        int[] rankings = {R.id.boardingLayout, R.id.readingLayout, R.id.nicheLayout};
        String[] titles = {"寄宿学校排名", "走读学校排名", "Niche排名"};
        for (int i = 0; i < rankings.length; i++) {
            library.findViewById(rankings[i]).performClick();
            assertEquals(titles[i], TestSupport.startedIntent(RankingActivity.class).getStringExtra("title"));
        }
        // getView builds a fresh view for row 0 rather than one the list is showing; clicking it
        // must still start the detail screen with that school's id.
        day.getAdapter().getView(0, null, day).performClick();
        assertEquals("104", TestSupport.startedIntent(SchoolDetailActivity.class).getStringExtra("schoolId"));
    }

    @Test
    public void rankingShowsItsSchoolsInPages() throws Exception {
        // open hands the title to RankingActivity as its "title" extra, and that extra is all that
        // sets the two ranking screens apart here.
        RankingActivity day = open(RankingActivity.class, "走读学校排名");
        ListView dayList = (ListView) day.findViewById(R.id.xListView);
        TestSupport.waitFor(() -> itemCount(dayList) == 3);
        // titles reads the adapter from past the header views, so the order compared is the order
        // in which the ranking rows come back.
        assertEquals(Arrays.asList("湖畔学校", "溪谷学校", "山景预科学校"), titles(dayList));

        RankingActivity boarding = open(RankingActivity.class, "寄宿学校排名");
        final ListView list = (ListView) boarding.findViewById(R.id.xListView);
        // The boarding ranking's first page shows 10 rows out of its 11 schools.
        TestSupport.waitFor(() -> itemCount(list) == 10);
        assertEquals("北岭学院", titles(list).get(0));
        // 11 in all and 10 on the first page: the load-more with the server stopped must add
        // nothing, the next load-more adds the eleventh, and a pull-down goes back to 10.
        failedLoadMoreThenRefresh(list, 11, 10);

        list.getAdapter().getView(1, null, list).performClick();
        assertEquals("105", TestSupport.startedIntent(SchoolDetailActivity.class).getStringExtra("schoolId"));
    }

    @Test
    public void schoolListShowsItsBoardingTypeWithItsTotal() throws Exception {
        SchoolListActivity day = open(SchoolListActivity.class, "走读学校");
        final TextView dayTitle = (TextView) day.findViewById(R.id.titleText);
        // The title shows the type with a total in brackets, so waiting for that text waits for
        // the answer.
        TestSupport.waitFor(() -> dayTitle.getText().toString().equals("走读学校(3)"));

        SchoolListActivity boarding = open(SchoolListActivity.class, "寄宿学校");
        final TextView title = (TextView) boarding.findViewById(R.id.titleText);
        final ListView list = (ListView) boarding.findViewById(R.id.xListView);
        // The total, 11, is more than the 10 rows shown, which is what leaves the load-more below
        // something to add.
        TestSupport.waitFor(() -> title.getText().toString().equals("寄宿学校(11)"));
        assertEquals(10, itemCount(list));
        failedLoadMoreThenRefresh(list, 11, 10);
    }

    @Test
    public void filterSearchShowsOnlyTheMatchingSchools() throws Exception {
        // The filter screen is opened from a loaded boarding list, so each search below replaces
        // the rows of the one before.
        SchoolListActivity schools = open(SchoolListActivity.class, "寄宿学校");
        final TextView title = (TextView) schools.findViewById(R.id.titleText);
        final ListView list = (ListView) schools.findViewById(R.id.xListView);
        TestSupport.waitFor(() -> title.getText().toString().equals("寄宿学校(11)"));

        // openFilter clicks the filter button and builds SortSearchActivity from the intent that
        // the click started.
        SortSearchActivity search = openFilter(schools);
        TabLayout tabs = (TabLayout) search.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("筛选", tabs.getTabAt(0).getText().toString());
        assertEquals("地区", tabs.getTabAt(1).getText().toString());
        assertEquals("智能排序", tabs.getTabAt(2).getText().toString());
        search.findViewById(R.id.girl_school).performClick();
        search.findViewById(R.id.summer_school).performClick();
        ((ViewPager) search.findViewById(R.id.view_pager)).setCurrentItem(2);
        TestSupport.waitMillis(100);
        ListView sorts = (ListView) search.findViewById(R.id.list_view);
        // Clicks the fifth sort option through a fresh row view, then reads the label of the fifth
        // row that the list itself shows.
        sorts.getAdapter().getView(4, null, sorts).performClick();
        assertEquals("学费从低到高", ((TextView) sorts.getChildAt(4).findViewById(R.id.name)).getText().toString());
        // The search's result reaches the school list only through receiveResult in
        // searchAndReturn, so the title waited for next comes from this search.
        searchAndReturn(schools, search);
        // After a search, the title drops the type and shows only the number found.
        TestSupport.waitFor(() -> title.getText().toString().equals("学校(2)"));
        assertEquals(Arrays.asList("晨星学校", "玫瑰谷女子学校"), titles(list));

        // A new filter screen for each search; a result of 0 must also empty the list and not
        // leave the last rows in place.
        search = openFilter(schools);
        search.findViewById(R.id.girl_school).performClick();
        search.findViewById(R.id.read).performClick();
        searchAndReturn(schools, search);
        TestSupport.waitFor(() -> title.getText().toString().equals("学校(0)"));
        assertEquals(0, itemCount(list));

        search = openFilter(schools);
        search.findViewById(R.id.boy_school).performClick();
        searchAndReturn(schools, search);
        TestSupport.waitFor(() -> title.getText().toString().equals("学校(3)"));
        assertEquals(Arrays.asList("橡树山中学", "山景预科学校", "松林学校"), titles(list));
    }

    /**
     * Scrolling to the end with the network down loads nothing; once it is back, the next load
     * brings the rest. Pulling down from the top reloads the first page.
     */
    private static void failedLoadMoreThenRefresh(final ListView list, final int all, final int firstPage) throws Exception {
        // The footer is the adapter's last view, the row after the last school; it shows the
        // loading text while a load is under way.
        final TextView footer = (TextView) list.getAdapter().getView(list.getCount() - 1, null, list);
        // With the server stopped, the scroll to the end must start a load, as the footer shows,
        // and 1.5 s of real time are given for it to fail before the server is started again.
        TestSupport.withApiDown(() -> {
            scrollToEnd(list);
            TestSupport.waitFor(() -> footer.getText().toString().equals("正在加载…"));
            TestSupport.settle(1500);
            return null;
        });
        // The failed load added no rows, so the first page is still all that is shown.
        assertEquals(firstPage, itemCount(list));
        scrollToEnd(list);
        TestSupport.waitFor(() -> itemCount(list) == all);
        // Puts row 1 at the top, so the list is back at its start for the pull-down; the short
        // wait lets that layout run.
        list.setSelection(1);
        TestSupport.waitMillis(100);
        TestSupport.pullDown(list);
        // The refresh reloads only the first page, so the count falls back from all to firstPage.
        TestSupport.waitFor(() -> itemCount(list) == firstPage);
    }

    /**
     * The filter button is the third child of the title text's parent; the activity started must
     * be SortSearchActivity, or started fails.
     */
    private static SortSearchActivity openFilter(SchoolListActivity schools) {
        ((ViewGroup) schools.findViewById(R.id.titleText).getParent()).getChildAt(2).performClick();
        return TestSupport.started(SortSearchActivity.class);
    }

    private static void searchAndReturn(SchoolListActivity schools, SortSearchActivity search) {
        ((ViewGroup) search.findViewById(R.id.tv_title).getParent()).getChildAt(2).performClick();
        Intent request = new Intent(schools, SortSearchActivity.class);
        shadowOf(schools).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /**
     * Builds the activity with the title extra and takes it through setup. It is not private, so
     * other test classes in the package can call it.
     */
    static <T extends android.app.Activity> T open(Class<T> type, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("title", title);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Returns the first fragment of the given class and fails the test with an AssertionError when
     * there is none, so callers never get null.
     */
    static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Takes every item the adapter holds, with no header skipped, and casts each one to HotSchool.
     */
    private static List<String> hotTitles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((HotSchoolBean.HotSchool) list.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        // Starts past the header views and reads itemCount rows, so a footer row in the adapter is
        // not read; each item must be a RankingSchool, on the school list screens too.
        for (int i = list.getHeaderViewsCount(); i < list.getHeaderViewsCount() + itemCount(list); i++) {
            titles.add(((RankingSchoolBean.RankingSchool) list.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }
}
