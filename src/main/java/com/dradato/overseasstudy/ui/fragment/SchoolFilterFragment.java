/*
 * Lets the user pick school search filters and keeps the picks in class-level lists and strings.
 * onCreate clears that shared state. onCreateView finds the views, writes the default range
 * titles, routes the buttons to onClick, styles the five range bars, and then gives the bars their
 * bounds and listeners. A button click toggles the tapped button, clears the buttons it conflicts
 * with, and rebuilds that group's list from the button states. A range bar's listener updates its
 * min, max and title texts and stores the range as "min~max"; because these fields are static,
 * every instance of this fragment reads and writes the same state.
 */
package com.dradato.overseasstudy.ui.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dradato.overseasstudy.R;
import com.guesthouser.ghrangeseekbar.GHRangeSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校筛选
 */
public class SchoolFilterFragment extends BaseFragment implements View.OnClickListener {

    //填充筛选结果(public与static)
    public static List<String> schoolTypes = new ArrayList<String>();
    public static List<String> accommodationTypes = new ArrayList<String>();
    public static List<String> religionTypes = new ArrayList<String>();
    public static List<String> gradeTypes = new ArrayList<String>();
    public static List<String> summerSchoolTypes = new ArrayList<String>();

    /**
     * Each range is the bar's min and max joined by "~", for example "5000~20000". It is empty
     * after resetFilters until that bar's listener first fires, so an untouched bar leaves an
     * empty string.
     */
    public static String costRange;
    public static String teacherStudentRatioRange;
    public static String studentNumberRange;
    public static String apRange;
    public static String internationalRatioRange;

    /**
     * Four groups each have a "none" button that conflicts with the group's other buttons. The
     * grade group has no "none" button, and its buttons toggle independently.
     */
    Button schoolNoneButton, boySchoolButton, girlSchoolButton, mixSchoolButton;
    Button accommodationNoneButton, readButton, boardingFiveButton, boardingSevenButton;
    Button religionNoneButton, noReligionButton, catholicismButton, christianButton;
    Button primaryGradeButton, juniorGradeButton, highGradeButton;
    Button summerSchoolNoneButton, summerSchoolButton, noSummerSchoolButton;

    /**
     * setupRangeSeekBars gives each bar its bounds, which must match the default titles written in
     * onCreateView.
     */
    GHRangeSeekBar costSeekBar;
    GHRangeSeekBar teacherStudentRatioSeekBar;
    GHRangeSeekBar studentNumberSeekBar;
    GHRangeSeekBar apSeekBar;
    GHRangeSeekBar internationalRatioSeekBar;

    /**
     * Min and max labels per bar, written only from the bars' change listeners.
     */
    TextView costMinText, costMaxText;
    TextView teacherStudentRatioMinText, teacherStudentRatioMaxText;
    TextView studentNumberMinText, studentNumberMaxText;
    TextView apMinText, apMaxText;
    TextView internationalRatioMinText, internationalRatioMaxText;

    /**
     * Each title shows the field name plus the current range; onCreateView sets the starting text
     * and the listeners replace it.
     */
    TextView costTitleText, teacherStudentRatioTitleText, studentNumberTitleText, apTitleText, internationalRatioTitleText;

    /**
     * 刷新界面
     */
    @Override
    public void refresh() {

    }

    /**
     * 按钮：互斥条件(none)
     *
     * @param noneButton  互斥按钮
     * @param otherButton 其他按钮(可置空)
     */
    public void toggleExclusive(Button noneButton, List<Button> otherButton) {
        // The first argument is the tapped button, not always a "none" button. Its state flips,
        // and then every button in the list is deselected. For example, tapping boy school passes
        // only the school "none" button, so boy is selected and "none" is cleared; tapping school
        // "none" clears boy, girl and mix.
        if (noneButton.isSelected()) {
            noneButton.setSelected(false);
        } else {
            noneButton.setSelected(true);
        }

        // A null list skips the clearing step; the grade buttons use this so each one toggles on
        // its own.
        if (otherButton != null) {
            for (Button otherBt : otherButton) {
                // Other buttons are cleared whether the tapped button was just turned on or off,
                // so turning "none" off leaves its whole group unselected.
                otherBt.setSelected(false);
            }
        }
    }

