package com.cyronor.app.scriptim.json.model.isregistered.req;

import android.content.Context;

import com.cyronor.app.scriptim.json.factoryreqest.RequestFactory;
import com.cyronor.app.scriptim.services.util.Utils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class RequestIsRegistered extends RequestFactory {
	
	private static final long serialVersionUID = 1L;

	@SerializedName("id")
	public String id;

	@SerializedName("method")
	public String method;
	
	@SerializedName("params")
	public ParamsCheckSub params;
	
	/**
	 * Only constructor: each request gets a new id and a params block built from the context.
	 */
	public RequestIsRegistered(Context context, String method) {
		this.id = Utils.generateUniqId();
		this.method = method;
		this.params = new ParamsCheckSub(context);
	}
	
	/**
	 * Returns the request as Gson JSON, with null fields left out.
	 */
	@Override
	public String toString() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}
	
}
