/*
 * Supplies SlideViewPager's pages.
 */
package com.dradato.slideview;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gives SlideViewPager its pages.
 */
public abstract class SlideAdapter {

	/**
	 * SlideViewPager always passes null here, so each call must build a new page.
	 */
	public abstract View getView(int position, View view, ViewGroup parent);

	public abstract int getCount();
}
