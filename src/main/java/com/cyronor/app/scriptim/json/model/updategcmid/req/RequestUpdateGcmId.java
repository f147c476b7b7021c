/*
 * Builds an updateGcmId request: the close-app request with its config swapped for one that also
 * carries the push id saved in the preferences.
 */
package com.cyronor.app.scriptim.json.model.updategcmid.req;

import android.content.Context;

import com.cyronor.app.scriptim.json.model.closeapplication.req.ConfigClose;
import com.cyronor.app.scriptim.json.model.closeapplication.req.RequestCloseApp;
import com.cyronor.app.scriptim.services.util.Const;
import com.cyronor.app.scriptim.services.util.Utils;
import com.google.gson.annotations.SerializedName;

/**
 * updateGcmId request: the close-app shape with the push id stored under key_gcm in its config.
 */
public class RequestUpdateGcmId extends RequestCloseApp {

	private static final long serialVersionUID = 1L;

	public RequestUpdateGcmId(Context context, String method) {
		super(context, method);
		params.config = new ConfigUpdateGcmId(context);
	}

	public static class ConfigUpdateGcmId extends ConfigClose {

		private static final long serialVersionUID = 1L;
		@SerializedName("gcm_id")
		public String gcmId;

		ConfigUpdateGcmId(Context context) {
			super(context);
			// Read when the request is built, so a request made before the id is saved carries
			// null.
			gcmId = Utils.getStringFromSP(context, Const.KEY_GCM);
		}
	}
}
