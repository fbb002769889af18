/*
 * Lists news articles ten per page in an XListView with pull-to-refresh and automatic load-more.
 * The page field is the cursor: onRefresh resets it to 1, onLoadMore advances it, and
 * loadNewsData's callback uses it to choose between replacing and appending. Load-more starts
 * disabled and is switched on only while the last response was a full page. Tapping an item opens
 * its article in WebViewActivity.
 */
package com.dradato.overseasstudy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dradato.overseasstudy.R;
import com.dradato.overseasstudy.net.ApiUrls;
import com.dradato.overseasstudy.net.DataLoader;
import com.dradato.overseasstudy.model.NewsInfo;
import com.dradato.overseasstudy.ui.adapter.NewsListAdapter;
import com.dradato.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends ActivityBase
		implements AdapterView.OnItemClickListener {
	private final int size = 10;
	private XListView mXListView;
	private TextView tv_title;
	private NewsListAdapter mNewsListAdapter;
	private List<NewsInfo> mNewsList = new ArrayList<>();
	private int page = 1;

	private void initView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.news);
		mXListView = (XListView) findViewById(R.id.xListView);
		initXListView();
		mNewsListAdapter = new NewsListAdapter(this, mNewsList);
		mXListView.setAdapter(mNewsListAdapter);

	}

	private void initXListView() {
		mXListView.setOnItemClickListener(this);
		// Off until the first response shows whether a second page may exist.
		mXListView.setPullLoadEnable(false);
		mXListView.setPullRefreshEnable(true);
		mXListView.setAutoLoadEnable(true);

		mXListView.setXListViewListener(new XListView.XListViewListener() {
			@Override
			public void onLoadMore() {
				page++;
				loadNewsData();

			}

			@Override
			public void onRefresh() {
				page = 1;
				loadNewsData();
			}
		});
	}

	private void loadNewsData() {
		DataLoader.getInstance().loadArticles(page, size, new DataLoader.Callback<ArrayList<NewsInfo>>() {
			@Override
			public void onError(VolleyError error) {
				// Both indicators are stopped because the same callback serves refresh and
				// load-more. A failed next page goes back, so that the next load-more asks for it
				// again.
				if (page > 1) {
					page--;
				}
				mXListView.stopLoadMore();
				mXListView.stopRefresh();
			}

			@Override
			public void onSuccess(ArrayList<NewsInfo> newses) {
				if (page == 1) {
					mNewsList.clear();
				}
				// A short page is taken as the end; for example, 7 items turns load-more off,
				// while 10 leaves it on.
				if (newses.size() < size) {
					mXListView.setPullLoadEnable(false);
				} else {
					mXListView.setPullLoadEnable(true);
				}
				mNewsList.addAll(newses);
				mNewsListAdapter.notifyDataSetChanged();
				mXListView.stopLoadMore();
				mXListView.stopRefresh();
			}
		});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_list);
		initView();
		// The first request runs with page 1, after the adapter exists.
		loadNewsData();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions from the list run one ahead of mNewsList; for example, position 1 opens
		// mNewsList.get(0).
		NewsInfo newsInfo = mNewsList.get(position - 1);
		Intent i = new Intent(NewsListActivity.this, WebViewActivity.class);
		i.putExtra("title", newsInfo.title);
		// Same URL form as the encyclopedia list, with id and _type as query parameters.
		String url = ApiUrls.ARTICLE_WEB_URL + "?id=" + newsInfo.id + "&type=" + newsInfo._type;
		i.putExtra("url", url);
		startActivity(i);

	}
}
