/*
 * Application subclass that prepares process-wide services. In attachBaseContext it installs
 * MultiDex, fetches the TelephonyManager and signs the analytics profile in with the device id. In
 * onCreate it starts Fresco, publishes itself for getInstance and sets up ScreenUtils. getInstance
 * returns null until onCreate has run, so anything that reads it must run later.
 */
package com.dradato.overseasstudy;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.telephony.TelephonyManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.dradato.overseasstudy.util.FormatUtils;
import com.dradato.overseasstudy.util.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

public class DradatoApplication extends Application {

	private static DradatoApplication sInstance;

	private static TelephonyManager telephonyManager;

	private static String deviceId = null;

	/**
	 * 根据imei来获取DeviceId
	 * 
	 * Not named getDeviceId: from API 34 Context has an instance method of that name.
	 *
	 * @return
	 */
	public static String getClientDeviceId() {

		// A non-empty cached deviceId wins; otherwise TelephonyManager is asked on every call, so
		// telephonyManager must already have been set in attachBaseContext.
		return FormatUtils.isEmpty(deviceId) ? telephonyManager.getDeviceId() : deviceId;
	};

	/**
	 * 获取当前应用程序的实例
	 *
	 * @return
	 */
	public static DradatoApplication getInstance() {
		return sInstance;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);

		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		// Must stay after the TelephonyManager lookup above, since getClientDeviceId reads that
		// field.
		MobclickAgent.onProfileSignIn(getClientDeviceId());
		MobclickAgent.setDebugMode(BuildConfig.DEBUG);
	}

	@Override
	public void onCreate() {
		
		super.onCreate();
		Fresco.initialize(this);

		sInstance = this;

		ScreenUtils.init(this);
	}

}
