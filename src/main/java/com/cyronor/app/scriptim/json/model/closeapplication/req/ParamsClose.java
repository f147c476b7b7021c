package com.cyronor.app.scriptim.json.model.closeapplication.req;

import android.content.Context;

import com.cyronor.app.scriptim.beans.GenericBean;
import com.google.gson.annotations.SerializedName;

/**
 * Holds ConfigClose under the "config" key of the request's "params" object.
 */
public class ParamsClose extends GenericBean{
	private static final long serialVersionUID = 1L;
	@SerializedName("config")
	public ConfigClose config;


	/**
	 * Device identifiers are read once, when the request is built.
	 */
	public ParamsClose(Context context) {
		config = new ConfigClose(context);
	}
}
