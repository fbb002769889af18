/*
 * Drives the search screen of SortSearchActivity under Robolectric and checks the static
 * selections its fragments publish, plus how SchoolListActivity turns a FilterBean into request
 * parameters. Each test gets a freshly set-up activity from setUp, taps or drags its views, then
 * reads the static fields on SchoolFilterFragment and IntelligentSortFragment, or the activity's
 * result intent. The region tests first wait for both list adapters, because the state and city
 * data arrive after setup.
 */
package com.dradato.overseasstudy;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dradato.overseasstudy.bean.AllCitySchoolBean;
import com.dradato.overseasstudy.bean.AllStateSchoolBean;
import com.dradato.overseasstudy.bean.FilterBean;
import com.dradato.overseasstudy.model.SmartFilter;
import com.dradato.overseasstudy.ui.activity.SchoolListActivity;
import com.dradato.overseasstudy.ui.activity.SortSearchActivity;
import com.dradato.overseasstudy.ui.fragment.IntelligentSortFragment;
import com.dradato.overseasstudy.ui.fragment.RegionSearchFragment;
import com.dradato.overseasstudy.ui.fragment.SchoolFilterFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The rules that the filter search rests on. */
@RunWith(RobolectricTestRunner.class)
public class FilterRulesTest {

    /**
     * Made anew in setUp before every test; every view lookup and tap in this class goes through
     * it.
     */
    private SortSearchActivity search;

    @Rule
    public final TestRule app = TestSupport.app();

    @Before
    public void setUp() {
        // setupActivity runs create, start and resume and makes the activity visible, so the
        // fragments' views exist before any lookup.
        search = Robolectric.setupActivity(SortSearchActivity.class);
    }

    @Test
    public void buttonGroupsExcludeTheirNoneButtonAndCollectTheirCodes() {
        // Picking two types leaves the none button deselected and both codes in the list: boy and
        // girl give 1 and 2.
        click(R.id.boy_school, R.id.girl_school);
        assertSelected(true, R.id.boy_school, R.id.girl_school);
        assertSelected(false, R.id.school_none, R.id.mix_school);
        assertEquals(Arrays.asList("1", "2"), SchoolFilterFragment.schoolTypes);
        // The none button works the other way: it deselects the group's other buttons and empties
        // the list.
        click(R.id.school_none);
        assertSelected(true, R.id.school_none);
        assertSelected(false, R.id.boy_school, R.id.girl_school);
        assertEquals(Collections.emptyList(), SchoolFilterFragment.schoolTypes);
        // A type tapped after none takes the selection off none again, and the list then holds
        // only that type's code.
        click(R.id.mix_school);
        assertSelected(false, R.id.school_none);
        assertEquals(Arrays.asList("3"), SchoolFilterFragment.schoolTypes);

        click(R.id.boarding_seven, R.id.read, R.id.boarding_five);
        assertEquals(Arrays.asList("1", "2", "4"), SchoolFilterFragment.accommodationTypes);
        click(R.id.accommodation_none);
        assertEquals(Collections.emptyList(), SchoolFilterFragment.accommodationTypes);

        // A second tap on the same button takes its code back out, so three taps on two buttons
        // leave a single code.
        click(R.id.catholicism_religion, R.id.christian_religion, R.id.christian_religion);
        assertEquals(Arrays.asList("2"), SchoolFilterFragment.religionTypes);

        // primary_grade is tapped twice and so drops out; the list keeps the codes of the other
        // two grades.
        click(R.id.primary_grade, R.id.high_grade, R.id.primary_grade, R.id.junior_grade);
        assertEquals(Arrays.asList("8~10", "11~14"), SchoolFilterFragment.gradeTypes);

        // Both summer-school codes may be chosen at once; only the group's none button deselects
        // them and clears the list.
        click(R.id.summer_school, R.id.no_summer_school);
        assertEquals(Arrays.asList("是", "否"), SchoolFilterFragment.summerSchoolTypes);
        click(R.id.summer_school_none);
        assertSelected(false, R.id.summer_school, R.id.no_summer_school);
        assertEquals(Collections.emptyList(), SchoolFilterFragment.summerSchoolTypes);
    }

