package com.cyronor.app.scriptim.json.model.getcontentpush.res;

import com.cyronor.app.scriptim.beans.GenericBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultPush extends GenericBean {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Null when "elem" is absent from the JSON, an empty list when it is [].
	 */
	@SerializedName("elem")
	public List<ElementPush> elem;
	
}
