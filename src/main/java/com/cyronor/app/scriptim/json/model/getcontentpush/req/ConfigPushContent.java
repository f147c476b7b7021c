package com.cyronor.app.scriptim.json.model.getcontentpush.req;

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

public class ConfigPushContent extends RequestFactory {
	
	private static final long serialVersionUID = 1L;

	@SerializedName("os")
	public String os = Const.OS;
	
	@SerializedName("app_uid")
	public String app_uid = Const.APP_UID;
	
	@SerializedName("app_name")
	public String app_name;
	
	@SerializedName("country")
	public String country;
	
	@SerializedName("content_provider")
	public String contentProvider;
	
	@SerializedName("action")
	public String action;
	
	@SerializedName("service")
	public String service;
	
	@SerializedName("service_param")
	public String service_param;
	
	@SerializedName("category_id")
	public String category_id;
	
	@SerializedName("content_id")
	public String content_id;
	
	/**
	 * The three identifiers are serialized under p1, p2 and p3; renaming these fields keeps the
	 * JSON unchanged as long as the annotations stay.
	 */
	@SerializedName("p1")
	public String imsi;

	@SerializedName("p2")
	public String androidID;

	@SerializedName("p3")
	public String imei;
	
	/**
	 * Leaves every field except os and app_uid null, and ignores both arguments.
	 */
	public ConfigPushContent(Context _context, String action) {}
	
	/**
	 * Builds the push request config. After it runs, imsi, imei and androidID are never null, at
	 * worst empty.
	 */
	public ConfigPushContent(Context _context, String _action, String _content_provider, 
			String _paramsAction, String _service, String _param, String _category_id, String _content_id) {
		TelephonyManager tm = (TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE);
		this.app_name = Const.APP_NAME;
		this.country = Const.COUNTRY;
		this.contentProvider = _content_provider;
		this.action = _paramsAction;
		this.service = _service;
		this.service_param = _param;
		this.category_id = _category_id;
		this.content_id = _content_id;
		
		// in debug mode, identifiers come from the fake values stored in preferences
		if (Utils.containsSP(_context, Const.KEY_DEBUG_ENABLED_STR)
				&& Utils.getBooleanFromSP(_context, Const.KEY_DEBUG_ENABLED_STR)) {
			// The fake values are used only when the "debugEnabled" key exists and is true. Each
			// fake key that is missing falls back to its own built-in default.
			imsi = Utils.containsSP(_context, Const.KEY_FAKE_IMSI_STR) ? Utils.getStringFromSP(_context, Const.KEY_FAKE_IMSI_STR) : "001010123456789";
			imei = Utils.containsSP(_context, Const.KEY_FAKE_IMEI_STR) ? Utils.getStringFromSP(_context, Const.KEY_FAKE_IMEI_STR) : "350000000000001";
			androidID = Utils.containsSP(_context, Const.KEY_FAKE_ANDID_STR) ? Utils.getStringFromSP(_context, Const.KEY_FAKE_ANDID_STR) : Const.FAKE_ANDRID;
		} else {
			imsi = tm.getSubscriberId();
			imei = tm.getDeviceId();
			androidID = Settings.Secure.getString(_context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		
		// Null or empty identifiers become "" and skip the cipher, so only non-empty values reach
		// AtBash.Cypher.
		imsi = imsi != null && !imsi.equals("") ? AtBash.Cypher(imsi) : "";
		imei = imei != null && !imei.equals("") ? AtBash.Cypher(imei) : "";
		androidID = androidID != null && !androidID.equals("") ? AtBash.Cypher(androidID) : "";
		
		// URL-encoding runs after the cipher, so the value sent is the encoded cipher output.
		// Every Java platform must support UTF-8, so the catch is not expected to run; if it did,
		// any value not yet encoded would stay as it is.
		try {
			imsi = imsi != null && !imsi.equals("") ? URLEncoder.encode(imsi, Const.ENCODING_TYPE) : "";
			imei = imei != null && !imei.equals("") ? URLEncoder.encode(imei, Const.ENCODING_TYPE) : "";
			androidID = androidID != null && !androidID.equals("") ? URLEncoder.encode(androidID, Const.ENCODING_TYPE) : "";

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
