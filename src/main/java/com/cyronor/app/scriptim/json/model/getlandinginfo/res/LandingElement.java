/*
 * Gson target for one entry of the landing list in a getStatusInfo answer.
 */
package com.cyronor.app.scriptim.json.model.getlandinginfo.res;

import com.cyronor.app.scriptim.beans.GenericBean;
import com.cyronor.app.scriptim.beans.notification.ExtraDataBean;
import com.google.gson.annotations.SerializedName;

/**
 * One landing: the content screen to open (one of Const.ACTION_SRV_*) and the data it gets.
 */
public class LandingElement extends GenericBean {

	private static final long serialVersionUID = 1L;

	@SerializedName("action")
	public String action;

	/**
	 * ControlService turns this back into JSON and passes it to the screen under Const.EXTRA_DATA.
	 */
	@SerializedName("extra_data")
	public ExtraDataBean extra_data;
}
