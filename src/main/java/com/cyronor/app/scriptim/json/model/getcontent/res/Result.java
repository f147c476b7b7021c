package com.cyronor.app.scriptim.json.model.getcontent.res;

import com.cyronor.app.scriptim.beans.GenericBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result extends GenericBean {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Null when "elem" is absent from the JSON, an empty list when it is [].
	 */
	@SerializedName("elem")
	public List<Element> elem;
}
