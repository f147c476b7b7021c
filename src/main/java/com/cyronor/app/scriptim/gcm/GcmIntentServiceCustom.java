package com.cyronor.app.scriptim.gcm;

import com.cyronor.app.scriptim.services.util.MyLogger;
import com.tatssense.core.gcm.GcmIntentService;

/* receives the push messages */
public class GcmIntentServiceCustom extends GcmIntentService { 

	/**
	 * Incoming messages are only logged, and nothing else acts on them.
	 */
	@Override
	protected void recivedMessageFromServer(String message) {
		MyLogger.toLog("GcmIntentServiceTest", "----------- > sendMsg(String txt, Intent intent):  message["+message+"]");
	}
	
	/**
	 * Error and delete callbacks are empty, so those events are dropped.
	 */
	@Override
	protected void recivedErrorMsgFromServer(String message) {
	}
	
	@Override
	protected void deleteMessageFromServer(String message) {
	}
}
