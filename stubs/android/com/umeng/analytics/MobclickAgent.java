/*
 * Stand-in for the Umeng analytics SDK, which is not served by any registry. It keeps the app's
 * calls and reports nothing anywhere.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	/**
	 * No session is counted here, whereas Umeng's SDK counts one each time a screen resumes.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onProfileSignIn(String userId) {
	}

	public static void setDebugMode(boolean debug) {
	}
}
