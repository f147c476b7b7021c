/*
 * Lets page JavaScript send an SMS to a shortcode, either through the SIM's SmsManager or, when
 * the fake SMS setting is on, as a simulator request to the backend.
 */
package com.cyronor.app.scriptim.javascript;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.cyronor.app.scriptim.beans.SMSBean;
import com.cyronor.app.scriptim.services.util.Const;
import com.cyronor.app.scriptim.services.util.ServiceUtils;
import com.cyronor.app.scriptim.services.util.Utils;
import com.cyronor.app.scriptim.sms.receiver.BroadcastSentSMS;

/**
 * The "Android" bridge of the app's web pages.
 */
public class WebAppInterface {

	private final Context context;

	public WebAppInterface(Context context, WebView webView) {
		this.context = context;
	}

	/**
	 * Sends the text to the shortcode; its sent status reaches BroadcastSentSMS. With fake SMS on
	 * (SetAct), the SMS goes to the moSimulator request instead.
	 */
	@JavascriptInterface
	public void sendSMS(String shortcode, String text) {
		// The setting is read on each call, so switching it takes effect for the next message
		// without rebuilding the bridge.
		if (Utils.getBooleanFromSP(context, Const.KEY_FAKE_SMS_ENABLED_STR)) {
			ServiceUtils.startSimulator(context, new SMSBean(text, shortcode, null, Utils.getMCCMNC(context), 0));
			return;
		}
		Intent sent = new Intent(context, BroadcastSentSMS.class).putExtra(Const.MESS_SMS, text);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each send replaces
		// the text extra that the sent-status broadcast carries; no delivery report is requested.
		SmsManager.getDefault().sendTextMessage(shortcode, null, text,
				PendingIntent.getBroadcast(context, 0, sent, PendingIntent.FLAG_UPDATE_CURRENT), null);
	}
}
