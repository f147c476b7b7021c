/*
 * Holds app-wide constants shared by the services, tasks and dialogs: fragment tags, thread and
 * timing values, intent action names, intent extra and preference keys, JSON method names, backend
 * addresses per environment, dialog keys, and debug and logging switches. These are compile-time
 * constants, so their values are inlined into the classes that use them, and changing one needs
 * those classes to be rebuilt as well.
 */
package com.cyronor.app.scriptim.services.util;

public class Const {


	public static final String 
			FRG_INFO = "INFO_FRAG",
			FRG_SERVICE = "SERVICE_FRAG",
			FRG_HOME = "HOME_FRAG";

	/**
	 * Times are in milliseconds: TIMEOUT_LOADING_ACTIVITY is 30 * 1000 = 30000 ms, and
	 * TIME_SPLASH_SCREEN is 1500 ms.
	 */
	public static final int NUMBER_OF_THREAD = 5
	, TIMEOUT_LOADING_ACTIVITY = 30 * 1000
	, TIME_SPLASH_SCREEN=1500
	;


	/**
	 * ENCODING_TYPE is the charset JsonHandlerTaskSender uses for the request body. REQUEST_KEY is
	 * the intent extra through which ServiceUtils tells ControlService which ACTION_* to run, and
	 * KEY_GENERIC_OBJ_REQ with KEY_OBJ_REQ mark and carry an attached request object.
	 */
	public static final String 
	ENCODING_TYPE = "UTF-8",
	KEY_PUSHID_ARRIVED = "key_pushid_arrived",
	KEY_PUSH_MSG = "pushMessage",
	KEY_PUSH_HIGHLIGHTS = "Highlights",

	KEY_OBJ_REQ = "requestObject",
	KEY_GENERIC_OBJ_REQ = "isGenericRequestObjectContent",
	KEY_GEN_OBJ_REQ_MNG_ACT = "isGenericRequestObjectContentManagedByActity",
	REQUEST_KEY = "request_key",
	STATE_SENT_SMS = "sent_sms",
	MESS_SMS = "mess_sms",

	
	//Name for landing service
	ACTION_SRV_HIGHLIGHTS 	= "com.cyronor.app.scriptim.activities.Highlights",
	ACTION_SRV_GEN_SIMPLE_TPL 	= "com.cyronor.app.scriptim.activities.GenericSimpleTpl",
	ACTION_SRV_TGCALCIO 	= "com.cyronor.app.scriptim.activities.TgCalcio",
	ACTION_SRV_ANSA 	= "com.cyronor.app.scriptim.activities.Ansa",
	ACTION_SRV_ASTRIFOX 	= "com.cyronor.app.scriptim.activities.Astrifox",
	
	ACTION_GET_SNAKE_TXT 	= "com.cyronor.app.scriptim.intent.action.getsnaketxt",

	ACTION_REGISTER_ACTION 	= "com.cyronor.app.scriptim.intent.action.registeraction",

	ACTION_TRASMIT_REGID_PSHID 	= "com.cyronor.app.scriptim.intent.trasmitregidpshid", 

	ACTION_CALL_HOME_CAR	= "com.cyronor.app.scriptim.intent.action.callhomecar",
	ACTION_CALL_HOME_CF	= "com.cyronor.app.scriptim.intent.action.callhomecf",

	ACTION_IS_REGISTERED	= "com.cyronor.app.scriptim.intent.action.isregistered",
	ACTION_SIMULATOR	= "com.cyronor.app.scriptim.intent.action.simulator",
	
	 ACTION_GET_LANDING_INFO	= "com.cyronor.app.scriptim.intent.action.getlandinginfo",
	 
	 ACTION_CLOSE_APP	= "com.cyronor.app.scriptim.intent.action.actioncloseapp",
	 
	 ACTION_MAX_ATTEMPT = "com.cyronor.app.scriptim.intent.action.maxattempt",

	 ACTION_OPEN_DIALOG = "com.cyronor.app.scriptim.intent.action.opendialog",

	 ENABLED_OPERATOR = "22201",
	 
	 COUNTRY = "it",

	KEY_URL_TC_SELECTED= "url_tc_selected"
	,KEY_URL_BE_SELECTED= "url_be_selected"
	,KEY_URL_UNSUB_SELECTED= "url_unsub_selected"
	,KEY_LANDING_URL= "key_landing_url"
	,KEY_GCM= "key_gcm"
	,KEY_PSH_ID= "key_psh_id"
	,KEY_COVERF_LOADING_END= "key_cflow"
	,KEY_CAROUSEL_LOADING_END= "key_carous"
	,KEY_SNAKE= "snake"
	,KEY_MMDB= "mmdb"
	,KEY_GETCONTENTS= "getContents"
	,GCM_ADVERTISER_ID= "YOUR_GCM_ADVERTISER_ID"
	,SERVICE_ID= "service_id"
	,LANDING_SERVICE_ID= "landing_service_id"
	;

	/**
	 * JSON_PARAM_METHOD_SIMULATOR is the method name ServiceUtils.startSimulator passes to
	 * RequestSimulator. RESTART_APP works as an intent extra: its mere presence makes
	 * ServiceUtils.restartService send the start-up requests again.
	 */
	public static final String 
	ACTION_LOADING_END = "com.cyronor.app.scriptim.intent.action.loadingend"
	,ACTION_UPDATE_REGISTRATION_ID ="com.interactive.action.updategcm"
	,KEY_ENV_URL_TC_BE = "url_tc_backend"
	,KEY_ENV_URL_BE = "url_backend"

