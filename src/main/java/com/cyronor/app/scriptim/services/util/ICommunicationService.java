/*
 * Callbacks for a service; ProcessCommunicationHandler delivers each message's obj to
 * resultCommand.
 */
package com.cyronor.app.scriptim.services.util;

public interface ICommunicationService{
	public void resultCommand(Object result);
	public void genericRes(int client_id);
	public void clearAll(int client_id);
	public void stopService();
}
