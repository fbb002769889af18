/*
 * Shows a school's introduction page: an expandable description, a grid of eight general figures,
 * a grid of facilities and a list of course groups. onCreateView looks up the views and fills both
 * grids with icon-and-title placeholders. onActivityCreated then requests the detail for the
 * school id held by SchoolDetailActivity, and a successful answer replaces all three adapters with
 * ones built from the data. The facility titles are filled only by showDefaultItems, so it must
 * run before bindSchoolInfo reads them.
 */
package com.dradato.overseasstudy.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import com.android.volley.VolleyError;
import com.dradato.overseasstudy.R;
import com.dradato.overseasstudy.model.ClassActivity;
import com.dradato.overseasstudy.model.GridItem;
import com.dradato.overseasstudy.model.SchoolDetailInfo;
import com.dradato.overseasstudy.net.DataLoader;
import com.dradato.overseasstudy.ui.activity.SchoolDetailActivity;
import com.dradato.overseasstudy.ui.adapter.ClassActivityAdapter;
import com.dradato.overseasstudy.ui.adapter.FacilityAdapter;
import com.dradato.overseasstudy.ui.view.NoScrollGridView;
import com.dradato.overseasstudy.ui.view.NoScrollListView;
import com.dradato.overseasstudy.util.FormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolIntroduceFragment extends BaseFragment {


    /**
     * Icons of the general figures, in display order. Their count of eight drives the loops that
     * index generalizationTitles and the subtitle array, so those must keep the same order and
     * length.
     */
    private int[] generalizationIcons = new int[]{R.drawable.icon_tuition, R.drawable.icon_acceptance_rate
            , R.drawable.icon_student_number, R.drawable.icon_teacher_student_ratio, R.drawable.icon_course
            , R.drawable.icon_international_rate, R.drawable.icon_colorded, R.drawable.icon_senior_teacher};
    /**
     * Facility icons. Index j pairs with facilityTitles[j] and with the server facility id
     * facilityIds[j] in bindSchoolInfo, so all three arrays must be reordered together.
     */
    private int[] facilityIcons = new int[]{R.drawable.icon_library, R.drawable.icon_dormitory
            , R.drawable.icon_game_room, R.drawable.icon_laundy, R.drawable.icon_lobby
            , R.drawable.icon_playground, R.drawable.icon_science_facility};
    /**
     * Application context taken in onCreate and passed to every adapter built here.
     */
    private Context context;
    private TextView toggleButton;
    private ExpandableTextView introduceText;
    //学校概况
    private NoScrollGridView generalizationGrid;
    /**
     * Starts empty and is rebuilt on each call of showDefaultItems and bindSchoolInfo.
     */
    private String[] generalizationTitles = new String[]{};
    private FacilityAdapter generalizationAdapter;

    //学校科研设施
    private String[] facilityTitles = new String[]{};
    private NoScrollGridView facilityGrid;
    private FacilityAdapter facilityAdapter;
    //学校的课程
    private NoScrollListView classActivityList;
    private ClassActivityAdapter classActivityAdapter;


    @Override
    public void onPrepareData() {

    }

    private void initViews(View view) {
        introduceText = (ExpandableTextView) view.findViewById(R.id.expandableTextView);
        toggleButton = (TextView) view.findViewById(R.id.button_toggle);
        introduceText.setAnimationDuration(1000L); //设置动画持续时间
        //设置插值器
        introduceText.setInterpolator(new OvershootInterpolator());
        introduceText.setExpandInterpolator(new OvershootInterpolator());
        introduceText.setCollapseInterpolator(new OvershootInterpolator());
        // Each tap flips the text to its other state, then swaps the button label and right-hand
        // arrow icon to offer the opposite action.
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggle the ExpandableTextView
                if (introduceText.isExpanded()) {
                    introduceText.collapse();
                    toggleButton.setText(R.string.expand);
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_expand);
                    // setCompoundDrawables draws a drawable at the bounds it already has, so the
                    // intrinsic size is set first; with zero bounds the icon would not appear.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    toggleButton.setCompoundDrawables(null, null, drawable, null);
                } else {
                    introduceText.expand();
                    toggleButton.setText(R.string.collapse);
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_collapse);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    toggleButton.setCompoundDrawables(null, null, drawable, null);
                }

            }
        });

        //学校的概况
        generalizationGrid = (NoScrollGridView) view.findViewById(R.id.gridViewGeneralization);

        //学校的科研设施
        facilityGrid = (NoScrollGridView) view.findViewById(R.id.gridViewFacility);

        //学校的上课活动
        classActivityList = (NoScrollListView) view.findViewById(R.id.classActivityListView);
    }

    /**
     * A ratio as a percent; an empty or missing one counts as "0".
     */
    private static String ratioPercent(String ratio) {
        // ratio must be empty or parse as a float, otherwise Float.valueOf throws
        // NumberFormatException.
        return FormatUtils.formatPercent(Float.valueOf(FormatUtils.isEmpty(ratio) ? "0" : ratio));
    }

    /**
     * Builds fresh adapters from a loaded detail and attaches them, replacing the placeholders
     * from showDefaultItems. info.quality, info.facilities, info.courses and the three course
     * lists inside it are all read directly, so each must be non-null.
     */
    private void bindSchoolInfo(SchoolDetailInfo info) {

        introduceText.setText(info.introduce);

        //加载学校的概况
        List<GridItem> generalizationList = new ArrayList<GridItem>();
        generalizationTitles = new String[]{getString(R.string.tuition),
                getString(R.string.acceptance_rate), getString(R.string.student_number),
                getString(R.string.teacher_student_rate), getString(R.string.course),
                getString(R.string.international_rate), getString(R.string.colorded_people),
                getString(R.string.senior_teacher)};
        // Must list values in the same order as generalizationTitles.
        String[] subTitles = new String[]{
                info.tuition_max,
                ratioPercent(info.admission_enroll_ratio),
                info.student_num,
                info.teacher_student_ratio,
                info.ap_count,
                ratioPercent(info.international_ratio),
                ratioPercent(info.quality.color_ratio),
                ratioPercent(info.advanced_teacher_ratio),
        };

        // Eight items, one per icon, each pairing an icon, a title and the subtitle at the same
        // index.
        for (int i = 0; i < generalizationIcons.length; i++) {
            GridItem griditem = new GridItem(generalizationIcons[i], generalizationTitles[i], subTitles[i]);
            generalizationList.add(griditem);
        }

        generalizationAdapter = new FacilityAdapter(context, generalizationList);
        generalizationGrid.setAdapter(generalizationAdapter);


        //学校的科研设施展示
        int[] facilityIds = new int[]{4, 5, 6, 9, 8, 2, 3};
        // facilityIds above maps each icon position to a server facility id: for example, the
        // first icon pairs with id 4 and the fourth with id 9. This map keys the school's
        // facilities by id, with their count as text; a repeated id keeps its last count.
        Map<Integer, String> facilityMap = new HashMap<Integer, String>();
        List<SchoolDetailInfo.Facility> facilityList = info.facilities;
        for (int i = 0; i < facilityList.size(); i++) {
            SchoolDetailInfo.Facility facility = facilityList.get(i);
            facilityMap.put(facility.id, "" + facility.num);
        }
        List<GridItem> lists = new ArrayList<GridItem>();
        // Only facilities reported with a count above zero are shown, in icon order. For example,
        // facilities id 4 with num 2 and id 9 with num 0 yield one item: the first icon and title
        // with subtitle "2". Reads facilityTitles, which showDefaultItems has already filled.
        for (int j = 0; j < facilityIcons.length; ++j) {
            String count = facilityMap.get(facilityIds[j]);
            if (!TextUtils.isEmpty(count) && Integer.valueOf(count) > 0) {
                lists.add(new GridItem(facilityIcons[j], facilityTitles[j], count));
            }
        }
        facilityAdapter = new FacilityAdapter(context, lists);
        facilityGrid.setAdapter(facilityAdapter);


        //学校的课程活动展示
        List<ClassActivity> classActivityList = new ArrayList<ClassActivity>();
        // Each course group becomes one entry holding its items' English titles in server order.
        // All three groups are added, in the order AP, sport, extracurricular, even when a list is
        // empty; an empty list gives an entry with a zero-length array.
        List<SchoolDetailInfo.ApCourse> mApCourseList = info.courses.mApCourseList;
        String[] apCourses = new String[mApCourseList.size()];
        for (int m = 0; m < mApCourseList.size(); m++) {
            apCourses[m] = mApCourseList.get(m).course_title_en;
        }
        classActivityList.add(new ClassActivity("AP课程", apCourses));


        List<SchoolDetailInfo.SportCourse> mSportCourseList = info.courses.mSportCourseList;
        String[] sportCourses = new String[mSportCourseList.size()];
        for (int m = 0; m < mSportCourseList.size(); m++) {
            sportCourses[m] = mSportCourseList.get(m).sport_title_en;
        }
        classActivityList.add(new ClassActivity("体育课程", sportCourses));


        List<SchoolDetailInfo.ActivityCourse> mActivityCourseList = info.courses.mActivityCourseList;
        String[] activities = new String[mActivityCourseList.size()];
        for (int m = 0; m < mActivityCourseList.size(); m++) {
            activities[m] = mActivityCourseList.get(m).activity_title_en;
        }
        classActivityList.add(new ClassActivity("课外课程", activities));

        classActivityAdapter = new ClassActivityAdapter(context, classActivityList);
        // The local list declared above shadows the field of the same name, so this. is needed to
        // reach the list view.
        this.classActivityList.setAdapter(classActivityAdapter);
    }

    /**
     * Fills both grids with icons and titles only, so the page has content before the load
     * answers. This is also the only place that sets facilityTitles, which bindSchoolInfo reads by
     * index.
     */
    private void showDefaultItems() {
        List<GridItem> generalizationList = new ArrayList<GridItem>();
        generalizationTitles = new String[]{getString(R.string.tuition),
                getString(R.string.acceptance_rate), getString(R.string.student_number),
                getString(R.string.teacher_student_rate), getString(R.string.course),
                getString(R.string.international_rate), getString(R.string.colorded_people),
                getString(R.string.senior_teacher)};
        for (int i = 0; i < generalizationIcons.length; i++) {
            GridItem griditem = new GridItem(generalizationIcons[i], generalizationTitles[i]);
            generalizationList.add(griditem);
        }
        generalizationAdapter = new FacilityAdapter(context, generalizationList);
        generalizationGrid.setAdapter(generalizationAdapter);

        List<GridItem> facilitylist = new ArrayList<GridItem>();
        facilityTitles = new String[]{getString(R.string.library),
                getString(R.string.dormitory), getString(R.string.game_room),
                getString(R.string.laundy_room), getString(R.string.lobby_room),
                getString(R.string.playground), getString(R.string.science_facility)};
        for (int j = 0; j < facilityIcons.length; ++j) {
            facilitylist.add(new GridItem(facilityIcons[j], facilityTitles[j]));
        }
        facilityAdapter = new FacilityAdapter(context, facilitylist);
        facilityGrid.setAdapter(facilityAdapter);
    }

    /**
     * The result is bound straight into the views, unless the fragment has left its activity in
     * the meantime. An error leaves the placeholder grids in place.
     */
    private void loadSchoolDetail() {
        //加载学校的概况
        DataLoader.getInstance().loadSchoolDetail(
                Integer.valueOf(SchoolDetailActivity.schoolId), 1,
                new DataLoader.Callback<SchoolDetailInfo>() {

                    @Override
                    public void onSuccess(SchoolDetailInfo result) {
                        // Beyond skipping the update, the check matters because bindSchoolInfo
                        // calls getString, which throws IllegalStateException once the fragment is
                        // no longer attached.
                        if (isAdded()) {
                            bindSchoolInfo(result);
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {

                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request starts only after onCreateView has installed the placeholders and set
        // facilityTitles, both of which bindSchoolInfo relies on.
        loadSchoolDetail();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adapters built later get the application context rather than the activity itself.
        context = getActivity().getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_introduce, container, false);
        initViews(view);

        //先展示默认的列表项
        showDefaultItems();
        return view;
    }
}