	//json methods
	,JSON_PARAM_METHOD_GETBANNERS = "getBanners"
	,JSON_PARAM_METHOD_GETBANNERS_T_CAROUSEL = "carousel"
	,JSON_PARAM_METHOD_GETBANNERS_T_COVERF = "cover"
	,JSON_PARAM_METHOD_GET_CMS_CONTENT = "getCmsContents"
	,JSON_PARAM_METHOD_REGISTER_ACTION = "registerAction"
	,JSON_PARAM_METHOD_IS_REGISTERED = "isRegistered"
	,JSON_PARAM_METHOD_UPDATE_GCM_ID = "updateGcmId"
	,JSON_PARAM_METHOD_CLOSE_APP = "closeApplication"
	,JSON_PARAM_METHOD_GET_LANDING_STATUS_INFO = "getStatusInfo"
	
	,RESTART_APP = "restart_app"
	,CLOSE_APP = "close_application"
	,JSON_PARAM_METHOD_SIMULATOR = "moSimulator"
	;

	/**
	 * Each backend has dev, preprod and prod addresses. The *_SELECTED constants pick the one in
	 * use and all point at the prod entries, so switching environment means changing those three
	 * assignments.
	 */
	public static final String
				URL_HOME_PROD = "http://be.svc.platform.example/",
				URL_HOME_DEV = "http://devuser.be.svc.platform.example/"
				,URL_HOME_PREPROD = "http://dev.be.svc.platform.example"
				,URL_TC_DEV="http://devuser.svc.platform.example/it/scriptim/termini"
				,URL_TC_PROD = "http://svc.platform.example/it/scriptim/termini/"
				,URL_TC_PREPROD = "http://dev.svc.platform.example/it/scriptim/termini/"
				,URL_TC_SELECTED=URL_TC_PROD
				,URL_UNSUB_PROD = "http://svc.platform.example/it/scriptim/activeofferslist/"
				,URL_UNSUB_DEV = "http://devuser.svc.platform.example/it/scriptim/activeofferslist/"
				,URL_UNSUB_PREPROD = "http://dev.svc.platform.example/it/scriptim/activeofferslist/"
				,URL_UNSUB_SELECTED=URL_UNSUB_PROD
				,URL_BE_SELECTED=URL_HOME_PROD
				,URL_METEO = "http://m.weather.example/a/meteo/"
				;

	public static final String ACTION_SPECIAL_METEO = "com.cyronor.app.scriptim.action.special.meteo";

	public static final String APP_NAME ="ScripTIM";



	/**
	 * DIALOG_TITLE, DIALOG_MESSAGE, DIALOG_NEGATIVE_BTN and DIALOG_POSITIVE_BTN are the extra keys
	 * that DialogUtils.showDialogMinorVersion4 writes into the ACTION_OPEN_DIALOG intent.
	 */
	public static final String
			APP_UID = "YOUR_APP_UID",
			OS= "android",
			_SEPARATOR_ = "*",
			DIALOG_TITLE="TITLE",
			DIALOG_MESSAGE="MESSAGE",
			DIALOG_NEGATIVE_BTN="NEGATIVE_BTN",
			DIALOG_POSITIVE_BTN="POSITIVE_BTN",
			CUS_EV_TAP_BANNER = "q4Glav08",
			CUS_EV_TAP_COVER = "WMdjrvdr",
			EXTRA_DATA="extra_data",
			GCM_SENDER_ID = "YOUR_GCM_SENDER_ID"
	;


	/**DIALOG PARAMS*/
	
	public static final String DIALOG_ACT_MAX_ATTEMPT="act_max_attempt";
	/**
	 * The extra under DIALOG_ACT_KEY names the action the dialog belongs to; showDialogMaxAttempt
	 * passes DIALOG_ACT_MAX_ATTEMPT as its value.
	 */
	public static final String DIALOG_ACT_KEY="act_key";
	
	/**
	 * Request code passed to startActivityForResult by every showDialogMinorVersion4 overload, so
	 * the dialog activity's result comes back to the caller under 123.
	 */
	public static final int DIALOG_ID=123;
	public static final int DIALOG_ID_CLOSE=124;

	//	Debug 
	public static final String
	FAKE_ANDRID = "0123456789abcdef",
			FAKE_IMSI = "000000000000000",
			FAKE_IMEI = "000000000000000",			
	KEY_FAKE_ANDID_STR = "fakeAndId",
	KEY_FAKE_IMSI_STR = "fakeImsi",
	KEY_FAKE_IMEI_STR = "fakeImei",
	KEY_CHECK_OPERATOR_AND_CONNECTIVITY_STR = "checkOperatorAndConnEnabled",
	KEY_DEBUG_ENABLED_STR = "debugEnabled",
	KEY_FAKE_SMS_ENABLED_STR = "fakeSmsEnabled"
	;


	
	public static final boolean
	CHECK_OPERATOR_AND_CONNECTIVITY = true,
	DEBUG_ENABLED = false,
	FAKE_SMS = false
		;

	public static final boolean 
	LVL_DEBUG = false,
	LVL_ERROR = true,
	LVL_ASSERT = true,
	LVL_VERBOSE = false,
	LVL_INFO = false,
	LVL_WARN = false,
	AQ_MEMCACHE = true,
	AQ_FILECACHE = true;; 
	
	public static final int LOGLEVEL = 1;
	/**
	 * Extra keys filled by ServiceUtils.startRegisterAction; its two-argument overload sets only
	 * LOG_KEY.
	 */
	public static final String LOG_KEY="log_key";
	public static final String LOG_VALUE="log_value";
	/**
	 * The what value JsonHandlerTaskSender posts with a ResJsonBean as obj;
	 * ProcessCommunicationHandler does not check it and forwards every message it receives.
	 */
	public static final int HANLDE_GET_JSON=1;
}
