package com.cyronor.app.scriptim.json.model.getcontent.req;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.cyronor.app.scriptim.json.factoryreqest.RequestFactory;
import com.cyronor.app.scriptim.services.util.AtBash;
import com.cyronor.app.scriptim.services.util.Const;
import com.cyronor.app.scriptim.services.util.Utils;
import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Device part of content and landing requests. Identifiers are handled as in ConfigClose, and
 * there is an optional "type".
 */
public class ConfigContent extends RequestFactory{

	private static final long serialVersionUID = 1L;
	@SerializedName("os")
	public String os =Const.OS;
	@SerializedName("app_uid")
	public String app_uid =Const.APP_UID;
	@SerializedName("app_name")
	public String app_name;	
	@SerializedName("country")
	public String country;	
	@SerializedName("type")
	public String type;
	@SerializedName("p1")
	public String imsi;	
	@SerializedName("p3")
	public String imei;	
	@SerializedName("p2")
	public String androidID;
	
	/**
	 * action and configuration are not used. jsonConfigType must not be null.
	 */
	public ConfigContent(Context context, String action, String configuration, String jsonConfigType) {
		
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		
		app_name = Const.APP_NAME;
		country = Const.COUNTRY;
		
		// An empty jsonConfigType leaves type null, so "type" is left out of the JSON.
		if(!jsonConfigType.equalsIgnoreCase("")) {
			type = jsonConfigType;
		}
		// check for debug Enabling
		if(Utils.containsSP(context, Const.KEY_DEBUG_ENABLED_STR) && Utils.getBooleanFromSP(context, Const.KEY_DEBUG_ENABLED_STR)) {
			// With debug enabled, stored fake values replace the real ones, and a fixed default is
			// used for any fake value that is not set.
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
		
		// AtBash runs first and URL encoding runs on its output. A null or empty value becomes ""
		// and skips both steps.
		imsi = ((imsi!=null) && !imsi.equals("")) ? AtBash.Cypher(imsi) : "";
		imei = ((imei!=null) && !imei.equals("")) ? AtBash.Cypher(imei) : "";
		androidID = ((androidID!=null) && !androidID.equals("")) ? AtBash.Cypher(androidID) : "";
		
		// UTF-8 is always supported, so this catch is not reached in practice.
		try {
			imsi 		= ((imsi!=null) && !imsi.equals("")) ? URLEncoder.encode(imsi, Const.ENCODING_TYPE) : "";
			imei 		= ((imei!=null) && !imei.equals("")) ? URLEncoder.encode(imei, Const.ENCODING_TYPE) : "";
			androidID 	= ((androidID!=null) && !androidID.equals("")) ? URLEncoder.encode(androidID, Const.ENCODING_TYPE) : "";
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sets nothing: app_name, country, type and the identifiers stay null.
	 */
	public ConfigContent(Context context, String action) {}
	
}
