/*
 * Pager adapter over a fixed list of fragments. The list is kept as passed, not copied.
 * FragmentPagerAdapter calls getItem only when its FragmentManager has no fragment for that
 * position yet.
 */
package com.dradato.overseasstudy.ui.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page for each fragment of the list, in its order.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		// Changing the list's size later needs notifyDataSetChanged on this adapter.
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
