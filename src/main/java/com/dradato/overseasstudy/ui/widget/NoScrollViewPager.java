/*
 * ViewPager whose swipe gestures can be switched off. While noScroll is true it neither intercepts
 * nor consumes touches, so they reach its pages unchanged.
 */
package com.dradato.overseasstudy.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that turns pages by swiping only after setNoScroll(false); setCurrentItem always
 * works.
 */
public class NoScrollViewPager extends ViewPager {

	/**
	 * Starts true, so swiping is off until setNoScroll(false).
	 */
	private boolean noScroll = true;

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNoScroll(boolean noScroll) {
		this.noScroll = noScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// With swiping off, returning false leaves the gesture to the child views.
		return !noScroll && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return !noScroll && super.onTouchEvent(event);
	}
}
