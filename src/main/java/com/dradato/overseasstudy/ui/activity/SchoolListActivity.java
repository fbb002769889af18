/*
 * Shows a paged school list titled by the intent's "title" extra. That title can pick a boarding
 * filter, and pages are fetched through DataLoader.loadSchoolSearch. After SortSearchActivity
 * returns a FilterBean, goSearch switches every later refresh and load-more to the filter
 * parameters. REFRESH_LOADMORE records whether the pending request replaces the list or appends to
 * it, and onLoad uses it to stop the matching XListView indicator. Pull-to-refresh and load-more
 * both run after a one-second delay and share mPageNum.
 */
package com.dradato.overseasstudy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dradato.overseasstudy.R;
import com.dradato.overseasstudy.bean.AllSchoolBean;
import com.dradato.overseasstudy.bean.FilterBean;
import com.dradato.overseasstudy.bean.RankingSchoolBean;
import com.dradato.overseasstudy.net.DataLoader;
import com.dradato.overseasstudy.ui.adapter.RankingSchoolAdapter;
import com.dradato.overseasstudy.util.Navigator;
import com.dradato.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SchoolListActivity extends ActivityBase implements RankingSchoolAdapter.OnItemClickListener, XListView.XListViewListener {

    /**
     * Passed when starting SortSearchActivity. onActivityResult checks only the result code, not
     * this request code.
     */
    public static final int FILTER_REQUEST_CODE = 0;
    /**
     * The result code with which SortSearchActivity returns the chosen filters.
     */
    public static final int FILTER_RESULT_CODE = 10;
    private TextView titleText;
    //排序按钮
    private TextView tv_sort_search;
    /**
     * Created in onCreate on the main thread, so the delayed refresh and load-more runnables run
     * there too.
     */
    private Handler mHandler;
    /**
     * 1-based page sent with each request. Refresh and a new filter reset it to 1, and load-more
     * increments it.
     */
    private int mPageNum = 1;
    RankingSchoolAdapter rankSchoolAdapter;
    private XListView xListView;
    Map<String, Object> params;

    String title;
    /**
     * Holds "REFRESH" or "LOADMORE". Each of onRefresh, onLoadMore and onActivityResult sets it
     * before its request.
     */
    private String REFRESH_LOADMORE = "REFRESH";


    /**
     * Stays "" until getDataFromServer matches one of the two boarding titles.
     */
    String boardingType = "";
    /**
     * Once a filter result arrives this stays true, so refresh and load-more keep using
     * filterBean.
     */
    boolean goSearch = false;
    FilterBean filterBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
        setContentView(R.layout.activity_school_list);
        titleText = (TextView) findViewById(R.id.titleText);
        // The list and its adapter must exist before getIntentData triggers the first request,
        // whose callback writes to them.
        initListView();
        getIntentData();
    }


    /*
    *xListView需要使用的一些方法
     */
    @Override
    public void onRefresh() {
        REFRESH_LOADMORE = "REFRESH";
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // The page is reset inside the runnable, after the one-second delay, so the
                // request built next asks for page 1.
                mPageNum = 1;
                Map<String, Object> params;
                if (!goSearch) {
                    params = getRequestMap();
                } else {
                    params = getFilterRequestMap(filterBean);
                }
                initListViewData(params);
            }
        }, 1000);
    }


    @Override
    public void onLoadMore() {
        REFRESH_LOADMORE = "LOADMORE";
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // For example, page 2 becomes 3. onError undoes this if the request fails.
                mPageNum++;
                Map<String, Object> params;
                if (!goSearch) {
                    params = getRequestMap();
                } else {
                    params = getFilterRequestMap(filterBean);
                }
                initListViewData(params);
            }
        }, 1000);
    }

    /**
     * Stops whichever indicator matches the request kind. Any value other than "REFRESH" stops
     * load-more.
     */
    private void onLoad() {
        if (REFRESH_LOADMORE.equals("REFRESH")) {
            xListView.stopRefresh();
        } else {
            xListView.stopLoadMore();
        }
    }


    /*
    *筛选
     */
    public void onFilter(View view) {
        // The chosen filters come back through onActivityResult.
        Navigator.startActivityForResult(this, SortSearchActivity.class, FILTER_REQUEST_CODE);
    }


    /*
   *解析action从后台拿数据
    */
    public void getDataFromServer(String action) {
        // Matched against the board_school and day_school titles. Any other title leaves
        // boardingType "", so boarding is sent empty.
        if (action.equals(getString(R.string.board_school))) {
            // The two codes are sent together as one comma-separated boarding value.
            boardingType = "2,4";
        } else if (action.equals(getString(R.string.day_school))) {
            boardingType = "1";
        }
        // The first call sends page 1, because mPageNum starts at 1.
        Map<String, Object> params = getRequestMap();
        initListViewData(params);
    }


    /*
   *初始化ListView
    */
    public void initListView() {
        xListView = (XListView) findViewById(R.id.xListView);
        xListView.setPullRefreshEnable(true);
        // Load-more stays off until a response has at least 10 hits.
        xListView.setPullLoadEnable(false);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);
        List<RankingSchoolBean.RankingSchool> rankingSchoolList = new ArrayList<>();
        // The adapter starts with an empty list that later responses replace or extend.
        rankSchoolAdapter = new RankingSchoolAdapter(this, getApplicationContext(), rankingSchoolList, this);
        xListView.setAdapter(rankSchoolAdapter);

    }


    public void initListViewData(Map<String, Object> params) {
        DataLoader.getInstance().loadSchoolSearch(params, new DataLoader.Callback<JSONObject>() {
            @Override
            public void onError(VolleyError error) {
                // A failed next page goes back, so that the next load-more asks for it again.
                if (REFRESH_LOADMORE.equals("LOADMORE")) {
                    mPageNum--;
                }
                onLoad();
            }

            @Override
            public void onSuccess(JSONObject obj) {
                if (!goSearch) {
                    // The title gets the server's total appended, for example "Title(37)".
                    // Filtered results use the generic school label instead of the intent title.
                    titleText.setText(title + "(" + obj.optJSONObject("data").optString("total") + ")");
                } else {
                    titleText.setText(getApplicationContext().getResources().getString(R.string.school) + "(" + obj.optJSONObject("data").optString("total") + ")");
                }
                // The total is compared as the string "0". A zero result clears the list and turns
                // off load-more.
                if (obj.optJSONObject("data").optString("total").equals("0")) {
                    xListView.setPullLoadEnable(false);
                    List<RankingSchoolBean.RankingSchool> nodata = new ArrayList<>();
                    rankSchoolAdapter.replaceSchools(nodata);
                    xListView.setSelection(0);
                    onLoad();
                } else {
                    Gson gson = new Gson();
                    AllSchoolBean allSchool = gson.fromJson(obj.toString(), AllSchoolBean.class);
                    // Fewer than 10 hits counts as the last page. For example, 7 hits turns
                    // load-more off, while 10 hits keeps it on.
                    if (allSchool.getData().getHits().size() < 10) {
                        xListView.setPullLoadEnable(false);
                    } else {
                        xListView.setPullLoadEnable(true);
                    }
                    List<RankingSchoolBean.RankingSchool> schools = allSchool.getData().getHits();
                    // 加载列表数据
                    if (REFRESH_LOADMORE.equals("REFRESH")) {
                        // A refresh replaces the list and scrolls to the top. A load-more appends
                        // without moving the scroll position.
                        rankSchoolAdapter.replaceSchools(schools);
                        xListView.setSelection(0);
                    } else {
                        rankSchoolAdapter.appendSchools(schools);
                    }
                    onLoad();
                }
            }
        });
    }


    /*
   *拿到Intent跳转的页面
    */
    public void getIntentData() {

        // The extra must be present, because getDataFromServer calls equals on it.
        title = this.getIntent().getStringExtra("title");
        showPage(title);
    }


    /*
   *显示每一个页面
    */
    public void showPage(String title) {

        titleText.setText(title);

        getDataFromServer(title);

    }


    /*
   *从SortSearchActivity回来，用筛选条件再次请求数据
    */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When SortSearchActivity finishes without setting a result, data is null and nothing is
        // reloaded.
        if (data != null) {
            switch (resultCode) {
                case FILTER_RESULT_CODE:
                    // Starts the filtered results from page 1 in replace mode. goSearch makes
                    // later refreshes and load-mores reuse this filterBean.
                    mPageNum = 1;
                    REFRESH_LOADMORE = "REFRESH";
                    goSearch = true;
                    filterBean = (FilterBean) data.getSerializableExtra("data");
                    initListViewData(getFilterRequestMap(filterBean));
                    break;

            }
        }
    }


    /*
   *拿到String请求参数
    */
    public Map<String, Object> getRequestMap() {
        // boardingType is sent even when it is "", in which case the boarding value is empty.
        Map<String, Object> params = new HashMap<>();
        params.put("page", mPageNum);
        params.put("boarding", boardingType);
        params.put("type", "school");

        return params;
    }


    /*筛选出来的学校条件
  *
  *
  */
    public Map<String, Object> getFilterRequestMap(FilterBean bean) {
        // boardingType is not used here. The boarding value comes only from the bean.
        Map<String, Object> params = new HashMap<>();
        params.put("page", mPageNum);
        params.put("type", "school");

        // List-valued filters are joined into comma-separated strings.
        params.put("search", getListString(bean.getSearch()));
        params.put("order", bean.getOrder());
        params.put("descOrAsc", bean.getDescOrAsc());

        params.put("sex_id", getListString(bean.getSex_id()));
        params.put("boarding", getListString(bean.getBoarding()));
        params.put("religious", getListString(bean.getReligious()));
        params.put("grade_ranges", getListString(bean.getGrade_ranges()));
        params.put("has_summer_school", getListString(bean.getHas_summer_school()));

        // Range filters are passed in whatever form the bean holds them.
        params.put("tuition_max", bean.getTuition_max());
        params.put("teacher_student_ratio", bean.getTeacher_student_ratio());
        params.put("student_num", bean.getStudent_num());
        params.put("ap_count", bean.getAp_count());
        params.put("international_ratio", bean.getInternational_ratio());

        return params;
    }


    /*
    *传入的list转换成String
     */
    public String getListString(List<String> list) {
        // Joins with commas and no trailing comma, for example ["a","b","c"] gives "a,b,c". An
        // empty list gives "", and a null list throws.
        String string = "";
        for (int i = 0; i < list.size(); i++) {
            if (i < list.size() - 1) {
                string = string + list.get(i) + ",";
            } else {
                string = string + list.get(i);
            }

        }
        return string;
    }


    /**
     * Empty, so tapping a school does nothing here.
     */
    @Override
    public void onItemClick(RankingSchoolBean.RankingSchool rankingSchool) {

    }
}