    /**
     * 按钮：List<Button>封装（方便toggleExclusive中使用）
     */
    public List<Button> toButtonList(Button button1, Button button2, Button button3) {
        // Null arguments are dropped, so callers pass one real button and two nulls to get a
        // one-element list. A new list is built on every call.
        List<Button> getList = new ArrayList<Button>();
        if (button1 != null) {
            getList.add(button1);
        }
        if (button2 != null) {
            getList.add(button2);
        }
        if (button3 != null) {
            getList.add(button3);
        }
        return getList;
    }

    /**
     * 滚动条：统一设置
     */
    public void initSeekBars(List<GHRangeSeekBar> seekBarList) {
        // Every bar in the list gets the same style, so the order the caller adds them in has no
        // effect. Bounds and listeners are set later, in setupRangeSeekBars.
        for (GHRangeSeekBar seekBar : seekBarList) {
            seekBar.setmValueType(GHRangeSeekBar.ValueTypes.LINEAR);
            seekBar.setmValueType(GHRangeSeekBar.ValueTypes.DISCRETE);
            seekBar.setNotifyWhileDragging(true);

            // Colors are read through getActivity(), so this must run while the fragment is
            // attached, as it does when called from onCreateView.
            seekBar.setLineBgColor(getActivity().getApplicationContext().getResources().getColor(R.color.transparent_1));               //默认背景颜色
            seekBar.setLineHighlightedColor(getActivity().getApplicationContext().getResources().getColor(R.color.footer_active));      //选中区域颜色

            // The thumb bitmap is decoded again for each bar from the fragment's resources.
            seekBar.setThumbImage(BitmapFactory.decodeResource(this.getResources(), R.drawable.sel_nor));     //滑块图片
            seekBar.setLineHeight(5);               //整体高度
        }
    }

    /**
     * 重置筛选条件
     */
    public void resetFilters() {
        // Clears the shared lists and blanks the range strings so no picks from an earlier
        // instance remain. Only the static state changes; buttons and bars are left alone, which
        // lets onCreate call this before any view exists.
        schoolTypes.clear();
        accommodationTypes.clear();
        religionTypes.clear();
        gradeTypes.clear();
        summerSchoolTypes.clear();
        costRange = "";
        teacherStudentRatioRange = "";
        studentNumberRange = "";
        apRange = "";
        internationalRatioRange = "";
    }

    /**
     * 搜集学校类型筛选条件
     */
    public void collectSchoolTypes() {
        // The list is rebuilt from scratch on each call, so it always mirrors the current button
        // states. While "none" is selected the list stays empty; otherwise each selected button
        // adds its code in button order, so boy and mix selected give ["1", "3"].
        schoolTypes.clear();
        if (!schoolNoneButton.isSelected()) {
            if (boySchoolButton.isSelected()) {
                schoolTypes.add("1");
            }
            if (girlSchoolButton.isSelected()) {
                schoolTypes.add("2");
            }
            if (mixSchoolButton.isSelected()) {
                schoolTypes.add("3");
            }
        }
    }

    /**
     * 搜集住宿类型筛选条件
     */
    public void collectAccommodationTypes() {
        // Follows the same pattern as the school group: empty while "none" is selected, otherwise
        // one code per selected button in button order. The third button adds "4", so read plus
        // boardingSeven gives ["1", "4"].
        accommodationTypes.clear();
        if (!accommodationNoneButton.isSelected()) {
            if (readButton.isSelected()) {
                accommodationTypes.add("1");
            }
            if (boardingFiveButton.isSelected()) {
                accommodationTypes.add("2");
            }
            if (boardingSevenButton.isSelected()) {
                accommodationTypes.add("4");
            }
        }
    }

    /**
     * 搜集宗教类型筛选条件
     */
    public void collectReligionTypes() {
        // Cleared first and left empty while "none" is selected; otherwise one code per selected
        // button, so catholicism alone gives ["2"] and all three give ["1", "2", "3"].
        religionTypes.clear();
        if (!religionNoneButton.isSelected()) {
            if (noReligionButton.isSelected()) {
                religionTypes.add("1");
            }
            if (catholicismButton.isSelected()) {
                religionTypes.add("2");
            }
            if (christianButton.isSelected()) {
                religionTypes.add("3");
            }
        }
    }

