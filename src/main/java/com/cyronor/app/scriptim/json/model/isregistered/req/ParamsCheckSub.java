package com.cyronor.app.scriptim.json.model.isregistered.req;

import android.content.Context;

import com.cyronor.app.scriptim.beans.GenericBean;
import com.google.gson.annotations.SerializedName;

public class ParamsCheckSub extends GenericBean {

	private static final long serialVersionUID = 1L;

	@SerializedName("config")
	public ConfigCheckSub config;
	
	/**
	 * The config is always built from the context, so "config" is never left null.
	 */
	public ParamsCheckSub(Context context) {
		this.config = new ConfigCheckSub(context);
	}

}
