package com.beldavia.ads.aggregationads.util;

import android.util.Log;

/**
 * Log output of the ad mediation code, under one tag prefix that AdViewLayout sets.
 */
public final class Logger {

	private static String tag = "AdWhirl";

	private Logger() {
	}

	public static void setTag(String newTag) {
		tag = newTag;
	}

	public static void info(String where, String message) {
		Log.i(tag, where + ": " + message);
	}

	public static void error(String where, String message) {
		Log.e(tag, where + ": " + message);
	}
}
