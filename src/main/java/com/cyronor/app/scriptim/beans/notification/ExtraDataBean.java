/*
 * Notification extra data whose fields Gson fills, through @SerializedName, from the JSON keys
 * service, content_id, category_id and service_param.
 */
package com.cyronor.app.scriptim.beans.notification;

import com.cyronor.app.scriptim.beans.GenericBean;
import com.google.gson.annotations.SerializedName;

public class ExtraDataBean extends GenericBean {

	private static final long serialVersionUID = 1L;

	@SerializedName("service")
	public String service;
	@SerializedName("content_id")
	public String content_id;
	@SerializedName("category_id")
	public String category_id;
	@SerializedName("service_param")
	public String service_param;

}
