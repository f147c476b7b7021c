/*
 * Builds a moSimulator request from the close-app request by swapping its config for one that
 * copies the fields of an SMSBean, which WebAppInterface sends instead of a real SMS when fake SMS
 * is on.
 */
package com.cyronor.app.scriptim.json.model.simulator.req;

import android.content.Context;

import com.cyronor.app.scriptim.beans.SMSBean;
import com.cyronor.app.scriptim.json.model.closeapplication.req.ConfigClose;
import com.cyronor.app.scriptim.json.model.closeapplication.req.RequestCloseApp;
import com.google.gson.annotations.SerializedName;

/**
 * moSimulator request: the close-app shape with the fields of the simulated SMS in its config.
 */
public class RequestSimulator extends RequestCloseApp {

	private static final long serialVersionUID = 1L;

	public RequestSimulator(Context context, String method, SMSBean sms) {
		super(context, method);
		// Overwrites the config set by the super constructor; the SMS must be non-null, since its
		// fields are read at once.
		params.config = new ConfigSimulator(context, sms);
	}

	public static class ConfigSimulator extends ConfigClose {

		private static final long serialVersionUID = 1L;
		@SerializedName("message")
		public String message;
		@SerializedName("shortcode")
		public String shortcode;
		@SerializedName("msisdn")
		public String msisdn;
		@SerializedName("carrier")
		public String carrier;
		@SerializedName("sub_message")
		public int subMessage;

		ConfigSimulator(Context context, SMSBean sms) {
			super(context);
			message = sms.message;
			shortcode = sms.shorcode;
			msisdn = sms.msisdn;
			carrier = sms.carrier;
			subMessage = sms.subMessage;
		}
	}
}
