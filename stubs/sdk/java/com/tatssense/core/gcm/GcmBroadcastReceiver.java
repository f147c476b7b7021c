package com.tatssense.core.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the push SDK's receiver, which no registry serves. A registration broadcast hands
 * its id to eventPushIdArrived; any other push intent goes, with its extras, to the service that
 * the subclass names.
 */
public abstract class GcmBroadcastReceiver extends BroadcastReceiver {

	public static final String EXTRA_REGISTRATION_ID = "registration_id";

	protected abstract String getServiceIntentName();

	protected abstract void eventPushIdArrived(String push_id, Context context);

	@Override
	public void onReceive(Context context, Intent intent) {
		String pushId = intent.getStringExtra(EXTRA_REGISTRATION_ID);
		if (pushId != null) {
			eventPushIdArrived(pushId, context);
		} else {
			context.startService(new Intent(intent).setClassName(context, getServiceIntentName()));
		}
	}
}
