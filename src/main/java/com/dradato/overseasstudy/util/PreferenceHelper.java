/*
 * Singleton wrapper around one SharedPreferences file. Both the instance and prefs are static and
 * shared, so getInstance must be called before any instance method.
 */
package com.dradato.overseasstudy.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradato.overseasstudy.DradatoApplication;

import java.util.Set;

public class PreferenceHelper {
	private static final String PREFS_NAME = "megoal";

	private static PreferenceHelper instance;
	private static SharedPreferences prefs;

	/**
	 * Lazily creates the singleton and opens the private "megoal" file through DradatoApplication,
	 * so the application instance must exist before the first call.
	 */
	public static PreferenceHelper getInstance() {
		if (instance == null) {
			instance = new PreferenceHelper();
		}
		if (prefs == null) {
			prefs = DradatoApplication.getInstance().getSharedPreferences(
					PREFS_NAME, Context.MODE_PRIVATE);
		}
		return instance;
	}

	public int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public Set<String> getStringSet(String key) {
		// Returns null when the key is absent.
		return prefs.getStringSet(key, null);
	}

	/**
	 * Only Boolean, String, Integer and Set values are written; any other type, such as Long or
	 * Float, writes nothing, yet commit still runs. A Set must hold only strings. commit writes
	 * synchronously on the calling thread.
	 */
	public void put(String key, Object value) {
		SharedPreferences.Editor editor = prefs.edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof String) {
			editor.putString(key, (String) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Set<?>) {
			editor.putStringSet(key, (Set<String>) value);
		}
		editor.commit();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public void remove(String key) {
		// Also committed synchronously.
		prefs.edit().remove(key).commit();
	}
}
