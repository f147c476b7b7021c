/*
 * Writes every message at error level, whatever its importance.
 */
package com.cyronor.app.scriptim.services.util;

import android.util.Log;

public class MyLogger {


	public static void toLog(String tag, String msg) {
	
		Log.e(tag, msg);
	}

}
