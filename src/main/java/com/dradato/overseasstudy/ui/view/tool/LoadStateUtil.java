/*
 * Switches a screen between content, loading and failure views by one state value.
 */
package com.dradato.overseasstudy.ui.view.tool;

import android.view.View;

/**
 * Shows the one of a screen's content, loading and failure views that fits its load state.
 */
public class LoadStateUtil {

	public static void setState(View content, View loading, View fail, StateEnum state) {
		// GONE rather than INVISIBLE, so the hidden views give up their layout space.
		content.setVisibility(state == StateEnum.LOAD_SUCCESS ? View.VISIBLE : View.GONE);
		loading.setVisibility(state == StateEnum.LOADING ? View.VISIBLE : View.GONE);
		fail.setVisibility(state == StateEnum.LOAD_FAIL ? View.VISIBLE : View.GONE);
	}
}
