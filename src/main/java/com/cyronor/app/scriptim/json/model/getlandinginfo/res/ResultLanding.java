package com.cyronor.app.scriptim.json.model.getlandinginfo.res;

import com.cyronor.app.scriptim.beans.GenericBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultLanding extends GenericBean {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Null when "landing" is absent from the JSON, an empty list when it is [].
	 */
	@SerializedName("landing")
	public List<LandingElement> landing;
}
