package com.cyronor.app.scriptim.json.model.getcontentpush.res;

import com.cyronor.app.scriptim.beans.GenericBean;
import com.google.gson.annotations.SerializedName;

/**
 * One pushed item. Every field is a plain string, content_date included, so Gson does no date
 * parsing here.
 */
public class ElementPush extends GenericBean {

	private static final long serialVersionUID = 1L;

	@SerializedName("banner")
	public String banner;
	
	@SerializedName("preview")
	public String preview;
	
	@SerializedName("title")
	public String title;
	
	@SerializedName("subtitle")
	public String subtitle;
	
	@SerializedName("text")
	public String text;
	
	@SerializedName("content_id")
	public String content_id;
	
	@SerializedName("content_date")
	public String content_date;
	
}
