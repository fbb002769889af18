/*
 * Bottom tab bar whose children are TextViews, each tab's index being its child index. After
 * inflation every child is given this layout as its click listener. A tap is reported to the
 * listener with that index. setFooter selects and colours the one tab that matches.
 */
package com.dradato.overseasstudy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradato.overseasstudy.R;

/**
 * The main screen's bottom tabs: each child TextView is one tab, its index the child's index.
 */
public class FooterLayout extends LinearLayout implements View.OnClickListener {

	private OnFooterClickListener listener;

	public FooterLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs once after inflation, so a child added later gets no click listener.
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setOnClickListener(this);
		}
	}

	public void setOnFooterClickListener(OnFooterClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Marks the tab at index as the current one.
	 */
	public void setFooter(int index) {
		for (int i = 0; i < getChildCount(); i++) {
			// Every child must be a TextView, or the cast throws.
			TextView tab = (TextView) getChildAt(i);
			tab.setSelected(i == index);
			tab.setTextColor(getResources().getColor(i == index ? R.color.footer_active : R.color.black));
		}
	}

	@Override
	public void onClick(View v) {
		// setOnFooterClickListener must have been called before the first tap.
		listener.onFooterClick(v, indexOfChild(v));
	}

	public interface OnFooterClickListener {
		void onFooterClick(View view, int index);
	}
}
