package com.cyronor.app.scriptim.json.model.getcontent.req;

import android.content.Context;

import com.cyronor.app.scriptim.json.factoryreqest.RequestFactory;
import com.google.gson.annotations.SerializedName;

/**
 * Serialized as the "params" object of RequestGetContent, holding a single "config" entry.
 */
public class Config extends RequestFactory{

	private static final long serialVersionUID = 1L;
	@SerializedName("config")
	public ConfigContent config;
	
	public Config(){}
	

	/**
	 * This path leaves every ConfigContent field except os and app_uid null, and Gson omits null
	 * fields by default.
	 */
	public Config(Context context, String action) {
	 config = new ConfigContent(context, action);
	}

	public Config(Context context, String action, String configuration, String jsonConfigType) {
		config = new ConfigContent(context, action, configuration, jsonConfigType);
	}
}
