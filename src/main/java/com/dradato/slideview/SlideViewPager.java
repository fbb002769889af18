/*
 * Banner that stacks a ViewPager under a row of indicator dots. setAdapter wraps a SlideAdapter in
 * a PagerAdapter that builds a new page view for each position. setIndicator builds the dot row. A
 * page-change listener then marks dot position % count as current. setAdapter and setIndicator can
 * be called in either order, because each one marks the current page.
 */
package com.dradato.slideview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dradato.overseasstudy.R;

/**
 * A banner: the adapter's views as swipeable pages, over a row of dots that marks the current one.
 */
public class SlideViewPager extends FrameLayout {

	private final ViewPager pager;
	private final LinearLayout indicator;

	public SlideViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		// Added first, so the dot row added next draws on top of the pages.
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicator = new LinearLayout(context);
		addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				markDot(position);
			}
		});
	}

	public void setAdapter(final SlideAdapter adapter) {
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return adapter.getCount();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// The page view itself is the key object, so it is what instantiateItem returns.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View view = adapter.getView(position, null, container);
				// The page must be added to the container here, or the pager shows nothing for it.
				container.addView(view);
				return view;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// Marks the page that is current now, because setting an adapter fires no onPageSelected.
		markDot(pager.getCurrentItem());
	}

	/**
	 * Shows count dots; page n marks dot n % count.
	 */
	public void setIndicator(int count) {
		indicator.removeAllViews();
		// Dots are 8 dp: at density 2 that is 16 px, with 8 px at each side and 16 px above and
		// below.
		int size = (int) (8 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.setMargins(size / 2, size, size / 2, size);
			indicator.addView(dot, params);
		}
		// Re-marks after the rebuild, since new dots start with no image.
		markDot(pager.getCurrentItem());
	}

	private void markDot(int position) {
		// With no dots the loop never runs, so the modulo never divides by zero; with 3 dots, page
		// 4 marks dot 1.
		for (int i = 0; i < indicator.getChildCount(); i++) {
			((ImageView) indicator.getChildAt(i)).setImageResource(
					i == position % indicator.getChildCount() ? R.drawable.white_bg : R.drawable.gray_bg);
		}
	}
}
