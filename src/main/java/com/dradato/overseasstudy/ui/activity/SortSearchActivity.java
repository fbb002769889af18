/*
 * Hosts three filter tabs and returns the user's choices to SchoolListActivity. The tab fragments
 * keep their selections in public static fields. onSearch gathers those fields into a new
 * FilterBean through getTranFilterBean, sets it as the result under FILTER_RESULT_CODE, and
 * finishes. Nothing passes through the fragments' instances, so the result reflects whatever the
 * static fields hold when the user searches.
 */
package com.dradato.overseasstudy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dradato.overseasstudy.R;
import com.dradato.overseasstudy.bean.FilterBean;
import com.dradato.overseasstudy.ui.adapter.TabPagerAdapter;
import com.dradato.overseasstudy.ui.fragment.IntelligentSortFragment;
import com.dradato.overseasstudy.ui.fragment.RegionSearchFragment;
import com.dradato.overseasstudy.ui.fragment.SchoolFilterFragment;

import java.util.ArrayList;
import java.util.List;

public class SortSearchActivity extends ActivityBase {


    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TabPagerAdapter mPagerAdapter;

    private TextView tv_title;

    /**
     * Static list cleared by initAllStatic on each onCreate. Nothing in this file reads it.
     */
    public static List<String> search = new ArrayList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_search);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("学校分类搜索");

        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        initTabLayout();
        initAllStatic();
    }


    /**
     * SchoolListActivity handles this result code by resetting to page 1 and reloading with the
     * bean.
     */
    public void onSearch(View view) {

        FilterBean filterBean = getTranFilterBean(new FilterBean());
        // "data" is the key SchoolListActivity reads the bean from.
        setResult(SchoolListActivity.FILTER_RESULT_CODE, new Intent().putExtra("data", filterBean));
        finish();
    }


    /*
    *初始化tab
     */
    private void initTabLayout() {
        mPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // All three tabs are created on each visit, so each fragment clears its static choices.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        List<Fragment> fragments = new ArrayList<Fragment>();
        List<String> titles = new ArrayList<>();

        fragments.add(new SchoolFilterFragment());
        titles.add(getString(R.string.tab_filter_search));

        fragments.add(new RegionSearchFragment());
        titles.add(getString(R.string.tab_region_search));

        fragments.add(new IntelligentSortFragment());
        titles.add(getString(R.string.tab_intelligent_sort));

        mPagerAdapter.setData(fragments, titles);
    }


    /*
    *获得筛选之后的搜索条件，转换成FilterBean
     */
    public FilterBean getTranFilterBean(FilterBean filterBean) {
        // regionBuffer entries are appended to selectedRegions before that list is set as the
        // search filter.
        RegionSearchFragment.selectedRegions.addAll(RegionSearchFragment.regionBuffer);
        filterBean.setSearch(RegionSearchFragment.selectedRegions);
        // The values come from static fragment state, which each fragment clears when created.
        filterBean.setOrder(IntelligentSortFragment.sortField);
        filterBean.setDescOrAsc(IntelligentSortFragment.sortOrder);
        // The list-valued fields are later joined into comma strings by
        // SchoolListActivity.getListString.
        filterBean.setSex_id(SchoolFilterFragment.schoolTypes);
        filterBean.setBoarding(SchoolFilterFragment.accommodationTypes);
        filterBean.setReligious(SchoolFilterFragment.religionTypes);
        filterBean.setGrade_ranges(SchoolFilterFragment.gradeTypes);
        filterBean.setHas_summer_school(SchoolFilterFragment.summerSchoolTypes);
        // The range fields are handed over as-is and sent unchanged as request parameters.
        filterBean.setTuition_max(SchoolFilterFragment.costRange);
        filterBean.setTeacher_student_ratio(SchoolFilterFragment.teacherStudentRatioRange);
        filterBean.setStudent_num(SchoolFilterFragment.studentNumberRange);
        filterBean.setAp_count(SchoolFilterFragment.apRange);
        filterBean.setInternational_ratio(SchoolFilterFragment.internationalRatioRange);

        return filterBean;
    }


    /**
     * Runs in onCreate after the tabs are built.
     */
    public void initAllStatic() {
        search.clear();
    }


}
