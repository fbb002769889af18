package com.dradato.overseasstudy.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.af;
import android.support.v4.app.aj;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Tab由若干Fragment组成，每个Fragment对应一个标题
 */
public class TabPagerAdapter extends aj {
    /**
     * Fragments and titles are parallel lists. Every change applies to both at the same index.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    public TabPagerAdapter(af fm) {
        super(fm);
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    /**
     * Both lists are swapped so each title stays with its fragment.
     */
    public void swapItems(int fromPosition, int toPosition) {
        Collections.swap(titles, fromPosition, toPosition);
        Collections.swap(fragments, fromPosition, toPosition);
        c();
    }

    // 始终返回-2，使数据变更后页面重新创建
    @Override
    public int a(Object object) {
        return -2;
    }

    public void setTitle(int position, String title) {
        titles.set(position, title);
        c();
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
        c();
    }

    /**
     * Both lists are kept as given, not copied. They must be the same length.
     */
    public void setData(List<Fragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
        c();
    }

    public void setDataFromArray(List<Fragment> fragments, String titles[]) {
        this.fragments = fragments;
        this.titles = Arrays.asList(titles);
        c();
    }

    /**
     * An invalid position throws on titles before fragments is touched, so the two lists stay
     * paired.
     */
    public void removeAt(int position) {
        titles.remove(position);
        fragments.remove(position);
        c();
    }

    /**
     * Only the first matching title is removed. The return is -1 when the title is absent, and
     * nothing changes.
     */
    public int removeByTitle(final String title) {
        int position = titles.indexOf(title);
        if (position != -1) {
            removeAt(position);
        }
        return position;
    }

    @Override
    public CharSequence c(int position) {
        return titles.get(position);
    }

    @Override
    public int b() {
        // The count comes from fragments, so titles must be at least as long.
        return fragments.size();
    }
}
