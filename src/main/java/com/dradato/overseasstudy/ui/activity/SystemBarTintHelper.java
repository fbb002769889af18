package com.dradato.overseasstudy.ui.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dradato.overseasstudy.util.ScreenUtils;

/**
 * Paints the status bar area of a window whose status bar is translucent: a view of the status
 * bar's height is laid over the top of the window.
 */
public class SystemBarTintHelper {

	private View tintView;

	public SystemBarTintHelper(Activity activity) {
		tintView = new View(activity);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(), Gravity.TOP);
		tintView.setVisibility(View.GONE);
		((ViewGroup) activity.getWindow().getDecorView()).addView(tintView, params);
	}

	public void setTintEnabled(boolean enabled) {
		tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	public void setTintDrawable(Drawable drawable) {
		tintView.setBackgroundDrawable(drawable);
	}
}
