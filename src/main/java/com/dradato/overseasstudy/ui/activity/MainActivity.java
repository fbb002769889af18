/*
 * Main screen holding two fragments in a pager, switched by taps on a footer bar that starts on
 * index 0. Pressing back once shows an exit prompt, and a second press within two seconds closes
 * the activity.
 */
package com.dradato.overseasstudy.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dradato.overseasstudy.R;
import com.dradato.overseasstudy.ui.fragment.HomeFragment;
import com.dradato.overseasstudy.ui.fragment.SchoolLibFragment;
import com.dradato.overseasstudy.ui.view.FooterLayout;
import com.dradato.overseasstudy.ui.widget.MainPagerAdapter;
import com.dradato.overseasstudy.ui.widget.NoScrollViewPager;
import com.dradato.overseasstudy.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends ActivityBase {
	private NoScrollViewPager mViewPager;
	private FooterLayout mFooter;
	private List<Fragment> mFragments = new ArrayList<>();
	private MainPagerAdapter mAdapter;
	/**
	 * Time of the back press that last showed the prompt. Starting at 0 means the first press
	 * always prompts.
	 */
	private long mLastBackTime = 0;
	private long mCurBackTime = 0;

	private void init() {
		mViewPager = (NoScrollViewPager) findViewById(R.id.mViewPager);

		mFragments.add(new HomeFragment());
		mFragments.add(new SchoolLibFragment());
		mAdapter = new MainPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);

        mFooter = (FooterLayout) findViewById(R.id.footer);
        mFooter.setOnFooterClickListener(footerClickListener);
        mFooter.setFooter(0);
    }

    FooterLayout.OnFooterClickListener footerClickListener = new FooterLayout.OnFooterClickListener() {

        @Override
        public void onFooterClick(View view, int index) {

            showFragmentById(index);
        }
    };

    private void showFragmentById(int index) {
        // The footer and the pager are both set from the same index, which follows the order of
        // mFragments: 0 is HomeFragment and 1 is SchoolLibFragment.
        mFooter.setFooter(index);
        mViewPager.setCurrentItem(index);
    }

	@Override
	public void onBackPressed() {
		mCurBackTime = System.currentTimeMillis();
		// For example, presses at 0 ms and 1500 ms exit. Presses at 0 ms and 2500 ms prompt again
		// and restart the two-second window.
		if (mCurBackTime - mLastBackTime > 2000) {
			mLastBackTime = mCurBackTime;
			ToastUtils.showToast(R.string.prompt_exit);
		} else {
			ToastUtils.cancelToast();
			this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		init();

	}
}
