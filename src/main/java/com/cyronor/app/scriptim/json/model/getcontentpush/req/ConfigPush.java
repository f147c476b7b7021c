package com.cyronor.app.scriptim.json.model.getcontentpush.req;

import com.cyronor.app.scriptim.json.factoryreqest.RequestFactory;
import com.google.gson.annotations.SerializedName;

/**
 * Wraps the push config under the "config" key; the no-argument constructor leaves it null, so
 * Gson omits the key.
 */
public class ConfigPush extends RequestFactory {
	
	private static final long serialVersionUID = 1L;
	
	@SerializedName("config")
	public ConfigPushContent config;
	
	public ConfigPush() {}
	
	public ConfigPush(ConfigPushContent _config) {
		this.config = _config;
	}
}
