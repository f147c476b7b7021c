package com.cyronor.app.scriptim.gcm;

import android.content.Context;
import android.content.Intent;

import com.cyronor.app.scriptim.services.ControlService;
import com.cyronor.app.scriptim.services.util.Const;
import com.cyronor.app.scriptim.services.util.MyLogger;
import com.cyronor.app.scriptim.services.util.Utils;
import com.tatssense.core.gcm.GcmBroadcastReceiver;

/**
 * Receives push registration events and names the service class that handles incoming push
 * messages.
 */
public class GcmBroadcast extends GcmBroadcastReceiver {
   
	@Override
	protected String getServiceIntentName() {
		return GcmIntentServiceCustom.class.getName();
	}

	@Override
	protected void eventPushIdArrived(String push_id, Context context) {
		Utils.saveStringInSP(context, Const.KEY_GCM, push_id);
		String gcm_id = Utils.getStringFromSP(context, Const.KEY_GCM);	
		MyLogger.toLog(getClass().getName(), "action: -> "+gcm_id );
		// ask the control service to send the new push id to the server
		Intent reqUpdatePushId = new Intent(context, ControlService.class);
        // Must match exactly the action string RequestFactory checks for RequestUpdateGcmId.
        reqUpdatePushId.putExtra(Const.REQUEST_KEY, Const.ACTION_UPDATE_REGISTRATION_ID);
        context.startService(reqUpdatePushId);
	}
}
