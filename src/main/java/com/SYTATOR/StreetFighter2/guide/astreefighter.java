/*
 * Application subclass holding process-wide state. gameSet is written by the launch listeners and
 * reset to sf1 in onCreate. Two boolean flags, isClose and isZip, persist in the default shared
 * preferences. Each helper resolves the application context, so any Context may be passed, and
 * commit writes synchronously before returning.
 */
package com.SYTATOR.StreetFighter2.guide;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class astreefighter extends Application {

	public static String gameSet = "sf1";
	public static int counter = 0;

	public static void setClosed(boolean isClose, Context ctx) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("isClose", isClose);
		editor.commit();
	}


	/**
	 * A missing key reads as false.
	 */
	public static boolean isClosed(Context ctx) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
		return sp.getBoolean("isClose", false);
	}

	public static void setZipped(boolean isZipped, Context ctx) {		
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("isZip", isZipped);
		editor.commit();
	}

	public static boolean isZipped(Context ctx) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
		return sp.getBoolean("isZip", false);
	}
	
	@Override 
	public void onCreate() {
		super.onCreate();
		gameSet = "sf1";
	}
}
