package com.cyronor.app.scriptim.json.model.getcontentpush.req;

import com.cyronor.app.scriptim.json.factoryreqest.RequestFactory;
import com.cyronor.app.scriptim.services.util.Utils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Request with id, method and params keys; the push config goes under "params".
 */
public class RequestGetPushContent extends RequestFactory {

	private static final long serialVersionUID = 1L;
	
	@SerializedName("id")
	public String id;

	@SerializedName("method")
	public String method;
	
	@SerializedName("params")
	public ConfigPush config;
	
	public RequestGetPushContent(String _method, ConfigPush _confpush) {
		this.id = Utils.generateUniqId();
		this.method = _method;
		this.config = _confpush;
	}

	public RequestGetPushContent() {}
	
	/**
	 * Serializes this request with Gson, which leaves out null fields.
	 */
	@Override
	public String toString() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}
}
