/*
 * Shows a pull-to-refresh list of topic articles, loaded from DataLoader.loadSpecialArticles 10 at
 * a time. Pulling down resets page to 1, and the response replaces the list. Pulling up increments
 * page, and the response is appended. A failed next page steps the counter back. Tapping a row
 * opens WebViewActivity with that article's title and URL.
 */
package com.dradato.overseasstudy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dradato.overseasstudy.R;
import com.dradato.overseasstudy.model.NewsInfo;
import com.dradato.overseasstudy.net.DataLoader;
import com.dradato.overseasstudy.ui.adapter.NewsListAdapter;

import java.util.ArrayList;

public class TopicActivity extends ActivityBase implements  AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {

    //标题
    private TextView tv_title;
    private PullToRefreshListView mPullToRefreshListView;
    private ListView mListView;

    private NewsListAdapter mNewsListAdapter;
    /**
     * Shared with NewsListAdapter, so changes here appear after notifyDataSetChanged.
     */
    private ArrayList<NewsInfo> mNewsList = new ArrayList<NewsInfo>();

    /**
     * 1-based page number. onPullDownToRefresh resets it, onPullUpToRefresh increments it, and
     * onError may step it back.
     */
    private int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_encyclopedias);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.listView);
        mListView = mPullToRefreshListView.getRefreshableView();
        // BOTH enables pulling down to refresh and pulling up to load the next page.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        tv_title.setText("留学专题");
        mPullToRefreshListView.setOnRefreshListener(this);
        mListView.setOnItemClickListener(this);
        mNewsListAdapter = new NewsListAdapter(this, mNewsList);
        mListView.setAdapter(mNewsListAdapter);
        loadData();
    }

    public void loadData(){
        // Requests the current page with a page size of 10.
        DataLoader.getInstance().loadSpecialArticles(page, 10, new DataLoader.Callback<ArrayList<NewsInfo>>() {
            @Override
            public void onError(VolleyError error) {
                // A failed next page goes back, so that the next pull-up asks for it again.
                if (page > 1) {
                    page--;
                }
                mPullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onSuccess(ArrayList<NewsInfo> obj) {
                // Page 1 means a fresh load, so old items are dropped first. Later pages are
                // appended.
                if (page == 1) {
                    mNewsList.clear();
                }
                mNewsList.addAll(obj);
                mNewsListAdapter.notifyDataSetChanged();
                // Ends the pull indicator whichever direction started the load.
                mPullToRefreshListView.onRefreshComplete();
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's loading header is row 0, so row 1 is item 0. title and url are passed under
        // the keys WebViewActivity reads.
        NewsInfo newsInfo = (NewsInfo) mNewsListAdapter.getItem(position - 1);
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", newsInfo.title);
        intent.putExtra("url", newsInfo.url);
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 1;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // For example, going from page 2 to 3. If that load fails, onError steps it back to 2.
        page++;
        loadData();
    }
}
