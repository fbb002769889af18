/*
 * Keeps two parallel lists, fragments and tab titles, where index i in each describes the same
 * page; each mutator changes them together and then calls notifyDataSetChanged. getItemPosition
 * returns POSITION_NONE, so the pager rebuilds its pages after every change and swaps, removals
 * and title edits show up. getCount follows fragments, so titles must be at least as long.
 */
package com.dradato.overseasstudy.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Tab由若干Fragment组成，每个Fragment对应一个标题
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
        // position's item id.
        return fragments.get(position);
    }

    /**
     * Swaps both lists at the same indices to keep them aligned, e.g. swapItems(0, 2) turns [A, B,
     * C] into [C, B, A] for fragments and titles alike.
     */
    public void swapItems(int fromPosition, int toPosition) {
        Collections.swap(titles, fromPosition, toPosition);
        Collections.swap(fragments, fromPosition, toPosition);
        notifyDataSetChanged();
    }

    // 始终返回POSITION_NONE，使数据变更后页面重新创建
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Only the title changes; the fragment at that index stays in place.
     */
    public void setTitle(int position, String title) {
        titles.set(position, title);
        notifyDataSetChanged();
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
        notifyDataSetChanged();
    }

    /**
     * Both lists are stored as given and are later changed by addFragment and removeAt, so they
     * must be mutable and of equal length.
     */
    public void setData(List<Fragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    /**
     * The same alignment rule as setData applies; fragments is stored as given and must match the
     * titles array in length.
     */
    public void setDataFromArray(List<Fragment> fragments, String titles[]) {
        this.fragments = fragments;
        // Copied into a list of its own, so that titles can be added and removed like fragments.
        this.titles = new ArrayList<>(Arrays.asList(titles));
        notifyDataSetChanged();
    }

    /**
     * Removes the same index from both lists, so the later pages shift down by one.
     */
    public void removeAt(int position) {
        titles.remove(position);
        fragments.remove(position);
        notifyDataSetChanged();
    }

    /**
     * indexOf compares with equals and finds the first match, so with duplicate titles only the
     * first such page is removed; the method returns the removed index, or -1 when the title is
     * absent and nothing changes.
     */
    public int removeByTitle(final String title) {
        int position = titles.indexOf(title);
        if (position != -1) {
            removeAt(position);
        }
        return position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
