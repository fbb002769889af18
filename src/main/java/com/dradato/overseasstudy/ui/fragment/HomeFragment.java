/*
 * Builds the home screen from three independent network loads made through DataLoader: a page of
 * three schools, the first five news articles and the home ads. The ads are fetched only after
 * schools succeed. The loading, content and failure views are switched by LoadStateUtil from
 * inside the callbacks. The ads become a two-section RecyclerView adapter, and its batch button
 * calls loadNextPage, which advances the shared page counter and reloads schools. A pull-down
 * waits 1.5 seconds, resets page to 1 and repeats the whole load. Views are bound in onCreateView
 * before onActivityCreated starts any request, so every callback finds its fields set.
 */
package com.dradato.overseasstudy.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dradato.overseasstudy.R;
import com.dradato.overseasstudy.model.MeGoalAds;
import com.dradato.overseasstudy.model.NewsInfo;
import com.dradato.overseasstudy.model.SchoolInfo;
import com.dradato.overseasstudy.net.ApiUrls;
import com.dradato.overseasstudy.net.DataLoader;
import com.dradato.overseasstudy.ui.activity.EncyclopediasActivity;
import com.dradato.overseasstudy.ui.activity.NewsListActivity;
import com.dradato.overseasstudy.ui.activity.TopicActivity;
import com.dradato.overseasstudy.ui.activity.WebViewActivity;
import com.dradato.overseasstudy.ui.adapter.HomeAdapter;
import com.dradato.overseasstudy.ui.adapter.NewsListAdapter;
import com.dradato.overseasstudy.ui.adapter.SchoolInfoAdapter;
import com.dradato.overseasstudy.ui.view.NoScrollListView;
import com.dradato.overseasstudy.ui.view.tool.LoadStateUtil;
import com.dradato.overseasstudy.ui.view.tool.StateEnum;
import com.dradato.overseasstudy.util.Navigator;

import java.util.ArrayList;
import java.util.List;

