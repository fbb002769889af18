/*
 * Single factory for the app's Volley request queue. Each call builds and starts a new queue with
 * its own worker threads, so it should be built once and shared.
 */
package com.dradato.overseasstudy.net.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Builds the app's request queue.
 */
public class VolleyQueues {

	/**
	 * A started queue with its disk cache in the app's cache dir and the platform's HTTP stack.
	 */
	public static RequestQueue newRequestQueue(Context context) {
		return Volley.newRequestQueue(context);
	}
}
