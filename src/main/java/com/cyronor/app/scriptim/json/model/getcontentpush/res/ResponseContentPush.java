package com.cyronor.app.scriptim.json.model.getcontentpush.res;

import com.cyronor.app.scriptim.beans.GenericBean;
import com.google.gson.annotations.SerializedName;

/**
 * Push response; result stays null when the "result" key is absent.
 */
public class ResponseContentPush extends GenericBean {

	private static final long serialVersionUID = 1L;
	
	@SerializedName("id")
	public String id;

	@SerializedName("result")
	public ResultPush result;

}
