/*
 * Opens SchoolDetailActivity for given school ids and checks its header, cover pager and four
 * tabs: introduction, entrance, surroundings and service organisations. The open helper builds the
 * activity with a schoolId extra and waits for getSchoolDetailInfo; tab then finds a fragment's
 * view through SchoolsTest.fragment in whichever activity the shared field holds. Lists that fill
 * after the detail are waited on, and their rows are made by hand through the adapters. Further
 * tests cover the detail arriving before the tabs exist, an unknown id, empty ratios, a rebuilt
 * entrance tab, leaving early, and adding and removing tabs in TabPagerAdapter.
 */
package com.dradato.overseasstudy;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradato.overseasstudy.ui.activity.SchoolDetailActivity;
import com.dradato.overseasstudy.ui.adapter.CollegeAdmissionAdapter;
import com.dradato.overseasstudy.ui.adapter.TabPagerAdapter;
import com.dradato.overseasstudy.ui.fragment.EntranceFragment;
import com.dradato.overseasstudy.ui.fragment.SchoolIntroduceFragment;
import com.dradato.overseasstudy.ui.fragment.ServiceOrganizationFragment;
import com.dradato.overseasstudy.ui.fragment.SurroundFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import static com.dradato.overseasstudy.SchoolsTest.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: the school detail, its header and its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class SchoolDetailTest {

    /**
     * Replaced on every open or build, so tab always looks in the latest activity.
     */
    private SchoolDetailActivity activity;

    @Rule
    public final TestRule app = TestSupport.app();

    @Test
    public void detailShowsEachSchoolsOwnData() throws Exception {
        open("104");
        assertText("湖畔学校", activity.findViewById(R.id.tv_name));
        assertText("Lakeside School", activity.findViewById(R.id.tv_name_en));
        assertText("纽约州-纽约", activity.findViewById(R.id.tv_state));
        assertText("推荐指数：8.8", activity.findViewById(R.id.tv_recommended));
        assertText("走读", activity.findViewById(R.id.tv_boarding));
        assertText("夏校", activity.findViewById(R.id.tv_summer));
        // The footer counts cover pictures from 1: page 1 of 3 at first, and moving the pager to
        // item 1 gives 2 of 3.
        assertText("图片1/3", activity.findViewById(R.id.tv_footer));
        ((ViewPager) activity.findViewById(R.id.cover_pager)).setCurrentItem(1);
        assertText("图片2/3", activity.findViewById(R.id.tv_footer));

        View introduce = tab(SchoolIntroduceFragment.class);
        final GridView grid = (GridView) introduce.findViewById(R.id.gridViewGeneralization);
        // The first cell shows its label with no amount until the figures arrive; the wait ends
        // once the amount is filled in.
        TestSupport.waitFor(() -> grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_title) != null
                && !"学费 $".equals(((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_title)).getText().toString()));
        assertText("学费 $42000", grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_title));
        assertText("录取率 22%", grid.getAdapter().getView(1, null, grid).findViewById(R.id.tv_title));
        GridView facilities = (GridView) introduce.findViewById(R.id.gridViewFacility);
        assertEquals(5, facilities.getAdapter().getCount());
        assertText("宿舍 1", facilities.getAdapter().getView(0, null, facilities).findViewById(R.id.tv_title));
        ListView courses = (ListView) introduce.findViewById(R.id.classActivityListView);
        assertEquals(3, courses.getAdapter().getCount());
        TextView toggle = (TextView) introduce.findViewById(R.id.button_toggle);
        // Once tapped, the course toggle shows the collapse text.
        toggle.performClick();
        assertText("收起", toggle);

        View entrance = tab(EntranceFragment.class);
        final RecyclerView universities = (RecyclerView) entrance.findViewById(R.id.recyclerView);
        // Waits until the list has its eight rows and the admission contact text is filled, since
        // both come after the detail.
        TestSupport.waitFor(() -> universities.getAdapter().getItemCount() == 8
                && "Laura Wilson".equals(text(entrance, R.id.tv_admission_director)));
        assertEquals("80以上", text(entrance, R.id.tv_toefl));
        assertEquals("68%", text(entrance, R.id.tv_ssat));
        assertEquals("1360", text(entrance, R.id.tv_sat));
        assertEquals("申请费：$90；入学押金：$1400；", text(entrance, R.id.tv_application_fee));
        assertEquals("成绩单；推荐信；面试；", text(entrance, R.id.tv_application_materials));
        // Row 1 is read through universityRow; the name shows the Chinese name and then the
        // English name in brackets.
        assertEquals("麻省理工学院 (Massachusetts Institute of Technology)", universityRow(universities, 1));

        // The phone icon starts a dial intent, the mail icon a chooser wrapping a mailto intent,
        // and the web icon a view intent; each is taken off the application's queue of started
        // activities.
        entrance.findViewById(R.id.iv_tel).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+1-555-0104", dial.getDataString());
        entrance.findViewById(R.id.iv_email).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:admission@lakesideschool.example", mail.getDataString());
        entrance.findViewById(R.id.iv_web).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.lakesideschool.example", web.getDataString());

        View surround = tab(SurroundFragment.class);
        assertEquals("纽约州-纽约", text(surround, R.id.tv_state));
        assertEquals("128 Hill Street, 纽约", text(surround, R.id.tv_address));

        final RecyclerView organisations = (RecyclerView) tab(ServiceOrganizationFragment.class).findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> organisations.getAdapter().getItemCount() == 10);
        // Scrolling to the last of ten rows loads five more, fifteen in all.
        organisations.scrollToPosition(9);
        TestSupport.waitFor(() -> organisations.getAdapter().getItemCount() == 15);

        // Opening school 101 replaces the activity, so tab now looks in the new one.
        open("101");
        assertText("枫林学院", activity.findViewById(R.id.tv_name));
        final RecyclerView more = (RecyclerView) tab(EntranceFragment.class).findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> more.getAdapter().getItemCount() == 11);
        assertEquals("耶鲁大学 (Yale University)", universityRow(more, 1));
        // Settling and counting again shows the eleven rows are not loaded a second time.
        TestSupport.settle(500);
        assertEquals(11, more.getAdapter().getItemCount());
        // Each scroll to the last row loads the next page: 11 rows become 13, then 13 become 14.
        more.scrollToPosition(10);
        TestSupport.waitFor(() -> more.getAdapter().getItemCount() == 13);
        more.scrollToPosition(12);
        TestSupport.waitFor(() -> more.getAdapter().getItemCount() == 14);
        // The holder made for position 13 binds hidden, and rebinding the same holder to row 6
        // shows it again, so each bind sets visibility afresh.
        RecyclerView.ViewHolder recycled = more.getAdapter().createViewHolder(more, more.getAdapter().getItemViewType(13));
        more.getAdapter().bindViewHolder(recycled, 13);
        assertEquals(View.GONE, recycled.itemView.getVisibility());
        more.getAdapter().bindViewHolder(recycled, 6);
        assertEquals(View.VISIBLE, recycled.itemView.getVisibility());
        assertEquals("107 Elm Street, 安多佛", text(tab(SurroundFragment.class), R.id.tv_address));
    }

    @Test
    public void tabsShowTheDetailThatArrivedBeforeThem() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolDetailActivity.class).putExtra("schoolId", "104");
        ActivityController<SchoolDetailActivity> controller = Robolectric.buildActivity(SchoolDetailActivity.class, intent).create();
        activity = controller.get();
        // Only create has run, so the detail arrives while no fragment exists yet; getFragments
        // may then be null or empty.
        TestSupport.waitFor(() -> activity.getSchoolDetailInfo() != null);
        assertTrue(activity.getSupportFragmentManager().getFragments() == null
                || activity.getSupportFragmentManager().getFragments().isEmpty());
        // The later lifecycle steps make the tabs, which must show the detail the activity already
        // holds.
        controller.start().resume().visible();
        final View entrance = tab(EntranceFragment.class);
        TestSupport.waitFor(() -> "Laura Wilson".equals(text(entrance, R.id.tv_admission_director)));
        assertEquals("1360", text(entrance, R.id.tv_sat));
        assertEquals("纽约州-纽约", text(tab(SurroundFragment.class), R.id.tv_state));
    }

    @Test
    public void unknownSchoolLeavesTheScreenWithoutData() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolDetailActivity.class).putExtra("schoolId", "999");
        activity = Robolectric.buildActivity(SchoolDetailActivity.class, intent).setup().get();
        // Gives the failing request time to finish; the latest dialog must then no longer be
        // showing.
        TestSupport.settle(1000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(activity.getSchoolDetailInfo());
        assertText("", activity.findViewById(R.id.tv_name));
        CollegeAdmissionAdapter universities = (CollegeAdmissionAdapter) ((RecyclerView) tab(EntranceFragment.class).findViewById(R.id.recyclerView)).getAdapter();
        assertEquals(0, universities.getItemCount());
        // The header with the contacts, as it shows once a list arrives without them.
        for (int contact : new int[]{R.id.iv_tel, R.id.iv_email, R.id.iv_web}) {
            // With no contact data, tapping each icon starts no activity.
            universities.getHeaderView().findViewById(contact).performClick();
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }

    @Test
    public void emptyRatiosShowAsZero() throws Exception {
        open("114");
        final GridView grid = (GridView) tab(SchoolIntroduceFragment.class).findViewById(R.id.gridViewGeneralization);
        // The eighth cell has no value until the detail is applied; after that, the empty ratios
        // in cells 6 and 7 read 0%.
        TestSupport.waitFor(() -> !"高级教师 ".equals(text(grid.getAdapter().getView(7, null, grid), R.id.tv_title)));
        assertEquals("有色人种 0%", text(grid.getAdapter().getView(6, null, grid), R.id.tv_title));
        assertEquals("高级教师 0%", text(grid.getAdapter().getView(7, null, grid), R.id.tv_title));
    }

    @Test
    public void entranceMadeAgainShowsItsUniversitiesOnce() throws Exception {
        open("104");
        Fragment entrance = fragment(activity.getSupportFragmentManager().getFragments(), EntranceFragment.class);
        TestSupport.waitFor(() -> ((RecyclerView) entrance.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 8);
        // Detaching and attaching rebuilds the fragment's view; the list must come back with eight
        // rows, not a doubled count.
        activity.getSupportFragmentManager().beginTransaction().detach(entrance).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(entrance).commitNow();
        final RecyclerView universities = (RecyclerView) entrance.getView().findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> universities.getAdapter().getItemCount() == 8);
        // The settle lets any late answer land before the count is checked again.
        TestSupport.settle(500);
        assertEquals(8, universities.getAdapter().getItemCount());
    }

    @Test
    public void leavingBeforeTheDetailArrivesIsQuiet() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolDetailActivity.class).putExtra("schoolId", "104");
        ActivityController<SchoolDetailActivity> controller = Robolectric.buildActivity(SchoolDetailActivity.class, intent).setup();
        TestSupport.remakeThenLeave(controller, SchoolIntroduceFragment.class);
    }

    @Test
    public void tabsSetFromAnArrayCanBeAddedAndRemoved() {
        // Not attached to a pager, so it needs no fragment manager.
        TabPagerAdapter tabs = new TabPagerAdapter(null);
        // Two tabs from the array plus one added makes three; removing index 0 shifts the rest
        // down, so each title stays with its fragment.
        tabs.setDataFromArray(new ArrayList<Fragment>(Arrays.asList(new SurroundFragment(), new EntranceFragment())), new String[]{"周边", "入学"});
        tabs.addFragment(new ServiceOrganizationFragment(), "服务机构");
        tabs.removeAt(0);
        assertEquals(2, tabs.getCount());
        assertEquals("入学", tabs.getPageTitle(0));
        assertEquals("服务机构", tabs.getPageTitle(1));
    }

    /**
     * Builds a fully set-up activity for the id and waits until its detail is loaded.
     */
    private void open(String schoolId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolDetailActivity.class).putExtra("schoolId", schoolId);
        activity = Robolectric.buildActivity(SchoolDetailActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> activity.getSchoolDetailInfo() != null);
    }

    /**
     * Finds the fragment of the given class in the current activity and returns its view.
     */
    private View tab(Class<? extends Fragment> type) {
        return fragment(activity.getSupportFragmentManager().getFragments(), type).getView();
    }

    /**
     * Makes and binds a holder by hand, so a row can be read whether or not the list has laid it
     * out.
     */
    private static String universityRow(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.tv_university)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void assertText(String expected, View view) {
        assertEquals(expected, ((TextView) view).getText().toString());
    }
}
