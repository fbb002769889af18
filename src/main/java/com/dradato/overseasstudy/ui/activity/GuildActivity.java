/*
 * Introductory pager of three fragments shown full screen, with three dot images that mark the
 * current page. On creation it stores the app's version name under the "version" preference key
 * and then builds the pager. Page changes flow through the listener into dotShow, which recolours
 * the dots.
 */
package com.dradato.overseasstudy.ui.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.dradato.overseasstudy.R;
import com.dradato.overseasstudy.ui.fragment.GuildOneFragment;
import com.dradato.overseasstudy.ui.fragment.GuildStartFragment;
import com.dradato.overseasstudy.ui.fragment.GuildTwoFragment;
import com.dradato.overseasstudy.ui.widget.CircleImageView;
import com.dradato.overseasstudy.ui.widget.MainPagerAdapter;
import com.dradato.overseasstudy.ui.widget.NoScrollViewPager;
import com.dradato.overseasstudy.util.PreferenceHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GuildActivity extends AppCompatActivity {
	/**
	 * The order here is the page order, and dotShow's cases 0 to 2 follow it.
	 */
	private List<Fragment> mFragments = new ArrayList<Fragment>();
	private NoScrollViewPager mViewPager;
	private MainPagerAdapter mAdapter;
	CircleImageView firstDot;
	CircleImageView secondDot;
	CircleImageView threeDot;

	private void init() {
		firstDot = (CircleImageView) findViewById(R.id.firstDot);
		secondDot = (CircleImageView) findViewById(R.id.secondDot);
		threeDot = (CircleImageView) findViewById(R.id.threeDot);
		mViewPager = (NoScrollViewPager) findViewById(R.id.mViewPager);
		mViewPager.setNoScroll(false);
		mFragments.add(new GuildOneFragment());
		mFragments.add(new GuildTwoFragment());
		mFragments.add(new GuildStartFragment());
		mAdapter = new MainPagerAdapter(getSupportFragmentManager(), mFragments);
		mViewPager.setAdapter(mAdapter);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				mViewPager.setCurrentItem(position);
				dotShow(position);
			}
		});
		// A limit of 2 on either side keeps all three pages of this pager alive at once.
		mViewPager.setOffscreenPageLimit(2);
		mViewPager.setCurrentItem(0);
	}

	/**
	 * 改变图标
	 */
	public void dotShow(int position) {
		// The selected position's dot gets the light image and the other two get gray_bg.
		// Positions outside 0 to 2 leave the dots unchanged.
		switch (position) {
		case 0:
			firstDot.setImageResource(R.drawable.white_bg);
			secondDot.setImageResource(R.drawable.gray_bg);
			threeDot.setImageResource(R.drawable.gray_bg);

			break;
		case 1:
			firstDot.setImageResource(R.drawable.gray_bg);
			secondDot.setImageResource(R.drawable.white_bg);
			threeDot.setImageResource(R.drawable.gray_bg);
			break;
		case 2:
			firstDot.setImageResource(R.drawable.gray_bg);
			secondDot.setImageResource(R.drawable.gray_bg);
			threeDot.setImageResource(R.color.white);
			break;

		default:
			break;
		}

	}

	public String getVersion(Context context) {
		// Returned unchanged if the package lookup throws; the exception is only printed.
		String version = "";
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window goes full screen before setContentView, and the version is stored before init
		// builds the pages.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_guild);

		PreferenceHelper.getInstance().put("version", getVersion(getApplicationContext()));
		init();

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Reported to MobclickAgent here directly, because this class extends AppCompatActivity
		// rather than ActivityBase.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
