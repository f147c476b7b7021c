package com.cyronor.app.scriptim.json.model.closeapplication.req;

import android.content.Context;

import com.cyronor.app.scriptim.json.factoryreqest.RequestFactory;
import com.cyronor.app.scriptim.services.util.Utils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class RequestCloseApp extends RequestFactory{

	private static final long serialVersionUID = 1L;
	
	@SerializedName("id")
	public  String id;
	
	@SerializedName("method")
	public String method;

	@SerializedName("params")
	public ParamsClose params;

	/**
	 * The factory passes jsonParamMethod here, so it becomes the JSON "method". Each instance gets
	 * a fresh id.
	 */
	public RequestCloseApp(Context context, String action) {
		id = Utils.generateUniqId();
		method = action;
		params = new ParamsClose(context);
	}	
	
	@Override
	public String toString () {		
		// Returns the JSON body. Gson skips static fields such as serialVersionUID.
		Gson gson = new Gson();
		return gson.toJson(this);
	}	
}
