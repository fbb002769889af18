/*
 * Shows one school ranking list with pull-to-refresh and load-more, chosen by the title passed in
 * the launching intent. The REFRESH_LOADMORE string records which gesture started the current
 * request. The response callback reads it to replace or append rows and to stop the matching
 * indicator. Each gesture waits one second on mHandler before changing mPageNum and calling
 * initListViewData with the current rankType.
 */
package com.dradato.overseasstudy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dradato.overseasstudy.R;
import com.dradato.overseasstudy.net.DataLoader;
import com.dradato.overseasstudy.bean.RankingSchoolBean;
import com.dradato.overseasstudy.ui.adapter.RankingSchoolAdapter;
import com.dradato.xlistview.XListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class RankingActivity extends ActivityBase
		implements RankingSchoolAdapter.OnItemClickListener, XListView.XListViewListener {
	private TextView tv_title;
	/**
	 * This class's own Handler, created in onCreate, which hides the mHandler field of
	 * ActivityBase.
	 */
	private Handler mHandler;
	XListView xListView;
	private int mPageNum = 1;
	private static final int REQUEST_COUNT = 10;
	/**
	 * Holds either "REFRESH" or "LOADMORE". It starts as "REFRESH", so the first load replaces the
	 * empty list and stops the refresh indicator.
	 */
	private String REFRESH_LOADMORE = "REFRESH";
	RankingSchoolAdapter rankSchoolAdapter;
	/**
	 * Set from the title in getDataFromServer and reused by every later refresh and load-more.
	 */
	int rankType = 0;

	private void onLoad() {
		if (REFRESH_LOADMORE.equals("REFRESH")) {
			xListView.stopRefresh();
		} else {
			xListView.stopLoadMore();
		}
	}

	public void getDataFromServer(String title) {
		// Titles map to types 0, 3 and 4. Any other title leaves rankType unchanged, which is 0 on
		// the first call.
		if (title.equals(getString(R.string.boarding_list_string))) {
			rankType=0;
		}else if (title.equals(getString(R.string.reading_list_string))) {
			rankType=3;
		}else if (title.equals(getString(R.string.niche_list_string))) {
			rankType=4;
		}
		initListViewData(rankType, mPageNum);
	}

	/**
	 * 获取上一组件传递的数据
	 */
	public void getIntentData() {
		Intent i = getIntent();
		String title = i.getStringExtra("title");
		showPage(title);
	}

	public void initListView() {
		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setPullRefreshEnable(true);
		// Stays off until a full page arrives.
		xListView.setPullLoadEnable(false);
		xListView.setAutoLoadEnable(true);
		xListView.setXListViewListener(this);
		rankSchoolAdapter = new RankingSchoolAdapter(this, getApplicationContext(),
				new ArrayList<RankingSchoolBean.RankingSchool>(),
				this);
		xListView.setAdapter(rankSchoolAdapter);
	}

	public void initListViewData(int type, int pageNum) {
		DataLoader.getInstance().loadSchoolRankList(pageNum, type, REQUEST_COUNT,
				new DataLoader.Callback<JSONObject>() {
					@Override
					public void onError(VolleyError error) {
						// A failed next page goes back, so that the next load-more asks for it
						// again.
						if (REFRESH_LOADMORE.equals("LOADMORE")) {
							mPageNum--;
						}
						onLoad();
					}

					@Override
					public void onSuccess(JSONObject response) {
						Gson gson = new Gson();
						RankingSchoolBean data = gson.fromJson(response.toString(),
								RankingSchoolBean.class);
						// Fewer than REQUEST_COUNT results is treated as the last page and turns
						// load-more off.
						if (data.getData().size() < REQUEST_COUNT) {
							xListView.setPullLoadEnable(false);
						}else{
							xListView.setPullLoadEnable(true);
						}
						// A refresh replaces all rows and scrolls back to the top. A load-more
						// appends; for example, page 2 adds rows 11 to 20 after a full page 1.
						if (REFRESH_LOADMORE.equals("REFRESH")) {
							rankSchoolAdapter.replaceSchools(data.getData());
							xListView.setSelection(0);
						} else {
							rankSchoolAdapter.appendSchools(data.getData());
						}
						onLoad();
					}
				});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mHandler = new Handler();

		setContentView(R.layout.activity_ranking);

		tv_title = (TextView) findViewById(R.id.tv_title);

		initListView();

		// Runs last because showPage writes tv_title, and the request callback uses xListView and
		// the adapter, both set up above.
		getIntentData();
	}

	@Override
	public void onItemClick(RankingSchoolBean.RankingSchool res) {
	}

	@Override
	public void onLoadMore() {
		REFRESH_LOADMORE = "LOADMORE";

		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// The page is advanced only when the delayed task runs, one second after the
				// gesture.
				mPageNum++;
				// 请求后台数据
				initListViewData(rankType, mPageNum);
			}
		}, 1000);
	}

	@Override
	public void onRefresh() {

		REFRESH_LOADMORE = "REFRESH";

		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Reset inside the delayed task, so a refresh always asks for page 1 of the
				// current rankType.
				mPageNum = 1;
				initListViewData(rankType, mPageNum);
			}
		}, 1000);
	}

	public void showPage(String title) {

		tv_title.setText(title);
		getDataFromServer(title);
	}
}
