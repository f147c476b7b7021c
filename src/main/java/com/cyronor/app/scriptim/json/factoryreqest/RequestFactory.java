package com.cyronor.app.scriptim.json.factoryreqest;

import android.content.Context;

import com.cyronor.app.scriptim.json.model.closeapplication.req.RequestCloseApp;
import com.cyronor.app.scriptim.json.model.getcontent.req.RequestGetContent;
import com.cyronor.app.scriptim.json.model.getlanding.req.RequestGetLandingInfo;
import com.cyronor.app.scriptim.json.model.isregistered.req.RequestIsRegistered;
import com.cyronor.app.scriptim.json.model.registeraction.req.RequestRegAction;
import com.cyronor.app.scriptim.json.model.updategcmid.req.RequestUpdateGcmId;
import com.cyronor.app.scriptim.services.util.Const;

import java.io.Serializable;

/**
 * Base type of every JSON request bean. Each subclass declares its own serialVersionUID.
 */
public class RequestFactory implements Serializable{	
private static final long serialVersionUID = 1L;
	
	/**
	 * The shorter overloads pass empty strings for the missing arguments.
	 */
	public static RequestFactory getFactory(Context context, String action, String jsonParamMethod) {
		return getFactory(context, action, jsonParamMethod, "", "", "");
	}
	
	public static RequestFactory getFactory(Context context, String action, String jsonParamMethod, String jsonConfigType) {
		return getFactory(context, action, jsonParamMethod, jsonConfigType, "", "");
	}
	
	/**
	 * Picks a request bean by exact, case-sensitive match on action. action must not be null,
	 * because equals is called on it. An unknown action returns null, so callers must check.
	 * jsonConfigType is used only by content and landing requests, and the log key and value only
	 * by registeraction.
	 */
	public static RequestFactory getFactory(Context context, String action, String jsonParamMethod, String jsonConfigType, String jsonKeyLog, String jsonValueLog) {

		if(action.equals(Const.ACTION_CALL_HOME_CF) || action.equals(Const.ACTION_CALL_HOME_CAR)) {
			return new RequestGetContent(context, action, jsonParamMethod, jsonConfigType); 
		}
		else if(action.equals(Const.ACTION_GET_SNAKE_TXT)) {
			return new RequestGetContent(context, action, jsonParamMethod, jsonConfigType); 
		}
		else if(action.equals(Const.ACTION_IS_REGISTERED)) {
			return new RequestIsRegistered(context, jsonParamMethod); 
		}
		else if(action.equals(Const.ACTION_GET_LANDING_INFO)) {
			return new RequestGetLandingInfo(context, action, jsonParamMethod, jsonConfigType); 
		}
		else if(action.equals(Const.ACTION_UPDATE_REGISTRATION_ID)) { // UPDATE GCM 
			return new RequestUpdateGcmId(context, jsonParamMethod); 
		}
		else if(action.equals(Const.ACTION_REGISTER_ACTION)) {
			return new RequestRegAction(context, jsonParamMethod, jsonKeyLog, jsonValueLog, ""); 
		}
		else if(action.equals(Const.ACTION_CLOSE_APP)) {
			return new RequestCloseApp(context, jsonParamMethod); 
		}
				
		return null;
	}
}
