/*
 * Base for background tasks. run calls the subclass's doRun and catches any Exception, logging
 * only its message, so a failing task ends without throwing on its thread.
 */
package com.cyronor.app.scriptim.services.util;

import android.os.Handler;
import android.util.Log;

public abstract class AbstractRunnable implements Runnable {

	protected String tag = this.getClass().getName();
	protected Handler handler;

	public AbstractRunnable(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		try {

			doRun();

		} catch (Exception e) {
			Log.i("AbstractRunnable",String.valueOf(e.getMessage()));
		}

	}

	protected abstract void doRun() throws Exception;


}
