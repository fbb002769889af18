/*
 * Base activity that the screens extend. On creation it always sets the translucent status-bar
 * flag, and it tints the system bar with the primary colour unless a subclass overrides
 * isApplyKitKatTranslucency to return false. It reports each resume and pause to MobclickAgent. It
 * offers a single progress dialog through showLoading and hideLoading.
 */
package com.dradato.overseasstudy.ui.activity;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dradato.overseasstudy.R;
import com.umeng.analytics.MobclickAgent;

public abstract class ActivityBase extends AppCompatActivity {
	/**
	 * Created on the first showLoading and reused afterwards, so repeated calls show the same
	 * dialog.
	 */
	private ProgressDialog mProgressDialog;
	protected Handler mHandler = new Handler();

	protected void hideLoading() {
		// Cancels only a dialog that exists and is showing, so calling this before any showLoading
		// does nothing.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.cancel();
		}
	}

	protected boolean isApplyKitKatTranslucency() {
		return true;
	}

	public void onBackPage(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTranslucentStatus(true);
		if (isApplyKitKatTranslucency()) {
			// The translucent flag above is set even when this hook returns false; only the tint
			// is skipped.
			setSystemBarTintDrawable(getResources().getDrawable(R.color.primary_color));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	protected void setSystemBarTintDrawable(Drawable tintDrawable) {
		// Below KitKat nothing happens. A new helper is built on every call, and a null drawable
		// takes the branch that disables tinting and clears the drawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			SystemBarTintHelper mTintManager = new SystemBarTintHelper(this);
			if (tintDrawable != null) {
				mTintManager.setTintEnabled(true);
				mTintManager.setTintDrawable(tintDrawable);
			} else {
				mTintManager.setTintEnabled(false);
				mTintManager.setTintDrawable(null);
			}
		}
	}

	/**
	 * Marked for KitKat because FLAG_TRANSLUCENT_STATUS comes from that level; the flag is always
	 * set or cleared on the current window attributes.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	protected void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	protected void showLoading() {
		if (mProgressDialog == null)
			mProgressDialog = new ProgressDialog(this);
		mProgressDialog.show();
	}
}
