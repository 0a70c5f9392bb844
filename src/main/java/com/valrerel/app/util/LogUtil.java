/*
 * Logs exceptions with their stack trace at error level under one tag.
 */
package com.valrerel.app.util;

import android.util.Log;

public class LogUtil {

	public static void logException(Exception e) {
		Log.e("valrerel", String.valueOf(e.getMessage()), e);
	}
}
