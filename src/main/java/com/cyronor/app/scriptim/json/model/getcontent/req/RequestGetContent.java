package com.cyronor.app.scriptim.json.model.getcontent.req;

import android.content.Context;

import com.cyronor.app.scriptim.json.factoryreqest.RequestFactory;
import com.cyronor.app.scriptim.services.util.Utils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * "params" holds a Config, so the body nests as params.config.
 */
public class RequestGetContent extends RequestFactory{

	private static final long serialVersionUID = 1L;
	
	@SerializedName("id")
	public  String id;
	
	@SerializedName("method")
	public String method;

	@SerializedName("params")
	public Config config;

	public RequestGetContent(Context context, String action) {
		this(context, action, "", "");
	}
	
	public RequestGetContent(Context context, String action, String jsonParamMethod) {
		this(context, action, jsonParamMethod, "");
	}
	
	/**
	 * method comes from jsonParamMethod, not from the action. The shorter constructors pass "",
	 * which gives an empty method.
	 */
	public RequestGetContent(Context context, String actionCategoryVideos, String jsonParamMethod, String jsonConfigType) {
		id = Utils.generateUniqId();
		method = jsonParamMethod;
		config = new Config(context, actionCategoryVideos, jsonParamMethod, jsonConfigType);
	}	
	
	/**
	 * Leaves id, method and config null.
	 */
	public RequestGetContent(){}
	
	
	@Override
	public String toString () {		
		Gson gson = new Gson();
		return gson.toJson(this);
	}	
}