    @Test
    public void rangeBarsSetTheirLabelsAndRanges() {
        View cost = search.findViewById(R.id.costSeekBar);
        // The touch starts at the bar's right end and drags to the middle; the labels then read 0
        // and 100000, and the range string joins them with a tilde instead of the label's spaced
        // dash.
        slide(cost, cost.getWidth() - 1, cost.getWidth() / 2f);
        assertText("0", R.id.costMin);
        assertText("100000", R.id.costMax);
        assertText("总费用(0 - 100000)", R.id.costText);
        assertEquals("0~100000", SchoolFilterFragment.costRange);

        View international = search.findViewById(R.id.interRaSeekBar);
        // Starting at x 0 drags the left end of the bar to the middle instead; the expected
        // minimum is 41 and maximum 80, and the range string leaves out the percent signs.
        slide(international, 0, international.getWidth() / 2f);
        assertText("41%", R.id.interRaMin);
        assertText("80%", R.id.interRaMax);
        assertText("国际学生比例(41% - 80%)", R.id.interRaText);
        assertEquals("41~80", SchoolFilterFragment.internationalRatioRange);
    }

    @Test
    public void eachSortOptionSetsItsFieldAndOrder() {
        ((ViewPager) search.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Page 2 of the pager is the sort list; the short wait lets the pager build that page
        // before its list is looked up.
        TestSupport.waitMillis(100);
        ListView sorts = (ListView) search.findViewById(R.id.list_view);
        // Row 0 clears the sort with two empty strings; each later pair is a field and a
        // direction, descending before ascending for the same field.
        String[][] expected = {{"", ""}, {"clicks", "desc"}, {"clicks", "asc"}, {"tuition_max", "desc"},
                {"tuition_max", "asc"}, {"teacher_student_ratio", "desc"}, {"teacher_student_ratio", "asc"},
                {"student_num", "desc"}, {"student_num", "asc"}};
        for (int i = 0; i < expected.length; i++) {
            // Rows are made straight from the adapter and clicked, so the test does not rely on
            // which rows the list has laid out.
            sorts.getAdapter().getView(i, null, sorts).performClick();
            assertEquals(expected[i][0], IntelligentSortFragment.sortField);
            assertEquals(expected[i][1], IntelligentSortFragment.sortOrder);
            // After each tap only the tapped row is selected, row i true and all others false, so
            // the selection moves rather than adds up.
            for (int j = 0; j < expected.length; j++) {
                assertEquals(i == j, ((SmartFilter) sorts.getAdapter().getItem(j)).isSelect());
            }
        }
    }

    @Test
    public void regionsWithoutSchoolsAreLeftOut() throws Exception {
        final ListView states = (ListView) search.findViewById(R.id.state_list_view);
        final ListView cities = (ListView) search.findViewById(R.id.city_list_view);
        // Both adapters are set only once the region data has come back, so the test waits for
        // them before reading any row.
        TestSupport.waitFor(() -> states.getAdapter() != null && cities.getAdapter() != null);
        List<String> stateNames = new ArrayList<>();
        for (int i = 0; i < states.getAdapter().getCount(); i++) {
            stateNames.add(((AllStateSchoolBean.Data) states.getAdapter().getItem(i)).getText());
        }
        // Six states and eight cities are listed; the count labels are checked against fixed
        // numbers, not against these row counts.
        assertEquals(Arrays.asList("加利福尼亚州", "马萨诸塞州", "纽约州", "康涅狄格州", "新罕布什尔州", "宾夕法尼亚州"), stateNames);
        List<String> cityNames = new ArrayList<>();
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            cityNames.add(((AllCitySchoolBean.Data) cities.getAdapter().getItem(i)).getCity());
        }
        assertEquals(Arrays.asList("洛杉矶", "旧金山", "波士顿", "安多佛", "纽约", "哈特福德", "埃克塞特", "费城"), cityNames);
        assertText("8", R.id.all_state_count);
        assertText("10", R.id.all_city_count);
    }

