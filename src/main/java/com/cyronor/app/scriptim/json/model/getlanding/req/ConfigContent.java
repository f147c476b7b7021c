package com.cyronor.app.scriptim.json.model.getlanding.req;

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

public class ConfigContent extends RequestFactory {
	
	private static final long serialVersionUID = 1L;

	@SerializedName("os")
	public String os = Const.OS;
	
	@SerializedName("app_uid")
	public String app_uid = Const.APP_UID;
	
	@SerializedName("app_name")
	public String app_name;
	
	@SerializedName("country")
	public String country;
	
	@SerializedName("service")
	public String service;
	
	@SerializedName("p1")
	public String imsi;

	@SerializedName("p2")
	public String androidID;

	@SerializedName("p3")
	public String imei;
	
	/**
	 * Leaves every field except os and app_uid null, and ignores both arguments.
	 */
	public ConfigContent(Context context, String action) {}
	
	/**
	 * service is taken from the last argument. After this constructor runs, imsi, imei and
	 * androidID are never null, at worst empty.
	 */
	public ConfigContent(Context _context, String _action, String _category, String _jsonConfigContent) {
		TelephonyManager tm = (TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE);
		this.app_name = Const.APP_NAME;
		this.country = Const.COUNTRY;
		this.service = _jsonConfigContent;
		
		// in debug mode, identifiers come from the fake values stored in preferences
		if (Utils.containsSP(_context, Const.KEY_DEBUG_ENABLED_STR)
				&& Utils.getBooleanFromSP(_context, Const.KEY_DEBUG_ENABLED_STR)) {
			// Fake values apply only when "debugEnabled" exists and is true; each missing fake key
			// falls back to its default.
			imsi = Utils.containsSP(_context, Const.KEY_FAKE_IMSI_STR) ? Utils.getStringFromSP(_context, Const.KEY_FAKE_IMSI_STR) : "001010123456789";
			imei = Utils.containsSP(_context, Const.KEY_FAKE_IMEI_STR) ? Utils.getStringFromSP(_context, Const.KEY_FAKE_IMEI_STR) : "350000000000001";
			androidID = Utils.containsSP(_context, Const.KEY_FAKE_ANDID_STR) ? Utils.getStringFromSP(_context, Const.KEY_FAKE_ANDID_STR) : Const.FAKE_ANDRID;
		} else {
			imsi = tm.getSubscriberId();
			imei = tm.getDeviceId();
			androidID = Settings.Secure.getString(_context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		
		// Null or empty identifiers become "" and skip the cipher.
		imsi = imsi != null && !imsi.equals("") ? AtBash.Cypher(imsi) : "";
		imei = imei != null && !imei.equals("") ? AtBash.Cypher(imei) : "";
		androidID = androidID != null && !androidID.equals("") ? AtBash.Cypher(androidID) : "";
		
		// Encoding follows the cipher, so the cipher output is what gets percent-encoded; the
		// UTF-8 catch is not expected to run.
		try {
			imsi = imsi != null && !imsi.equals("") ? URLEncoder.encode(imsi, Const.ENCODING_TYPE) : "";
			imei = imei != null && !imei.equals("") ? URLEncoder.encode(imei, Const.ENCODING_TYPE) : "";
			androidID = androidID != null && !androidID.equals("") ? URLEncoder.encode(androidID, Const.ENCODING_TYPE) : "";

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