    /**
     * 搜集年级类型筛选条件
     */
    public void collectGradeTypes() {
        // No "none" button guards this group, so the list holds one grade span per selected button
        // and is empty when none is picked. Primary and high selected give ["1~7", "11~14"].
        gradeTypes.clear();
        if (primaryGradeButton.isSelected()) {
            gradeTypes.add("1~7");
        }
        if (juniorGradeButton.isSelected()) {
            gradeTypes.add("8~10");
        }
        if (highGradeButton.isSelected()) {
            gradeTypes.add("11~14");
        }
    }

    /**
     * 搜集暑校类型筛选条件
     */
    public void collectSummerSchoolTypes() {
        // Empty while the group's "none" button is selected; otherwise "是" and/or "否" are added.
        // Both can be present at once, because tapping one of these two buttons clears only "none"
        // and not the other.
        summerSchoolTypes.clear();
        if (!summerSchoolNoneButton.isSelected()) {
            if (summerSchoolButton.isSelected()) {
                summerSchoolTypes.add("是");
            }
            if (noSummerSchoolButton.isSelected()) {
                summerSchoolTypes.add("否");
            }
        }
    }

    /**
     * 范围条件筛选合集
     */
    public void setupRangeSeekBars() {

        // These bounds must match the default titles set in onCreateView, because a title only
        // changes once its listener fires.
        costSeekBar.setRangeValues(0, 200000);                   //总费用
        teacherStudentRatioSeekBar.setRangeValues(1, 100);       //师生比
        studentNumberSeekBar.setRangeValues(100, 10000);         //学生人数
        apSeekBar.setRangeValues(10, 100);                       //AP课程比例
        internationalRatioSeekBar.setRangeValues(1, 80);              //国际生比例

        // Each listener sets the bar's min and max labels, rebuilds its title from the string
        // resource and the new values, and stores the range. For example, moving the cost bar to
        // 5000 and 20000 gives the title suffix "(5000 - 20000)" and costRange "5000~20000".
        costSeekBar.setOnRangeSeekBarChangeListener(new GHRangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(GHRangeSeekBar seekBar, Object minValue, Object maxValue) {
                costMinText.setText(minValue.toString());
                costMaxText.setText(maxValue.toString());
                // The title string comes through getActivity(), so a callback while the fragment
                // is detached fails here.
                costTitleText.setText(getActivity().getApplicationContext().getResources().getString(R.string.total_cost) + "(" + minValue.toString() + " - " + maxValue.toString() + ")");
                costRange = minValue.toString() + "~" + maxValue.toString();
            }
        });
        teacherStudentRatioSeekBar.setOnRangeSeekBarChangeListener(new GHRangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(GHRangeSeekBar seekBar, Object minValue, Object maxValue) {
                teacherStudentRatioMinText.setText(minValue.toString());
                teacherStudentRatioMaxText.setText(maxValue.toString());
                teacherStudentRatioTitleText.setText(getActivity().getApplicationContext().getResources().getString(R.string.ratio_teachers_students) + "(" + minValue.toString() + " - " + maxValue.toString() + ")");
                teacherStudentRatioRange = minValue.toString() + "~" + maxValue.toString();
            }
        });
        studentNumberSeekBar.setOnRangeSeekBarChangeListener(new GHRangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(GHRangeSeekBar seekBar, Object minValue, Object maxValue) {
                studentNumberMinText.setText(minValue.toString());
                studentNumberMaxText.setText(maxValue.toString());
                studentNumberTitleText.setText(getActivity().getApplicationContext().getResources().getString(R.string.student_number_text) + "(" + minValue.toString() + " - " + maxValue.toString() + ")");
                studentNumberRange = minValue.toString() + "~" + maxValue.toString();
            }
        });
        apSeekBar.setOnRangeSeekBarChangeListener(new GHRangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(GHRangeSeekBar seekBar, Object minValue, Object maxValue) {
                apMinText.setText(minValue.toString());
                apMaxText.setText(maxValue.toString());
                apTitleText.setText(getActivity().getApplicationContext().getResources().getString(R.string.ap_course) + "(" + minValue.toString() + " - " + maxValue.toString() + ")");
                apRange = minValue.toString() + "~" + maxValue.toString();
            }
        });
        internationalRatioSeekBar.setOnRangeSeekBarChangeListener(new GHRangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(GHRangeSeekBar seekBar, Object minValue, Object maxValue) {
                // Only the shown texts carry a percent sign. For 10 and 30 the labels read "10%"
                // and "30%", and the title ends "(10% - 30%)", but internationalRatioRange is
                // stored as "10~30".
                internationalRatioMinText.setText(minValue.toString() + "%");
                internationalRatioMaxText.setText(maxValue.toString() + "%");
                internationalRatioTitleText.setText(getActivity().getApplicationContext().getResources().getString(R.string.international_students_ratio) + "(" + minValue.toString() + "% - " + maxValue.toString() + "%)");
                internationalRatioRange = minValue.toString() + "~" + maxValue.toString();
            }
        });
    }

    /**
     * 绑定点击监听事件
     */
    public void bindClickListeners() {
        // Every filter button routes to this fragment's onClick, which picks the action by view
        // id. The range bars are wired separately, in setupRangeSeekBars.
        schoolNoneButton.setOnClickListener(this);
        boySchoolButton.setOnClickListener(this);
        girlSchoolButton.setOnClickListener(this);
        mixSchoolButton.setOnClickListener(this);

        accommodationNoneButton.setOnClickListener(this);
        readButton.setOnClickListener(this);
        boardingFiveButton.setOnClickListener(this);
        boardingSevenButton.setOnClickListener(this);

        religionNoneButton.setOnClickListener(this);
        noReligionButton.setOnClickListener(this);
        catholicismButton.setOnClickListener(this);
        christianButton.setOnClickListener(this);

        primaryGradeButton.setOnClickListener(this);
        juniorGradeButton.setOnClickListener(this);
        highGradeButton.setOnClickListener(this);

        summerSchoolNoneButton.setOnClickListener(this);
        summerSchoolButton.setOnClickListener(this);
        noSummerSchoolButton.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before any view exists, so each new fragment starts with empty picks even though
        // the fields are static and hold the previous instance's values.
        resetFilters();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views must all be found before the title, listener and bar setup below use them; a
        // missing id would fail at its first use.
        View mContainer = inflater.inflate(R.layout.fragment_filter_search, container, false);

        /*
         * 查找控件
         */
        schoolNoneButton = (Button)mContainer.findViewById(R.id.school_none);
        boySchoolButton = (Button) mContainer.findViewById(R.id.boy_school);
        girlSchoolButton = (Button) mContainer.findViewById(R.id.girl_school);
        mixSchoolButton = (Button) mContainer.findViewById(R.id.mix_school);

        accommodationNoneButton = (Button) mContainer.findViewById(R.id.accommodation_none);
        readButton = (Button) mContainer.findViewById(R.id.read);
        boardingFiveButton = (Button) mContainer.findViewById(R.id.boarding_five);
        boardingSevenButton = (Button) mContainer.findViewById(R.id.boarding_seven);

        religionNoneButton = (Button) mContainer.findViewById(R.id.religion_none);
        noReligionButton = (Button) mContainer.findViewById(R.id.no_religion);
        catholicismButton = (Button) mContainer.findViewById(R.id.catholicism_religion);
        christianButton = (Button) mContainer.findViewById(R.id.christian_religion);

        primaryGradeButton = (Button) mContainer.findViewById(R.id.primary_grade);
        juniorGradeButton = (Button) mContainer.findViewById(R.id.junior_grade);
        highGradeButton = (Button) mContainer.findViewById(R.id.high_grade);

        summerSchoolNoneButton = (Button) mContainer.findViewById(R.id.summer_school_none);
        summerSchoolButton = (Button) mContainer.findViewById(R.id.summer_school);
        noSummerSchoolButton = (Button) mContainer.findViewById(R.id.no_summer_school);

        costSeekBar = (GHRangeSeekBar) mContainer.findViewById(R.id.costSeekBar);
        teacherStudentRatioSeekBar = (GHRangeSeekBar) mContainer.findViewById(R.id.teaSuRaSeekBar);
        studentNumberSeekBar = (GHRangeSeekBar) mContainer.findViewById(R.id.stuNumSeekBar);
        apSeekBar = (GHRangeSeekBar) mContainer.findViewById(R.id.apSeekBar);
        internationalRatioSeekBar = (GHRangeSeekBar) mContainer.findViewById(R.id.interRaSeekBar);

        costMinText = (TextView) mContainer.findViewById(R.id.costMin);
        costMaxText = (TextView) mContainer.findViewById(R.id.costMax);
        teacherStudentRatioMinText = (TextView) mContainer.findViewById(R.id.teaSuRaMin);
        teacherStudentRatioMaxText = (TextView) mContainer.findViewById(R.id.teaSuRaMax);
        studentNumberMinText = (TextView) mContainer.findViewById(R.id.stuNumMin);
        studentNumberMaxText = (TextView) mContainer.findViewById(R.id.stuNumMax);
        apMinText = (TextView) mContainer.findViewById(R.id.apMin);
        apMaxText = (TextView) mContainer.findViewById(R.id.apMax);
        internationalRatioMinText = (TextView) mContainer.findViewById(R.id.interRaMin);
        internationalRatioMaxText = (TextView) mContainer.findViewById(R.id.interRaMax);

        costTitleText = (TextView) mContainer.findViewById(R.id.costText);
        teacherStudentRatioTitleText = (TextView) mContainer.findViewById(R.id.teaStuRaText);
        studentNumberTitleText = (TextView) mContainer.findViewById(R.id.stuNumText);
        apTitleText = (TextView) mContainer.findViewById(R.id.apText);
        internationalRatioTitleText = (TextView) mContainer.findViewById(R.id.interRaText);

        /*
         * 初始化界面
         */
        costTitleText.setText(getActivity().getApplicationContext().getResources().getString(R.string.total_cost) + "(0 - 200000)");
        // These default titles hard-code each bar's full bounds and hold until the user moves that
        // bar, so they must stay in step with the values passed to setRangeValues.
        teacherStudentRatioTitleText.setText(getActivity().getApplicationContext().getResources().getString(R.string.ratio_teachers_students) + "(1 - 100)");
        studentNumberTitleText.setText(getActivity().getApplicationContext().getResources().getString(R.string.student_number_text) + "(100 - 10000)");
        apTitleText.setText(getActivity().getApplicationContext().getResources().getString(R.string.ap_course) + "(10 - 100)");
        internationalRatioTitleText.setText(getActivity().getApplicationContext().getResources().getString(R.string.international_students_ratio) + "(1% - 80%)");

        /***
         * 绑定点击监听事件
         */
        bindClickListeners();

        /*
         * 定义滚动轴
         */
        List<GHRangeSeekBar> seekBarList = new ArrayList<GHRangeSeekBar>();
        // The order of this list has no effect, since initSeekBars styles every bar the same way.
        seekBarList.add(teacherStudentRatioSeekBar);
        seekBarList.add(costSeekBar);
        seekBarList.add(studentNumberSeekBar);
        seekBarList.add(apSeekBar);
        seekBarList.add(internationalRatioSeekBar);

        /*
         * 初始化滚动轴
         */
        initSeekBars(seekBarList);

        /*
         * 设置范围筛选条件
         */
        setupRangeSeekBars();

        // The range strings stay empty until a bar is moved, so the default bounds shown in the
        // titles are never stored as a range.
        return mContainer;
    }

    @Override
    public void onClick(View v) {
        // Each case toggles first and then collects, because the collect method reads the button
        // states the toggle has just changed. Swapping the two would store the state from before
        // the tap. Only the tapped button's own group list is rebuilt.
        switch (v.getId()) {

            //学校性别
            case R.id.school_none:
                // Tapping a "none" button clears the group's other three buttons. Tapping any
                // other button clears only "none", so several real choices can be selected
                // together.
                toggleExclusive(schoolNoneButton, toButtonList(boySchoolButton, girlSchoolButton, mixSchoolButton));
                collectSchoolTypes();                   //调用学校类型搜集筛选条件
                break;
            case R.id.boy_school:
                toggleExclusive(boySchoolButton, toButtonList(schoolNoneButton, null, null));
                collectSchoolTypes();                   //调用学校类型搜集筛选条件
                break;
            case R.id.girl_school:
                toggleExclusive(girlSchoolButton, toButtonList(schoolNoneButton, null, null));
                collectSchoolTypes();                   //调用学校类型搜集筛选条件
                break;
            case R.id.mix_school:
                toggleExclusive(mixSchoolButton, toButtonList(schoolNoneButton, null, null));
                collectSchoolTypes();                   //调用学校类型搜集筛选条件
                break;

            //住宿情况
            case R.id.accommodation_none:
                toggleExclusive(accommodationNoneButton, toButtonList(readButton, boardingFiveButton, boardingSevenButton));
                collectAccommodationTypes();            //调用住宿条件搜集筛选条件
                break;
            case R.id.read:
                toggleExclusive(readButton, toButtonList(accommodationNoneButton, null, null));
                collectAccommodationTypes();            //调用住宿条件搜集筛选条件
                break;
            case R.id.boarding_five:
                toggleExclusive(boardingFiveButton, toButtonList(accommodationNoneButton, null, null));
                collectAccommodationTypes();            //调用住宿条件搜集筛选条件
                break;
            case R.id.boarding_seven:
                toggleExclusive(boardingSevenButton, toButtonList(accommodationNoneButton, null, null));
                collectAccommodationTypes();            //调用住宿条件搜集筛选条件
                break;

            //宗教情况
            case R.id.religion_none:
                toggleExclusive(religionNoneButton, toButtonList(noReligionButton, catholicismButton, christianButton));
                collectReligionTypes();                 //调用宗教条件搜集筛选条件
                break;
            case R.id.no_religion:
                toggleExclusive(noReligionButton, toButtonList(religionNoneButton, null, null));
                collectReligionTypes();                 //调用宗教条件搜集筛选条件
                break;
            case R.id.catholicism_religion:
                toggleExclusive(catholicismButton, toButtonList(religionNoneButton, null, null));
                collectReligionTypes();                 //调用宗教条件搜集筛选条件
                break;
            case R.id.christian_religion:
                toggleExclusive(christianButton, toButtonList(religionNoneButton, null, null));
                collectReligionTypes();                 //调用宗教条件搜集筛选条件
                break;

            //年级类型
            case R.id.primary_grade:
                // Grade buttons pass null, so each one toggles alone and no grade choice clears
                // another.
                toggleExclusive(primaryGradeButton, null);
                collectGradeTypes();                    //调用年级条件搜集筛选条件
                break;
            case R.id.junior_grade:
                toggleExclusive(juniorGradeButton, null);
                collectGradeTypes();                    //调用年级条件搜集筛选条件
                break;
            case R.id.high_grade:
                toggleExclusive(highGradeButton, null);
                collectGradeTypes();                    //调用年级条件搜集筛选条件
                break;

            //暑校类型
            case R.id.summer_school_none:
                // The summer group has only two other choices, so the list's third slot is null
                // and is dropped.
                toggleExclusive(summerSchoolNoneButton, toButtonList(summerSchoolButton, noSummerSchoolButton, null));
                collectSummerSchoolTypes();             //调用暑校条件搜集筛选条件
                break;
            case R.id.summer_school:
                toggleExclusive(summerSchoolButton, toButtonList(summerSchoolNoneButton, null, null));
                collectSummerSchoolTypes();             //调用暑校条件搜集筛选条件
                break;
            case R.id.no_summer_school:
                toggleExclusive(noSummerSchoolButton, toButtonList(summerSchoolNoneButton, null, null));
                collectSummerSchoolTypes();             //调用暑校条件搜集筛选条件
                break;

            // Ids not listed above change no state.
            default:
                break;
        }
    }
}