    @Test
    public void searchTakesTheTappedStatesAndCitiesTogether() throws Exception {
        final ListView states = (ListView) search.findViewById(R.id.state_list_view);
        final ListView cities = (ListView) search.findViewById(R.id.city_list_view);
        TestSupport.waitFor(() -> states.getAdapter() != null && cities.getAdapter() != null);
        // Row 2 is the third state in the order asserted above; tapping city_view then hides the
        // state list and shows the cities.
        states.getAdapter().getView(2, null, states).performClick();
        search.findViewById(R.id.city_view).performClick();
        assertEquals(View.VISIBLE, cities.getVisibility());
        assertEquals(View.GONE, states.getVisibility());
        // Rows 2 and 3 add two cities; row 0 is tapped twice, so it ends outside the search.
        cities.getAdapter().getView(2, null, cities).performClick();
        cities.getAdapter().getView(3, null, cities).performClick();
        cities.getAdapter().getView(0, null, cities).performClick();
        cities.getAdapter().getView(0, null, cities).performClick();

        // Called with a null view; it sets the result intent, whose data extra carries the
        // FilterBean read next.
        search.onSearch(null);
        FilterBean filter = (FilterBean) shadowOf(search).getResultIntent().getSerializableExtra("data");
        // The search list holds the tapped state first and then the two tapped cities.
        assertEquals(Arrays.asList("纽约州", "波士顿", "安多佛"), filter.getSearch());
    }

    @Test
    public void leavingBeforeTheRegionsArriveIsQuiet() throws Exception {
        // Has no asserts: it fails only if rebuilding the activity and leaving it before the
        // region data comes back throws.
        TestSupport.remakeThenLeave(Robolectric.buildActivity(SortSearchActivity.class).setup(), RegionSearchFragment.class);
    }

    @Test
    public void filterRequestJoinsListsWithCommas() {
        // The list activity is opened with a title extra; getFilterRequestMap is then called on a
        // FilterBean built by hand.
        SchoolListActivity schools = SchoolsTest.open(SchoolListActivity.class, "寄宿学校");
        FilterBean filter = new FilterBean();
        filter.setSearch(Arrays.asList("纽约州", "波士顿"));
        filter.setSex_id(Arrays.asList("1", "2"));
        filter.setBoarding(new ArrayList<String>());
        filter.setReligious(Arrays.asList("3"));
        filter.setGrade_ranges(Arrays.asList("1~7", "11~14"));
        filter.setHas_summer_school(Arrays.asList("是"));
        filter.setOrder("clicks");
        filter.setDescOrAsc("desc");
        filter.setTuition_max("0~50000");
        // Each list becomes one comma-joined string and an empty list the empty string; the map
        // also carries page 1 and type school.
        Map<String, Object> request = schools.getFilterRequestMap(filter);
        assertEquals("纽约州,波士顿", request.get("search"));
        assertEquals("1,2", request.get("sex_id"));
        assertEquals("", request.get("boarding"));
        assertEquals("3", request.get("religious"));
        assertEquals("1~7,11~14", request.get("grade_ranges"));
        assertEquals("是", request.get("has_summer_school"));
        assertEquals("0~50000", request.get("tuition_max"));
        assertEquals("clicks", request.get("order"));
        assertEquals("desc", request.get("descOrAsc"));
        assertEquals(1, request.get("page"));
        assertEquals("school", request.get("type"));
    }

    /**
     * Taps the views in the given order, so a repeated id taps that view again.
     */
    private void click(int... ids) {
        for (int id : ids) {
            search.findViewById(id).performClick();
        }
    }

    /**
     * Every listed view must have the same selected state.
     */
    private void assertSelected(boolean selected, int... ids) {
        for (int id : ids) {
            assertEquals(selected, search.findViewById(id).isSelected());
        }
    }

    private void assertText(String text, int id) {
        assertEquals(text, ((TextView) search.findViewById(id)).getText().toString());
    }

    /** A finger's slide along the bar, from one x to another. */
    private static void slide(View bar, float fromX, float toX) {
        // All three events share one down time, as one gesture; the move and the up follow 10 and
        // 20 ms later.
        long down = SystemClock.uptimeMillis();
        // Touching at half the bar's height keeps the whole gesture inside the bar.
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0));
        // A move halfway between the two points comes before the up, so the bar gets a drag and
        // not only a press and release.
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, toX, y, 0));
    }
}
