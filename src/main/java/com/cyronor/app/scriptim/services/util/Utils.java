/*
 * Static helpers: typed reads and writes of the default shared preferences, operator and
 * connectivity queries, the environment URLs, a random id, and the mirrored cover image.
 */
package com.cyronor.app.scriptim.services.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * Helpers on the default SharedPreferences (the ones SetAct edits), the SIM, the network and the
 * cover flow images.
 */
public class Utils {

	public static boolean containsSP(Context context, String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).contains(key);
	}

	/**
	 * Returns null when the key is missing.
	 */
	public static String getStringFromSP(Context context, String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
	}

	public static boolean getBooleanFromSP(Context context, String key) {
		// A missing flag reads as false, so a setting never saved counts as off.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
	}

	public static void saveStringInSP(Context context, String key, String value) {
		// commit writes synchronously, so a read right after returns the new value; ControlService
		// depends on this before it broadcasts.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
	}

	public static void saveBooleanInSP(Context context, String key, boolean value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
	}

	/**
	 * MCC+MNC of the SIM's operator, e.g. "22201".
	 */
	public static String getMCCMNC(Context context) {
		// Read from the SIM, not from the network the phone is on.
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
	}

	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// No active network gives null, which counts as not connected.
		return info != null && info.isConnected();
	}

	/**
	 * Backend, terms and unsubscribe URLs of the environment chosen in SetAct, in that order.
	 */
	public static String[] getUrlBE(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Each URL falls back to its Const default until SetAct saves one.
		return new String[] { sp.getString(Const.KEY_URL_BE_SELECTED, Const.URL_BE_SELECTED),
				sp.getString(Const.KEY_URL_TC_SELECTED, Const.URL_TC_SELECTED),
				sp.getString(Const.KEY_URL_UNSUB_SELECTED, Const.URL_UNSUB_SELECTED) };
	}

	public static String generateUniqId() {
		// A random UUID string, different on every call.
		return UUID.randomUUID().toString();
	}

	/**
	 * The image with its mirror image below it.
	 */
	public static Bitmap reflectBitmap(Bitmap original) {
		int width = original.getWidth();
		int height = original.getHeight();
		Matrix mirror = new Matrix();
		// Flips vertically only.
		mirror.preScale(1, -1);
		Bitmap reflection = Bitmap.createBitmap(original, 0, 0, width, height, mirror, false);
		// Twice the height: a 100x80 image gives 100x160, with the original at y 0 and its mirror
		// at y 80.
		Bitmap result = Bitmap.createBitmap(width, height * 2, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(original, 0, 0, null);
		canvas.drawBitmap(reflection, 0, height, null);
		return result;
	}
}
