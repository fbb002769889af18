/*
 * Shows one school's detail page. onCreate reads the school id from the launching intent, shows
 * the loading state, builds a four-tab pager of fragments, then requests the school detail from
 * DataLoader. On success it hides the placeholder image and stores the result. It then passes the
 * result to each registered SchoolDataListener and fills the header text and tags. Last, it builds
 * a cover-photo pager whose footer shows the current picture number out of the total. Listeners
 * registered after the response arrives are not called, but they can read the stored result
 * through getSchoolDetailInfo.
 */
package com.dradato.overseasstudy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dradato.overseasstudy.R;
import com.dradato.overseasstudy.listener.SchoolDataListener;
import com.dradato.overseasstudy.model.SchoolDetailInfo;
import com.dradato.overseasstudy.net.DataLoader;
import com.dradato.overseasstudy.ui.adapter.TabPagerAdapter;
import com.dradato.overseasstudy.ui.fragment.EntranceFragment;
import com.dradato.overseasstudy.ui.fragment.SchoolIntroduceFragment;
import com.dradato.overseasstudy.ui.fragment.ServiceOrganizationFragment;
import com.dradato.overseasstudy.ui.fragment.SurroundFragment;
import com.dradato.overseasstudy.ui.widget.NoScrollViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SchoolDetailActivity extends ActivityBase {

    /**
     * Static, so every instance shares it, and each onCreate overwrites it from the intent. It
     * must hold a decimal integer string, because loadData parses it with Integer.valueOf.
     */
    public static String schoolId = "";

    private ImageView iv_occupy;
    private TextView tv_footer, tv_name, tv_name_en, tv_state, tv_recommended, tv_sex, tv_boarding, tv_summer;
    private TextView tv_title;

    private TabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    private TabPagerAdapter mPagerAdapter;

    private ViewPager cover_pager;

    /**
     * Stays null until the detail request succeeds.
     */
    private SchoolDetailInfo mSchoolDetailInfo = null;
    /**
     * The number of cover pictures. The page-change listener reads it to build the footer counter.
     */
    private int total = 0;

    /**
     * Each listener is called in registration order from onSuccess. Nothing here removes entries.
     */
    private List<SchoolDataListener> mListeners = new ArrayList<>();

    /**
     * A null intent leaves schoolId at whatever value a previous instance set.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            schoolId = intent.getStringExtra("schoolId");
        }
    }

    private void initTab() {
        mPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // With four pages and a limit of 3, every other page is within reach of the current one,
        // so once created no tab fragment is torn down when switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        List<Fragment> fragments = new ArrayList<Fragment>();
        List<String> titles = new ArrayList<>();

        fragments.add(new SchoolIntroduceFragment());
        titles.add(getString(R.string.tab_introduce));

        fragments.add(new EntranceFragment());
        titles.add(getString(R.string.tab_entrance));

        fragments.add(new SurroundFragment());
        titles.add(getString(R.string.tab_surround));

        fragments.add(new ServiceOrganizationFragment());
        titles.add(getString(R.string.tab_service_organization));

        // Fragments and titles are paired by index, so the two lists must be filled in the same
        // order.
        mPagerAdapter.setData(fragments, titles);
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        cover_pager = (ViewPager) findViewById(R.id.cover_pager);
        iv_occupy = (ImageView) findViewById(R.id.iv_occupy);

        tv_footer = (TextView) findViewById(R.id.tv_footer);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name_en = (TextView) findViewById(R.id.tv_name_en);
        tv_state = (TextView) findViewById(R.id.tv_state);
        tv_recommended = (TextView) findViewById(R.id.tv_recommended);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_boarding = (TextView) findViewById(R.id.tv_boarding);
        tv_summer = (TextView) findViewById(R.id.tv_summer);

        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        mViewPager.setNoScroll(false);

        // initTab uses mTabLayout and mViewPager, so they must be looked up before this call.
        initTab();
    }

    private void loadData() {
        // onError only hides the loading state. The placeholder image stays visible and the header
        // stays empty.
        DataLoader.getInstance().loadSchoolDetail(Integer.valueOf(schoolId), 1, new DataLoader.Callback<SchoolDetailInfo>() {

            @Override
            public void onError(VolleyError error) {
                hideLoading();
            }

            @Override
            public void onSuccess(SchoolDetailInfo obj) {

                // The loaded cover pager replaces the placeholder image.
                iv_occupy.setVisibility(View.GONE);
                mSchoolDetailInfo = obj;

                // Listeners get the data before the header views are filled.
                for (SchoolDataListener listener : mListeners) {
                    listener.onSchoolDetailLoaded(obj);
                }

                setData(obj);

                hideLoading();

            }
        });
    }


    private void setData(SchoolDetailInfo info) {
        tv_title.setText(info.title);
        tv_name.setText(info.title);
        tv_name_en.setText(info.title_en);
        // Shown as state and city joined by a dash, for example "CA-Los Angeles".
        tv_state.setText(info.state + "-" + info.city);

        // The score is formatted into the resource string's format pattern.
        String mRecommend = String.format(getString(R.string.megoal_recommend_value), info.score);
        tv_recommended.setText(mRecommend);
        tv_sex.setText(info.sex_title);

        // Only an exact match on this title gets the girl tag background. Any other value, null
        // included, gets the boy background.
        if ("女校".equals(info.sex_title)) {
            tv_sex.setBackgroundResource(R.drawable.bg_tag_girl);
        } else {
            tv_sex.setBackgroundResource(R.drawable.bg_tag_boy);
        }

        tv_boarding.setText(info.boarding_title);

        // Only an exact match on this title gets the day-school background. Every other value gets
        // the boarding background.
        if ("走读".equals(info.boarding_title)) {
            tv_boarding.setBackgroundResource(R.drawable.bg_tag_day_school);
        } else {
            tv_boarding.setBackgroundResource(R.drawable.bg_tag_boarding);
        }

        // The summer tag is visible only when has_summer_school equals this literal. Null or any
        // other value hides it.
        if ("是".equals(info.has_summer_school)) {
            tv_summer.setText("夏校");
            tv_summer.setVisibility(View.VISIBLE);
        } else {
            tv_summer.setVisibility(View.GONE);
        }


        // pics must be non-null. An empty array gives total 0, an empty pager and a footer of
        // "图片1/0".
        total = info.pics.length;
        List<View> coverViews = new ArrayList<View>();
        List<String> coverUrls = new ArrayList<>();

        for (int i = 0; i < info.pics.length; i++) {
            coverUrls.add(info.pics[i]);
            // One inflated view per URL, at the same index, so PhotoPagerAdapter can pair them by
            // position.
            View coverView = getLayoutInflater().inflate(R.layout.item_school_cover, null);
            coverViews.add(coverView);
        }

        PhotoPagerAdapter adapter = new PhotoPagerAdapter(this, coverViews, coverUrls);

        cover_pager.setAdapter(adapter);

        // Each page selection rewrites the footer. For example, with 5 pictures, selecting index 2
        // shows "图片3/5". File.separator supplies the slash.
        cover_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                tv_footer.setText("图片" + (i + 1) + File.separator + total);
            }
        });


        // onPageSelected does not fire for the first page on its own, so the footer starts at
        // picture 1 here.
        tv_footer.setText("图片1" + File.separator + total);
    }

    /**
     * Returns null until the detail request has succeeded.
     */
    public SchoolDetailInfo getSchoolDetailInfo() {
        return mSchoolDetailInfo;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_school_detail);

        // The order matters. schoolId must be read before loadData uses it, and initView must bind
        // the views before onSuccess writes to them.
        handleIntent(getIntent());
        showLoading();
        initView();
        loadData();

    }

    /**
     * Adds the listener without checking for duplicates, so one added twice is called twice.
     */
    public void setSchoolDataListener(SchoolDataListener listener) {
        mListeners.add(listener);
    }

    /**
     * Pairs the pre-inflated views with URLs by position instead of inflating per page. Each time
     * a page is instantiated, Glide loads its URL into that view's iv_cover, caches on disk, and
     * shows a default icon meanwhile.
     */
    class PhotoPagerAdapter extends PagerAdapter {

        private Context context;
        private List<String> coverUrls;
        private List<View> coverViews;

        public PhotoPagerAdapter(Context context, List<View> coverViews, List<String> coverUrls) {
            this.context = context;
            this.coverViews = coverViews;
            this.coverUrls = coverUrls;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View coverView = coverViews.get(position);
            ImageView coverImage = (ImageView) coverView.findViewById(R.id.iv_cover);
            Glide.with(context).load(coverUrls.get(position)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_default).into(coverImage);
            container.addView(coverView);
            return coverView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Guards against a position beyond the view list before removing the view.
            if (coverViews.size() > position)
                container.removeView(coverViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity comparison is enough.
            return view == object;
        }

        @Override
        public int getCount() {
            return coverViews.size();
        }
    }
}
