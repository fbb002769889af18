/*
 * Gives a translucent status bar a colour of its own. The constructor pushes the window content
 * down by the status bar height and lays an empty view of that height over the top of the decor
 * view. That view starts hidden. It is shown with setTintEnabled and painted with setTintDrawable.
 * The helper should be built once per activity, because every construction adds another tint view.
 */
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
 * bar's height is laid over the top of the window, and the content starts below it.
 */
public class SystemBarTintHelper {

	private View tintView;

	public SystemBarTintHelper(Activity activity) {
		int height = ScreenUtils.getStatusBarHeight();
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		// Replaces all four paddings of the content frame, so any padding it already had is lost.
		decor.findViewById(android.R.id.content).setPadding(0, height, 0, 0);
		tintView = new View(activity);
		// Hidden until setTintEnabled(true), so the padded gap stays blank until then.
		tintView.setVisibility(View.GONE);
		// Added last, so it draws above the content; Gravity.TOP pins it to the top edge.
		decor.addView(tintView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
	}

	public void setTintEnabled(boolean enabled) {
		tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	public void setTintDrawable(Drawable drawable) {
		tintView.setBackgroundDrawable(drawable);
	}
}
