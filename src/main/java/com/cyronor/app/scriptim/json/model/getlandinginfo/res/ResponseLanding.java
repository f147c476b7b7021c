/*
 * Top-level Gson target of the landing answer, carrying the answer id and the result that holds
 * the landing list.
 */
package com.cyronor.app.scriptim.json.model.getlandinginfo.res;

import com.cyronor.app.scriptim.beans.GenericBean;
import com.google.gson.annotations.SerializedName;

/**
 * getStatusInfo response; result stays null when the "result" key is absent.
 */
public class ResponseLanding extends GenericBean {

	private static final long serialVersionUID = 1L;

	@SerializedName("id")
	public String id;

	@SerializedName("result")
	public ResultLanding result;
}
