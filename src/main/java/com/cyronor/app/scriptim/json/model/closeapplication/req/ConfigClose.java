package com.cyronor.app.scriptim.json.model.closeapplication.req;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.cyronor.app.scriptim.beans.GenericBean;
import com.cyronor.app.scriptim.services.util.AtBash;
import com.cyronor.app.scriptim.services.util.Const;
import com.cyronor.app.scriptim.services.util.Utils;
import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Device part of the close-app request. The identifiers go out under the keys p1, p2 and p3. Note
 * that p2 holds the Android ID and p3 the IMEI. Each value is either AtBash-encoded and then
 * URL-encoded, or empty.
 */
public class ConfigClose extends GenericBean {

	private static final long serialVersionUID = 1L;
	@SerializedName("os")
	public String os =Const.OS;
	@SerializedName("app_uid")
	public String app_uid =Const.APP_UID;
	@SerializedName("app_name")
	public String app_name=Const.APP_NAME;
	@SerializedName("country")
	public String country=Const.COUNTRY;
	@SerializedName("p1")
	public String imsi;	
	@SerializedName("p3")
	public String imei;	
	@SerializedName("p2")
	public String androidID;
	
	public ConfigClose(Context context) {
				
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

			// check for debug Enabling
			if(Utils.containsSP(context, Const.KEY_DEBUG_ENABLED_STR) && Utils.getBooleanFromSP(context, Const.KEY_DEBUG_ENABLED_STR)) {
				// With debug enabled, stored fake values replace the real identifiers, and a fixed
				// default is used for any fake value that is not set.
				imsi = Utils.containsSP(context, Const.KEY_FAKE_IMSI_STR) ? Utils.getStringFromSP(context, Const.KEY_FAKE_IMSI_STR) : "214018802735954";
				imei = Utils.containsSP(context, Const.KEY_FAKE_IMEI_STR) ? Utils.getStringFromSP(context, Const.KEY_FAKE_IMEI_STR) : "355031040167765";
				androidID = Utils.containsSP(context, Const.KEY_FAKE_ANDID_STR) ? Utils.getStringFromSP(context, Const.KEY_FAKE_ANDID_STR) : "168aff31b0cd2852";
			}
			else {
				// These reads may return null, and the checks below turn null into "".
				imsi =  telephonyManager.getSubscriberId();		
				imei = telephonyManager.getDeviceId();
				androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			}
			
			// Order matters: AtBash runs first and URL encoding runs on its output. A null or
			// empty value becomes "" and skips both steps.
			imsi = ((imsi!=null) && !imsi.equals("")) ? AtBash.Cypher(imsi) : "";
			imei = ((imei!=null) && !imei.equals("")) ? AtBash.Cypher(imei) : "";
			androidID = ((androidID!=null) && !androidID.equals("")) ? AtBash.Cypher(androidID) : "";
			
			// UTF-8 is always supported, so the catch is not reached in practice.
			try {
				imsi 		= ((imsi!=null) && !imsi.equals("")) ? URLEncoder.encode(imsi, Const.ENCODING_TYPE) : "";
				imei 		= ((imei!=null) && !imei.equals("")) ? URLEncoder.encode(imei, Const.ENCODING_TYPE) : "";
				androidID 	= ((androidID!=null) && !androidID.equals("")) ? URLEncoder.encode(androidID, Const.ENCODING_TYPE) : "";
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

	}
	
}
