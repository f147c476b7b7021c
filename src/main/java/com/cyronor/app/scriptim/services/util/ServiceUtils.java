/*
 * Starts ControlService with an intent whose REQUEST_KEY extra names the action to run, plus any
 * arguments that action needs. Each helper builds one such intent and calls startService, so
 * several calls deliver separate start commands to the same service rather than starting several
 * services.
 */
package com.cyronor.app.scriptim.services.util;

import android.content.Context;
import android.content.Intent;

import com.cyronor.app.scriptim.beans.SMSBean;
import com.cyronor.app.scriptim.json.model.simulator.req.RequestSimulator;
import com.cyronor.app.scriptim.services.ControlService;

public class ServiceUtils {

	
	/**
	 * Sends the registration check, carousel and cover-flow requests as three separate start
	 * commands.
	 */
	public static void startAllService(Context context) {
		
		startIsRegistered(context);
		startGetCarouselCatHome(context);
		startGetCoverFlowCatHome(context);
	}
	
	public static void restartService(Context context, Intent it) {
		
		// Sends the same three requests again, cover flow before carousel, but only when the
		// intent carries a RESTART_APP extra; a null intent, or one without that extra, does
		// nothing.
		if (it!=null && it.hasExtra(Const.RESTART_APP)) {
			startIsRegistered(context);
			startGetCoverFlowCatHome(context);
			startGetCarouselCatHome(context);
		}
	}

	public static void startGetCoverFlowCatHome(Context context) {

		final Intent intent = new Intent(context, ControlService.class);
		intent.putExtra(Const.REQUEST_KEY, Const.ACTION_CALL_HOME_CF);

		context.startService(intent);
	}

	public static void startGetCarouselCatHome(Context context) {

		final Intent intent = new Intent(context, ControlService.class);
		intent.putExtra(Const.REQUEST_KEY, Const.ACTION_CALL_HOME_CAR);

		context.startService(intent);
	}

	public static void startGetSnakeTextHome(Context context) {

		final Intent intent = new Intent(context, ControlService.class);
		intent.putExtra(Const.REQUEST_KEY, Const.ACTION_GET_SNAKE_TXT);

		context.startService(intent);
	}

	public static void startIsRegistered(Context context) {

		final Intent intent = new Intent(context, ControlService.class);
		intent.putExtra(Const.REQUEST_KEY, Const.ACTION_IS_REGISTERED);

		context.startService(intent);
	}

	public static void startGetLandingInfo(Context context, String _serviceIdentifierForLanding) {

		final Intent intent = new Intent(context, ControlService.class);
		intent.putExtra(Const.REQUEST_KEY, Const.ACTION_GET_LANDING_INFO);
		// The landing service id goes under LANDING_SERVICE_ID, not SERVICE_ID.
		intent.putExtra(Const.LANDING_SERVICE_ID, _serviceIdentifierForLanding);

		context.startService(intent);
	}

	public static void startCloseApp(Context context) {

		final Intent intent = new Intent(context, ControlService.class);
		intent.putExtra(Const.REQUEST_KEY, Const.ACTION_CLOSE_APP);

		context.startService(intent);
	}

	public static void startRegisterAction(Context context, String key, String value) {

		final Intent intent = new Intent(context, ControlService.class);
		intent.putExtra(Const.REQUEST_KEY, Const.ACTION_REGISTER_ACTION);
		intent.putExtra(Const.LOG_KEY, key);
		intent.putExtra(Const.LOG_VALUE, value);

		context.startService(intent);
	}
	
	/**
	 * Same as the three-argument version, but with no LOG_VALUE extra.
	 */
	public static void startRegisterAction(Context context, String key) {

		final Intent intent = new Intent(context, ControlService.class);
		intent.putExtra(Const.REQUEST_KEY, Const.ACTION_REGISTER_ACTION);
		intent.putExtra(Const.LOG_KEY, key);

		context.startService(intent);
	}

	public static void startSimulator(Context context, SMSBean sms) {

		final Intent intent = new Intent(context, ControlService.class);
		// KEY_GENERIC_OBJ_REQ set to true marks that a request object is attached under
		// KEY_OBJ_REQ. That putExtra overload only accepts a Serializable or Parcelable value, so
		// RequestSimulator must be one of these.
		intent.putExtra(Const.KEY_GENERIC_OBJ_REQ, true);
		intent.putExtra(Const.REQUEST_KEY, Const.ACTION_SIMULATOR);
		RequestSimulator reqsim = new RequestSimulator(context, Const.JSON_PARAM_METHOD_SIMULATOR, sms);
		intent.putExtra(Const.KEY_OBJ_REQ,reqsim);

		context.startService(intent);
	}


}