/**
 * The handler used in onPullDownToRefresh is not declared here, so it comes from the superclass
 * chain.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2{

    private PullToRefreshScrollView scrollView;
    private RecyclerView recyclerView;
    private NoScrollListView schoolListView;
    private NoScrollListView newsListView;
    private TextView allNewsView;
    private ImageView encyclopediaView;
    private ImageView topicView;
    /**
     * Taken from getContext() in onCreate and used for the layout manager, every adapter and every
     * activity start.
     */
    private Context context;
    private SchoolInfoAdapter schoolAdapter;
    private NewsListAdapter newsAdapter;
    private View loadingView, loadFailView;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * School page number. It is raised by the batch button, reset to 1 on pull-down and reset to 0
     * when a page comes back short, so that the next batch is page 1.
     */
    private int page = 1;

    /**
     * Binds every view field from the inflated layout and installs the listeners. Each load
     * callback writes into these fields, so this must run before any request is issued;
     * onActivityCreated, which starts the loads, comes after onCreateView.
     */
    private void initViews(View v) {

        scrollView = (PullToRefreshScrollView)v.findViewById(R.id.pullToRefreshScrollView);
        scrollView.setOnRefreshListener(this);
        recyclerView = (RecyclerView)v.findViewById(R.id.recycleView);
        // Vertical and not reversed; the RecyclerView holds only the ads section and the batch
        // section built in loadAds.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        schoolListView = (NoScrollListView)v.findViewById(R.id.schoolLitView);
        newsListView = (NoScrollListView)v.findViewById(R.id.latestNesLitView);
        allNewsView = (TextView)v.findViewById(R.id.tv_all_news);
        encyclopediaView = (ImageView)v.findViewById(R.id.iv_ency);
        topicView = (ImageView)v.findViewById(R.id.iv_topic);
        // The listener reads rows from newsAdapter, which exists once loadNews has succeeded; the
        // list has no rows before that.
        newsListView.setOnItemClickListener(newsItemClickListener);

        allNewsView.setOnClickListener(this);
        encyclopediaView.setOnClickListener(this);
        topicView.setOnClickListener(this);
        loadingView = v.findViewById(R.id.loading);
        loadFailView = v.findViewById(R.id.loadFail);
        // Shows the loading view until the first callback reports success. A school or news error
        // while still loading shows the failure view; a later success still shows the content.
        LoadStateUtil.setState(scrollView, loadingView, loadFailView, StateEnum.LOADING);
    }

    /**
     * The two requests run in parallel and may answer in either order. Ads are not requested here
     * but chained from the school success callback.
     */
    private void loadData() {
        loadSchools();
        loadNews();
    }

    /**
     * Errors are ignored, so a failed ads request leaves the RecyclerView with whatever adapter it
     * had, or none.
     */
    private void loadAds() {
        DataLoader.getInstance().loadHomeAds(new DataLoader.Callback<ArrayList<MeGoalAds>>() {
            @Override
            public void onError(VolleyError ve) {}
            @Override
            public void onSuccess(ArrayList<MeGoalAds> ads) {

                // The first section carries the ad list; the second has no ads and stands for the
                // batch row whose click is routed to loadNextPage. A fresh HomeAdapter replaces
                // the old one on every call.
                List<AdsSection> allSections = new ArrayList<>();
                AdsSection adsSection = new  AdsSection();
                adsSection.setAds(ads);
                allSections.add(adsSection);
                AdsSection batchSection = new  AdsSection();
                allSections.add(batchSection);
                HomeAdapter homeAdapter = new HomeAdapter(context, allSections, new HomeAdapter.BatchClickListener() {
                    @Override
                    public void onBatchClick() {
                        loadNextPage();
                    }
                });
                recyclerView.setAdapter(homeAdapter);

                // Also marks success, although the school callback that triggered this has already
                // done so.
                LoadStateUtil.setState(scrollView, loadingView, loadFailView, StateEnum.LOAD_SUCCESS);
            }
        });
    }

    private void loadSchools() {
        // Page size 3 must match the short-page test below, otherwise the wrap-around to page 1
        // would fire at the wrong time.
        DataLoader.getInstance().loadDateClicks(page, 3,new DataLoader.Callback<ArrayList<SchoolInfo>>() {
            @Override
            public void onError(VolleyError ve) {
                if (loadingView.getVisibility() == View.VISIBLE) {
                    LoadStateUtil.setState(scrollView, loadingView, loadFailView, StateEnum.LOAD_FAIL);
                }
            }
            @Override
            public void onSuccess(ArrayList<SchoolInfo> schools) {

                // A short page means the end was reached. For example, page 4 returning 2 schools
                // sets page to 0, and since loadNextPage increments first, the next batch click
                // requests page 1 again. A null list leaves page unchanged.
                if(schools!=null&&schools.size()<3){
                    page=0;//回到首页
                }
                // Each page replaces the previous schools instead of appending to them. A null
                // list is passed to the adapter as is.
                schoolAdapter = new SchoolInfoAdapter(context, schools);
                schoolListView.setAdapter(schoolAdapter);
                // Because ads are chained here, every batch click also refetches the ads and
                // rebuilds the RecyclerView adapter.
                loadAds();
                LoadStateUtil.setState(scrollView, loadingView, loadFailView, StateEnum.LOAD_SUCCESS);
            }
        });
    }

    private void loadNews() {
        // News always asks for page 1 with 5 items, independent of the school page counter.
        DataLoader.getInstance().loadArticles(1, 5,new DataLoader.Callback<ArrayList<NewsInfo>>() {
            @Override
            public void onError(VolleyError ve) {
                if (loadingView.getVisibility() == View.VISIBLE) {
                    LoadStateUtil.setState(scrollView, loadingView, loadFailView, StateEnum.LOAD_FAIL);
                }
            }
            @Override
            public void onSuccess(ArrayList<NewsInfo> newses) {
                newsAdapter = new NewsListAdapter(context, newses);
                newsListView.setAdapter(newsAdapter);
                LoadStateUtil.setState(scrollView, loadingView, loadFailView, StateEnum.LOAD_SUCCESS);
            }
        });
    }

    /**
     * Increments before requesting, so from page 1 the first batch click asks for page 2.
     */
    private void loadNextPage() {
        this.page++;
        loadSchools();
    }

    /**
     * One section of the HomeAdapter list; ads stays null for the batch section.
     */
    public class AdsSection {

        List<MeGoalAds> ads;

        public List<MeGoalAds> getAds() {
            return ads;
        }

        public void setAds(List<MeGoalAds> ads) {
            this.ads = ads;
        }
    }

    @Override
    public void onPrepareData() {
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // Starts the first load; by now onCreateView has run initViews, so the views the callbacks
        // touch exist.
        loadData();

    }

    /**
     * Opens the tapped article in WebViewActivity, passing its title and a URL made from
     * ApiUrls.ARTICLE_WEB_URL with id and _type as query parameters; for id 12 and type news the
     * suffix is ?id=12&type=news.
     */
    AdapterView.OnItemClickListener newsItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NewsInfo newsInfo = (NewsInfo) newsAdapter.getItem(position);
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("title",newsInfo.title);
            intent.putExtra("url", ApiUrls.ARTICLE_WEB_URL + "?id="+newsInfo.id+"&type="+newsInfo._type);
            context.startActivity(intent);
        }
    };

    @Override
    public void onClick(View v) {
        // Only the three shortcut views are registered with this listener; any other id falls
        // through to the default branch.
        switch (v.getId()){
            case R.id.tv_all_news:
                Navigator.startActivity(this.context, NewsListActivity.class);
                break;
            case R.id.iv_ency:
                Navigator.startActivity(this.context, EncyclopediasActivity.class);
                break;
            case R.id.iv_topic:
                Navigator.startActivity(this.context, TopicActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        initViews(v);
        return v;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        // onRefreshComplete runs right after the requests are fired, not when they answer, so the
        // pull indicator closes before new data arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                loadData();
                scrollView.onRefreshComplete();
            }
        },1500);

    }

    /**
     * Pull-up has no action; only pull-down reloads.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {

    }


}
