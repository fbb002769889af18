/*
 * Shows a paged list of articles, ten per request. The list can be pulled down to reload and
 * pulled up to fetch more. The page field is the shared cursor: each pull changes it before
 * loadData reads it, and the success callback uses it to decide whether to replace the list or
 * append to it. Tapping an item opens its article in WebViewActivity.
 */
package com.dradato.overseasstudy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dradato.overseasstudy.R;
import com.dradato.overseasstudy.net.ApiUrls;
import com.dradato.overseasstudy.net.DataLoader;
import com.dradato.overseasstudy.model.NewsInfo;
import com.dradato.overseasstudy.ui.adapter.EncyclopediaAdapter;

import java.util.ArrayList;

public class EncyclopediasActivity extends ActivityBase implements EncyclopediaAdapter.NewsClickListener {
	private EncyclopediaAdapter mEncyListAdapter;
	private ArrayList<NewsInfo> mNewsList = new ArrayList<>();
	private ListView mListView;
	private int page = 1;

	private PullToRefreshListView mPullToRefreshListView;
	private TextView tv_title;

	@Override
	public void itemOnClick(NewsInfo newsInfo) {
		Intent i = new Intent(EncyclopediasActivity.this, WebViewActivity.class);
		i.putExtra("title", newsInfo.title);
		// The article page is addressed by the item's id and _type, added as query parameters to
		// ARTICLE_WEB_URL.
		String url = ApiUrls.ARTICLE_WEB_URL + "?id=" + newsInfo.id + "&type=" + newsInfo._type;
		i.putExtra("url", url);
		startActivity(i);

	}

	public void loadData() {
		DataLoader.getInstance().loadCategoryArticles(page, 10, new DataLoader.Callback<ArrayList<NewsInfo>>() {
			@Override
			public void onError(VolleyError e) {
				// On failure the list is left as it is and the pull indicator is stopped. A failed
				// next page goes back, so that the next pull-up asks for it again.
				if (page > 1) {
					page--;
				}
				mPullToRefreshListView.onRefreshComplete();
			}

			@Override
			public void onSuccess(ArrayList<NewsInfo> newses) {
				// Page 1 replaces the list and later pages append; for example, after pulls up to
				// page 3 the list holds pages 1 to 3 in order.
				if (page == 1) {
					mNewsList.clear();
				}
				mNewsList.addAll(newses);
				mEncyListAdapter.notifyDataSetChanged();
				mPullToRefreshListView.onRefreshComplete();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_encyclopedias);

		tv_title = (TextView) findViewById(R.id.tv_title);

		mPullToRefreshListView = (PullToRefreshListView) this.findViewById(R.id.listView);

		mListView = mPullToRefreshListView.getRefreshableView();
		// BOTH enables pull-down and pull-up, which map to the two callbacks below.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		tv_title.setText("留学百科");
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				loadData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				page++;
				loadData();
			}
		});
		mEncyListAdapter = new EncyclopediaAdapter(this, mNewsList, this);
		mListView.setAdapter(mEncyListAdapter);
		// The first load uses page 1 and needs the adapter already set, since onSuccess notifies
		// it.
		loadData();
	}
}
