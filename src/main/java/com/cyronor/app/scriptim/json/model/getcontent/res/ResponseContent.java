package com.cyronor.app.scriptim.json.model.getcontent.res;

import com.cyronor.app.scriptim.beans.GenericBean;
import com.google.gson.annotations.SerializedName;

/**
 * Top-level response; result stays null when the "result" key is absent.
 */
public class ResponseContent extends GenericBean {

	private static final long serialVersionUID = 1L;
	
	@SerializedName("id")
	public String id;

	@SerializedName("result")
	public Result result;
}
