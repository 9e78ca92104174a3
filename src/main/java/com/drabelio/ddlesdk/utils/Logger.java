package com.drabelio.ddlesdk.utils;

import android.util.Log;

import com.drabelio.ddlesdk.SDKSettings;

public class Logger {

	/**
	 * Logs at debug level while SDKSettings.DEBUG is on.
	 */
	public static void d(String tag, String msg) {
		if (SDKSettings.DEBUG) {
			Log.d(tag, msg);
		}
	}
}
