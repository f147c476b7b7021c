/*
 * Wraps a ConfigContent built from the context, action, category and JSON config text so that Gson
 * writes it under the config key.
 */
package com.cyronor.app.scriptim.json.model.getlanding.req;

import android.content.Context;

import com.cyronor.app.scriptim.json.factoryreqest.RequestFactory;
import com.google.gson.annotations.SerializedName;

/**
 * Serialized as the "params" object of RequestGetLandingInfo, holding a single "config" entry.
 */
public class Config extends RequestFactory {

	private static final long serialVersionUID = 1L;
	@SerializedName("config")
	public ConfigContent config;

	public Config(Context context, String action, String category, String jsonConfigContent) {
		config = new ConfigContent(context, action, category, jsonConfigContent);
	}
}
