/*
 * Hands each message's obj to the ICommunicationService, whatever its what value, on the thread of
 * this handler's Looper.
 */
package com.cyronor.app.scriptim.services.util;

import android.os.Handler;
import android.os.Message;

public class ProcessCommunicationHandler extends Handler {

	ICommunicationService comm;

	public ProcessCommunicationHandler(ICommunicationService comm) {
		this.comm = comm;
	}


	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		comm.resultCommand(msg.obj);
	}

	
}
