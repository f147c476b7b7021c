package com.tatssense.core;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the tracking SDK's event call, which no registry serves: it logs each custom event
 * instead of sending it to the tracking service.
 */
public class Buckstracks {

	public static void trackCustomEvent(String eventId, String label, Context context) {
		Log.i("Buckstracks", "event[" + eventId + "] label[" + label + "]");
	}
}
