package com.tatssense.core.gcm;

import android.app.IntentService;
import android.content.Intent;

/**
 * Stand-in for the push SDK's message service, which no registry serves. It hands the "message"
 * extra of each push to the callback that its "message_type" names: send_error,
 * deleted_messages, or a message.
 */
public abstract class GcmIntentService extends IntentService {

	public GcmIntentService() {
		super("GcmIntentService");
	}

	protected abstract void recivedMessageFromServer(String message);

	protected abstract void recivedErrorMsgFromServer(String message);

	protected abstract void deleteMessageFromServer(String message);

	@Override
	protected void onHandleIntent(Intent intent) {
		String type = intent.getStringExtra("message_type");
		String message = intent.getStringExtra("message");
		if ("send_error".equals(type))
			recivedErrorMsgFromServer(message);
		else if ("deleted_messages".equals(type))
			deleteMessageFromServer(message);
		else
			recivedMessageFromServer(message);
	}
}
