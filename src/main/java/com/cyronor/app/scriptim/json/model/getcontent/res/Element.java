package com.cyronor.app.scriptim.json.model.getcontent.res;

import com.cyronor.app.scriptim.beans.GenericBean;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "elem" list; any key missing from the JSON leaves its field null.
 */
public class Element extends GenericBean {

	private static final long serialVersionUID = 1L;
	
	@SerializedName("service")
	public String service;
	
	@SerializedName("text")
	public String text;
	
	@SerializedName("preview")
	public String preview;
}
