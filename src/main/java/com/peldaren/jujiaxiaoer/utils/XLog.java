/*
 * Static helpers that pass each tag and message unchanged to the android.util.Log method of the
 * same level: v, d, i, w and e.
 */
package com.peldaren.jujiaxiaoer.utils;

import android.util.Log;

public class XLog {
	private static final boolean DEBUG = true;
	public static String LOG_TAG = "XLog";

	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

}
