/*
 * ListView with pull-to-refresh and load-more built in. The header starts at zero height. A
 * downward drag on the top row grows it by half the finger's travel. A release at or past one row
 * height starts a refresh and holds the header there until stopRefresh. The footer starts a load
 * when tapped, or when auto load is on and the scroll reaches the last row. It keeps a loading
 * label until stopLoadMore. The refreshing and loading flags keep the two actions apart. The
 * listener must be set before the first drag, tap or scroll to the end.
 */
package com.dradato.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradato.overseasstudy.R;

/**
 * A ListView with a header row that refreshes the list when pulled down past its full height, and
 * a footer row that loads more when tapped or, with auto load, when the list is scrolled to its
 * end. The header is the list's position 0.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	private final TextView header;
	private final TextView footer;
	private final int rowHeight;
	private XListViewListener listener;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = true;
	private boolean autoLoadEnable = true;
	private boolean refreshing;
	private boolean loading;
	private float lastY = -1;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// One row is 60 dp: at density 2 that is 120 px, the pull needed to start a refresh.
		rowHeight = (int) (60 * getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		// Starts collapsed, so the list opens with its first data row at the top.
		setRowHeight(header, 0);
		// Not selectable, so it never counts as an item click.
		addHeaderView(header, null, false);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
		footer.setText(R.string.xlistview_footer_more);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// Not selectable as a list item; taps reach it through its own click listener.
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	/**
	 * Shows the footer, or hides it when there is nothing more to load.
	 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		// Zero height hides the footer, and the flag also blocks startLoadMore, so neither a tap
		// nor auto load fires.
		setRowHeight(footer, enable ? rowHeight : 0);
	}

	public void setAutoLoadEnable(boolean enable) {
		autoLoadEnable = enable;
	}

	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			// The flag is cleared first, so the collapsed header shows its normal text.
			setHeaderHeight(0);
		}
	}

	public void stopLoadMore() {
		if (loading) {
			loading = false;
			footer.setText(R.string.xlistview_footer_more);
		}
	}

	private void setHeaderHeight(int height) {
		// Negative heights from an upward drag clamp to 0.
		setRowHeight(header, Math.max(0, height));
		header.setText(refreshing ? R.string.xlistview_header_loading
				: height >= rowHeight ? R.string.xlistview_header_ready : R.string.xlistview_header_normal);
	}

	/**
	 * ListView measures a row whose layout height is 0 at its natural height, so the row's own
	 * height is set too.
	 */
	private static void setRowHeight(TextView row, int height) {
		row.getLayoutParams().height = height;
		row.setHeight(height);
	}

	/**
	 * A refresh and a load never run together.
	 */
	private void startLoadMore() {
		if (pullLoadEnable && !loading && !refreshing) {
			loading = true;
			footer.setText(R.string.xlistview_footer_loading);
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// A row may have taken the down event; the first move then starts the drag.
				float deltaY = lastY == -1 ? 0 : ev.getY() - lastY;
				lastY = ev.getY();
				// The layout height is the header's current pull depth.
				int height = header.getLayoutParams().height;
				// The pull may also shrink an open header: with height above 0, an upward drag
				// lowers it.
				if (pullRefreshEnable && !refreshing && !loading && getFirstVisiblePosition() == 0
						&& (height > 0 || deltaY > 0)) {
					// Half the finger travel: a header at 40 px and a drag of 30 px down gives 55
					// px.
					setHeaderHeight((int) (height + deltaY / 2));
					// Consuming the move stops the list from scrolling while the header is being
					// pulled.
					return true;
				}
				break;
			// Up, cancel and any other action end the drag and decide whether to refresh.
			default:
				lastY = -1;
				// The header is held at exactly one row while the refresh runs.
				if (!refreshing && header.getLayoutParams().height >= rowHeight) {
					refreshing = true;
					setHeaderHeight(rowHeight);
					listener.onRefresh();
				} else if (!refreshing) {
					setHeaderHeight(0);
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Header and footer alone make 2 rows, so an empty list never triggers a load. With 10
		// data rows, 12 in all, first visible 5 and 7 visible reach 12 and a load starts. Repeated
		// scroll calls are blocked by the loading flag.
		if (autoLoadEnable && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			startLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public interface XListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
