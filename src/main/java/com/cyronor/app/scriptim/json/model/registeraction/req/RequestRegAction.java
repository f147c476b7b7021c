/*
 * Builds a registerAction request by taking the close-app request and swapping its config for one
 * that adds the logged key, value and extra next to the device fields.
 */
package com.cyronor.app.scriptim.json.model.registeraction.req;

import android.content.Context;

import com.cyronor.app.scriptim.json.model.closeapplication.req.ConfigClose;
import com.cyronor.app.scriptim.json.model.closeapplication.req.RequestCloseApp;
import com.google.gson.annotations.SerializedName;

/**
 * registerAction request: the close-app shape with the logged key, value and extra in its config.
 */
public class RequestRegAction extends RequestCloseApp {

	private static final long serialVersionUID = 1L;

	public RequestRegAction(Context context, String method, String logKey, String logValue, String logExtra) {
		super(context, method);
		// Replaces the config the super constructor built with one carrying the log fields.
		params.config = new ConfigRegAction(context, logKey, logValue, logExtra);
	}

	public static class ConfigRegAction extends ConfigClose {

		private static final long serialVersionUID = 1L;
		@SerializedName("key")
		public String key;
		@SerializedName("value")
		public String value;
		@SerializedName("extra")
		public String extra;

		/**
		 * Package-private, so only the enclosing request builds it.
		 */
		ConfigRegAction(Context context, String key, String value, String extra) {
			super(context);
			this.key = key;
			this.value = value;
			this.extra = extra;
		}
	}
}
