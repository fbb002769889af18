/*
 * Base class that gives each subclass a main-thread Handler and a single hook, onPrepareData, for
 * loading its data.
 */
package com.dradato.overseasstudy.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the app's fragments: a Handler on the main thread, and onPrepareData, called once the
 * fragment's view exists.
 */
public class BaseFragment extends Fragment {

	/**
	 * Bound to the thread that builds the fragment, normally the main thread, so posted work can
	 * touch views.
	 */
	protected Handler handler = new Handler();

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs on every onViewCreated, so a view rebuilt after the back stack loads its data
		// again.
		onPrepareData();
	}

	/**
	 * Loads what the fragment shows; its views are there when this runs.
	 */
	public void onPrepareData() {

	}

	/**
	 * 刷新界面
	 */
	public void refresh() {

	}
}
