/*
 * Shows a list of pushed service elements in a fragment, fetched in two steps. An intent carrying
 * EXTRA_DATA becomes a nested get-contents request sent to ControlService under
 * ACTION_SRV_HIGHLIGHTS. An intent holding a JSON response under that key stores the element list
 * and places a new HighlightsFrag in highlights_frame. Both onResume and onNewIntent go through
 * the stopLoop guard before updateView.
 */
package com.cyronor.app.scriptim.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.Menu;

import com.cyronor.app.scriptim.R;
import com.cyronor.app.scriptim.SplashScreen;
import com.cyronor.app.scriptim.beans.notification.ExtraDataBean;
import com.cyronor.app.scriptim.fragment.HighlightsFrag;
import com.cyronor.app.scriptim.json.model.getcontentpush.req.ConfigPush;
import com.cyronor.app.scriptim.json.model.getcontentpush.req.ConfigPushContent;
import com.cyronor.app.scriptim.json.model.getcontentpush.req.RequestGetPushContent;
import com.cyronor.app.scriptim.json.model.getcontentpush.res.ElementPush;
import com.cyronor.app.scriptim.json.model.getcontentpush.res.ResponseContentPush;
import com.cyronor.app.scriptim.services.util.Const;
import com.cyronor.app.scriptim.services.util.DialogUtils;
import com.cyronor.app.scriptim.services.util.MyLogger;
import com.androidquery.AQuery;
import com.google.gson.Gson;

import java.util.List;

public class Highlights extends FragmentActivity {

	public final String TAG = Class.class.getSimpleName();
	/**
	 * Holds every element of the last response and is replaced on each new one. getCoverServices
	 * returns it, and it stays null until a response arrives.
	 */
	private List<ElementPush> coverServices;
	public Boolean stopLoop = false;

	public List<ElementPush> getCoverServices() {
		return coverServices;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_highlights);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (!stopLoop) {
			// The launch intent, or the null left after a handled response, goes through the same
			// one-shot skip that onNewIntent uses.
			updateView(getIntent());
		} else {
			stopLoop = false;
		}


	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		if (!stopLoop) {
			updateView(intent);
		} else {
			stopLoop = false;
		}
	}

	public void updateView(Intent intent) {
		AQuery aq = new AQuery(this);

		if (intent != null && intent.getExtras() != null) {

			if (intent.hasExtra(Const.ACTION_SRV_HIGHLIGHTS)) {
				Gson gs = new Gson();
				ResponseContentPush res = gs.fromJson(
						intent.getExtras().getString(Const.ACTION_SRV_HIGHLIGHTS), ResponseContentPush.class);
				if (res != null) {
					if (res.result != null && res.result.elem != null && !res.result.elem.isEmpty()) {

						// Stored before the transaction is committed; replace drops any fragment
						// placed by an earlier response.
						coverServices = res.result.elem;
						FragmentManager fragmentManager = getSupportFragmentManager();
						Fragment fragment = new HighlightsFrag();
						fragmentManager.beginTransaction().replace(R.id.highlights_frame, fragment).commit();
					} else {
						// Missing or empty elements offer to close the app, while a null parse
						// result shows nothing but is still marked handled.
						DialogUtils.showDialogCloseApp(this, getResources().getString(R.string.app_name),
								getResources().getString(R.string.error_str), getResources().getString(R.string.chiudi_str));
					}

				}
				// Clearing the intent stops onResume from finding the launch intent's EXTRA_DATA
				// again and resending the request, since onNewIntent does not replace getIntent().
				stopLoop = true;
				setIntent(null);
			} else if ( intent.hasExtra(Const.EXTRA_DATA) ) {
				Gson gs = new Gson();
				ExtraDataBean myedb = gs.fromJson(intent.getExtras().getString(Const.EXTRA_DATA), ExtraDataBean.class);    	

				// Uses KEY_PUSH_HIGHLIGHTS where the other templates pass KEY_PUSH_MSG; the ids
				// come from the notification's extra data.
				ConfigPushContent thrdLvl = new ConfigPushContent(this,Const.ACTION_SRV_HIGHLIGHTS, Const.KEY_MMDB, Const.KEY_PUSH_HIGHLIGHTS,
						myedb.service,myedb.service_param, myedb.category_id,myedb.content_id);

				ConfigPush secndLvl = new ConfigPush(thrdLvl);
				RequestGetPushContent firstLvl = new RequestGetPushContent(Const.KEY_GETCONTENTS, secndLvl);

				Intent i = new Intent(this,com.cyronor.app.scriptim.services.ControlService.class);
				i.putExtra(Const.KEY_GEN_OBJ_REQ_MNG_ACT, true);
				i.putExtra(Const.KEY_OBJ_REQ, firstLvl);
				// The response branch above looks for this same constant as its extra key.
				i.putExtra(Const.REQUEST_KEY, Const.ACTION_SRV_HIGHLIGHTS);

				startService(i);
			}

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {	

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MyLogger.toLog(getClass().getName(), "back button pressed");			
			Intent in = new Intent(getApplicationContext(), SplashScreen.class);
			startActivity(in);
			// Back always opens SplashScreen and finishes this activity instead of returning to
			// the previous screen.
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

}
