package com.cyronor.app.scriptim.json.model.getlanding.req;

import android.content.Context;

import com.cyronor.app.scriptim.json.factoryreqest.RequestFactory;
import com.cyronor.app.scriptim.services.util.Utils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class RequestGetLandingInfo extends RequestFactory {
	
	private static final long serialVersionUID = 1L;
	
	@SerializedName("id")
	public String id;

	@SerializedName("method")
	public String method;
	
	@SerializedName("params")
	public Config config;
	
	/**
	 * Shorter form that passes "" as the config content.
	 */
	public RequestGetLandingInfo(Context _context, String _actionCategoryVideos, String _jsonParamMethod) {
		this(_context, _actionCategoryVideos, _jsonParamMethod, "");
	}
	
	/**
	 * The method name is written to "method" and also handed to Config, which is serialized under
	 * "params".
	 */
	public RequestGetLandingInfo(Context _context, String _actionCategoryVideos, 
			String _jsonParamMethod, String _jsonConfigContent) {
		this.id = Utils.generateUniqId();
		this.method = _jsonParamMethod;
		this.config = new Config(_context, _actionCategoryVideos, _jsonParamMethod, _jsonConfigContent);
	}
	
	public RequestGetLandingInfo() {}
	
	/**
	 * Returns the Gson JSON of this request, with null fields left out.
	 */
	@Override
	public String toString() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}
}
