/*
 * Keeps one fragment at a time in the home frame, replacing it with the home, info or services
 * fragment on each menu choice and rebuilding the home one when new data lands. ControlService
 * saves each answer in the default preferences under its request key and then broadcasts that key
 * locally; the receiver here listens for three of those keys. The public getters parse the stored
 * JSON again on every call, so they return the latest saved answer or null. Back sends the
 * close-app request and finishes the activity.
 */
package com.cyronor.app.scriptim;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.cyronor.app.scriptim.actionbarcompat.ActionBarActivity;
import com.cyronor.app.scriptim.fragment.HomeFrag;
import com.cyronor.app.scriptim.fragment.InfoFrag;
import com.cyronor.app.scriptim.fragment.ServicesFrag;
import com.cyronor.app.scriptim.json.model.getcontent.res.Element;
import com.cyronor.app.scriptim.json.model.getcontent.res.ResponseContent;
import com.cyronor.app.scriptim.services.util.Const;
import com.cyronor.app.scriptim.services.util.ServiceUtils;
import com.cyronor.app.scriptim.services.util.Utils;
import com.google.gson.Gson;

import java.util.List;

/**
 * Main screen: the home, info and services tabs, switched from the options menu. The home tab
 * shows the answers that ControlService stored under the cover flow, carousel and snake keys, and
 * is rebuilt whenever one of them arrives.
 */
public class Home extends ActionBarActivity {

	private final BroadcastReceiver dataArrived = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Rebuilds only while the home tab is current; if info or services is showing, the
			// broadcast is dropped, and choosing home later builds from the saved answers anyway.
			if (getSupportFragmentManager().findFragmentByTag(Const.FRG_HOME) != null)
				show(new HomeFrag(), Const.FRG_HOME);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		show(new HomeFrag(), Const.FRG_HOME);

		IntentFilter filter = new IntentFilter(Const.ACTION_CALL_HOME_CF);
		filter.addAction(Const.ACTION_CALL_HOME_CAR);
		filter.addAction(Const.ACTION_GET_SNAKE_TXT);
		// Registered from onCreate to onDestroy rather than only while visible, so an answer that
		// arrives while the screen is in the background still replaces the fragment.
		LocalBroadcastManager.getInstance(this).registerReceiver(dataArrived, filter);
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(dataArrived);
		super.onDestroy();
	}

	private void show(Fragment fragment, String tag) {
		// Replacing under a tag keeps a single fragment in the frame and lets the receiver find
		// the home one; allowing state loss keeps a commit from a background broadcast from
		// throwing.
		getSupportFragmentManager().beginTransaction().replace(R.id.home_frame, fragment, tag).commitAllowingStateLoss();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.home, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_home: show(new HomeFrag(), Const.FRG_HOME); return true;
			case R.id.menu_info: show(new InfoFrag(), Const.FRG_INFO); return true;
			case R.id.menu_services: show(new ServicesFrag(), Const.FRG_SERVICE); return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back never pops fragments: it asks for the app to be closed and ends the activity at
			// once, without waiting for the answer.
			ServiceUtils.startCloseApp(getApplicationContext());
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public List<Element> getCoverServices() {
		return storedElements(Const.ACTION_CALL_HOME_CF);
	}

	public List<Element> getCarouselServices() {
		return storedElements(Const.ACTION_CALL_HOME_CAR);
	}

	/**
	 * The text of the first element of the snake answer, or null.
	 */
	public String getSnakeText() {
		List<Element> snake = storedElements(Const.ACTION_GET_SNAKE_TXT);
		return snake == null || snake.isEmpty() ? null : snake.get(0).text;
	}

	/**
	 * The elements of the answer stored under the key, or null when none arrived.
	 */
	private List<Element> storedElements(String key) {
		// A missing key gives a null string, which Gson turns into a null object, so an answer not
		// yet received yields null rather than an exception.
		ResponseContent res = new Gson().fromJson(Utils.getStringFromSP(this, key), ResponseContent.class);
		return res == null || res.result == null ? null : res.result.elem;
	}
}
