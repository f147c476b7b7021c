/*
 * Maps the system's result code for a dispatched SMS to a status text, appends the message text
 * carried in the intent when present, passes that text to a register action and stores whether the
 * send succeeded as a boolean preference under the same key.
 */
package com.cyronor.app.scriptim.sms.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.util.Log;

import com.cyronor.app.scriptim.services.util.Const;
import com.cyronor.app.scriptim.services.util.ServiceUtils;
import com.cyronor.app.scriptim.services.util.Utils;

public class BroadcastSentSMS extends BroadcastReceiver {

	private String	TAG	= getClass().getSimpleName();

	/**
	 * This method is triggered when system returns status for an SMS that has
	 * been dispatched.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Defaults to failure, so a code matched by no case still reports failure; only RESULT_OK
		// sets res to true.
		String result = "status=failure";
		boolean res = false;
		switch (getResultCode()) {
			case Activity.RESULT_OK:
				Log.i(TAG, "SMS sent");
				result = "status=sent";
				res = true;
				break;
			case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
				Log.i(TAG, "Generic failure");
				result = "status=failure";
				break;
			case SmsManager.RESULT_ERROR_NO_SERVICE:
				Log.i(TAG, "No service");
				result = "status=No_service";
				break;
			case SmsManager.RESULT_ERROR_NULL_PDU:
				Log.i(TAG, "Null_PDU");
				result = "status=Null_PDU";
				break;
			case SmsManager.RESULT_ERROR_RADIO_OFF:
				Log.i(TAG, "Radio off");
				result = "status=Radio_off";
				break;
			// A cancelled result is reported as maybe_sent, not as failure, though res stays
			// false.
			case Activity.RESULT_CANCELED:
				Log.i(TAG, "maybe sent");
				result = "status=maybe_sent";
				break;
		}

		String mess = intent.getStringExtra(Const.MESS_SMS);
		if (mess != null) {
			// Spaces become underscores, so "hi there" gives "status=sent|msg=hi_there".
			mess = mess.replaceAll(" ", "_");
			result += "|msg=" + mess;
		}
		ServiceUtils.startRegisterAction(context, Const.STATE_SENT_SMS, result);
		// Registro booleano de estado
		Utils.saveBooleanInSP(context, Const.STATE_SENT_SMS, res);
	}
}
