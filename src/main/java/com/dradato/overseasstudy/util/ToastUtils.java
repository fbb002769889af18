/*
 * Shows short toasts through its own single Toast, reused across calls with updated text and
 * duration. Its field is separate from ToastHelper's, so cancelToast here does not cancel a toast
 * shown there.
 */
package com.dradato.overseasstudy.util;

import android.widget.Toast;

import com.dradato.overseasstudy.DradatoApplication;

public class ToastUtils {
	private static Toast toast = null;

	public static void showToast(String text) {
		if (toast == null) {
			toast = Toast.makeText(DradatoApplication.getInstance(), text,
					Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	/**
	 * Show Toast message of a string resource.
	 */
	public static void showToast(int stringResourceId) {
		if (toast == null) {
			toast = Toast.makeText(DradatoApplication.getInstance(),
					stringResourceId, Toast.LENGTH_SHORT);
		} else {
			toast.setText(stringResourceId);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	/**
	 * Cancels the current toast.
	 */
	public static void cancelToast() {
		if (toast != null) {
			toast.cancel();
		}
	}
}
