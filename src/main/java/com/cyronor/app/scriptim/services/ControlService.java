/*
 * Turns start intents into commands from FactoryCommand and runs them on a fixed pool; each
 * command gets the handler made with this service, and results come back through resultCommand. An
 * answer keyed by a content screen or by landing info opens an activity, the close-app answer
 * broadcasts the close action and stops the service, and every other answer is saved in the
 * preferences under its key and announced by a local broadcast with that key as action.
 */
package com.cyronor.app.scriptim.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.cyronor.app.scriptim.beans.ResJsonBean;
import com.cyronor.app.scriptim.json.factoryreqest.RequestFactory;
import com.cyronor.app.scriptim.json.model.getlandinginfo.res.LandingElement;
import com.cyronor.app.scriptim.json.model.getlandinginfo.res.ResponseLanding;
import com.cyronor.app.scriptim.services.util.AbstractRunnable;
import com.cyronor.app.scriptim.services.util.Const;
import com.cyronor.app.scriptim.services.util.ICommunicationService;
import com.cyronor.app.scriptim.services.util.MyLogger;
import com.cyronor.app.scriptim.services.util.ProcessCommunicationHandler;
import com.cyronor.app.scriptim.services.util.Utils;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs every back-end request on a thread pool and routes each answer, back on the main thread, by
 * its request key.
 */
public class ControlService extends Service implements ICommunicationService {

	private static final List<String> CONTENT_SCREENS = Arrays.asList(Const.ACTION_SRV_HIGHLIGHTS,
			Const.ACTION_SRV_GEN_SIMPLE_TPL, Const.ACTION_SRV_TGCALCIO, Const.ACTION_SRV_ANSA, Const.ACTION_SRV_ASTRIFOX);

	private ExecutorService pool;
	private ProcessCommunicationHandler handler;

	@Override
	public void onCreate() {
		super.onCreate();
		pool = Executors.newFixedThreadPool(Const.NUMBER_OF_THREAD);
		handler = new ProcessCommunicationHandler(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String key = intent.getStringExtra(Const.REQUEST_KEY);
		AbstractRunnable command;
		// Either flag means the intent carries a prepared request object; otherwise the command is
		// built from the landing service id and the log key and value.
		if (intent.getBooleanExtra(Const.KEY_GENERIC_OBJ_REQ, false) || intent.getBooleanExtra(Const.KEY_GEN_OBJ_REQ_MNG_ACT, false)) {
			command = FactoryCommand.getCommand(handler, this, key, (RequestFactory) intent.getSerializableExtra(Const.KEY_OBJ_REQ));
		} else {
			command = FactoryCommand.getCommand(handler, this, key, intent.getStringExtra(Const.LANDING_SERVICE_ID),
					intent.getStringExtra(Const.LOG_KEY), intent.getStringExtra(Const.LOG_VALUE));
		}
		// A null command runs nothing.
		if (command != null)
			pool.execute(command);
		return START_NOT_STICKY;
	}

	@Override
	public void resultCommand(Object result) {
		ResJsonBean res = (ResJsonBean) result;
		String key = res.keyRequest;
		// For these the request key is also the activity class name and the extra name, so the raw
		// answer reaches the screen under its own key.
		if (CONTENT_SCREENS.contains(key)) {
			startScreen(key, key, res.jsonResponse);
		} else if (Const.ACTION_GET_LANDING_INFO.equals(key)) {
			Gson gson = new Gson();
			ResponseLanding landing = gson.fromJson(res.jsonResponse, ResponseLanding.class);
			if (landing == null || landing.result == null) {
				MyLogger.toLog(getClass().getName(), "no landing in [" + res.jsonResponse + "]");
				return;
			}
			// Only the first landing is opened; its action names the activity class to start.
			LandingElement element = landing.result.landing.get(0);
			startScreen(element.action, Const.EXTRA_DATA, gson.toJson(element.extra_data));
		} else if (Const.ACTION_CLOSE_APP.equals(key)) {
			// An app-wide broadcast, not a local one, so receivers registered with the context get
			// it.
			sendBroadcast(new Intent(Const.ACTION_CLOSE_APP));
			stopService();
		} else {
			// Saved before the broadcast and committed synchronously, so a receiver such as Home
			// that reads the key on the broadcast finds the new answer.
			Utils.saveStringInSP(this, key, res.jsonResponse);
			LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(key));
		}
	}

	/**
	 * Opens the content screen, or hands the extra to the one already on top.
	 */
	private void startScreen(String screen, String extraName, String extra) {
		// A service has no task of its own, hence the new-task flag.
		Intent intent = new Intent().setClassName(this, screen).putExtra(extraName, extra)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	@Override
	public void genericRes(int client_id) {
	}

	@Override
	public void clearAll(int client_id) {
	}

	@Override
	public void stopService() {
		stopSelf();
	}

	@Override
	public void onDestroy() {
		// Stops new commands from being taken; ones already queued still run.
		pool.shutdown();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
