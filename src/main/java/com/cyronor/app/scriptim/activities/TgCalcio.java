/*
 * Shows a header and a list built from pushed content elements, in two steps. An intent carrying
 * EXTRA_DATA becomes a nested get-contents request sent to ControlService under
 * ACTION_SRV_TGCALCIO. An intent holding a JSON response under that key sets the header from the
 * first element and fills the ListView with every element through TgCalcioAdapter. onResume
 * forwards the current intent to onNewIntent, where the stopLoop flag skips one pass after a
 * response is handled.
 */
package com.cyronor.app.scriptim.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyronor.app.scriptim.R;
import com.cyronor.app.scriptim.SplashScreen;
import com.cyronor.app.scriptim.adapter.TgCalcioAdapter;
import com.cyronor.app.scriptim.beans.TgCalcioElemBean;
import com.cyronor.app.scriptim.beans.notification.ExtraDataBean;
import com.cyronor.app.scriptim.json.model.getcontentpush.req.ConfigPush;
import com.cyronor.app.scriptim.json.model.getcontentpush.req.ConfigPushContent;
import com.cyronor.app.scriptim.json.model.getcontentpush.req.RequestGetPushContent;
import com.cyronor.app.scriptim.json.model.getcontentpush.res.ElementPush;
import com.cyronor.app.scriptim.json.model.getcontentpush.res.ResponseContentPush;
import com.cyronor.app.scriptim.services.util.Const;
import com.cyronor.app.scriptim.services.util.DialogUtils;
import com.cyronor.app.scriptim.services.util.MyLogger;
import com.google.gson.Gson;

import java.util.List;

public class TgCalcio extends Activity {

	public final String TAG = Class.class.getSimpleName();
	/**
	 * Becomes true after a response is shown, so the following onNewIntent pass only resets it.
	 */
	public Boolean stopLoop = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tg_calcio);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// After a handled response getIntent() is null, so once the flag is reset this call finds
		// nothing to do.
		onNewIntent(getIntent());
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
		if (intent != null && intent.getExtras() != null) {

			if (intent.hasExtra(Const.ACTION_SRV_TGCALCIO)) {
				TextView title = (TextView) findViewById(R.id.titleTV);    	
				TextView subtitle = (TextView) findViewById(R.id.subtitleTV);
				Gson gs = new Gson();
				ResponseContentPush res = gs.fromJson(
						intent.getExtras().getString(Const.ACTION_SRV_TGCALCIO), ResponseContentPush.class);
				if (res != null) {
					if (res.result != null && res.result.elem != null && !res.result.elem.isEmpty()) {
						// The first element supplies the header and is also the list's first row:
						// with three elements, the header comes from element 0 and the list shows
						// all three.
						title.setText(res.result.elem.get(0).title);
						subtitle.setText(res.result.elem.get(0).subtitle);
						ListView listView = (ListView) findViewById(R.id.tgCalcioList);
						TgCalcioAdapter arrayAdapter = new TgCalcioAdapter(this, R.layout.list_item_tg_calcio, 
								getArrayTgCalcioElem(res.result.elem));
						listView.setAdapter(arrayAdapter);
					} else {
						// A missing or empty list offers to close the app, while a null parse
						// result shows nothing yet is still marked handled.
						DialogUtils.showDialogCloseApp(this, getResources().getString(R.string.app_name),
								getResources().getString(R.string.error_str), getResources().getString(R.string.chiudi_str));
					}
				}
				stopLoop = true;
				// Clearing the intent keeps onResume from rereading the launch intent's EXTRA_DATA
				// and sending the request again, as onNewIntent does not replace getIntent().
				setIntent(null);
			} else if ( intent.hasExtra(Const.EXTRA_DATA) ) {
				Gson gs = new Gson();
				ExtraDataBean myedb = gs.fromJson(intent.getExtras().getString(Const.EXTRA_DATA), ExtraDataBean.class);    	

				ConfigPushContent thrdLvl = new ConfigPushContent(this,Const.ACTION_SRV_TGCALCIO, Const.KEY_MMDB, Const.KEY_PUSH_MSG,
						myedb.service,myedb.service_param, myedb.category_id,myedb.content_id);

				ConfigPush secndLvl = new ConfigPush(thrdLvl);
				RequestGetPushContent firstLvl = new RequestGetPushContent(Const.KEY_GETCONTENTS, secndLvl);

				Intent i = new Intent(this,com.cyronor.app.scriptim.services.ControlService.class);
				i.putExtra(Const.KEY_GEN_OBJ_REQ_MNG_ACT, true);
				i.putExtra(Const.KEY_OBJ_REQ, firstLvl);
				// The same constant names the response extra read in the branch above.
				i.putExtra(Const.REQUEST_KEY, Const.ACTION_SRV_TGCALCIO);

				startService(i);
			}

		}
	}


	/**
	 * Maps each element in order to a bean of its title, preview and text, so the array length
	 * equals the list size and an empty list gives an empty array.
	 */
	TgCalcioElemBean[] getArrayTgCalcioElem(List<ElementPush> items) {
		TgCalcioElemBean[] elems = new TgCalcioElemBean[items.size()];
		for (int i = 0; i < items.size(); i++) {
			elems[i] = new TgCalcioElemBean(items.get(i).title, items.get(i).preview, items.get(i).text);
		}
		return elems;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {	

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MyLogger.toLog(getClass().getName(), "back button pressed");			
			Intent in = new Intent(getApplicationContext(), SplashScreen.class);
			startActivity(in);
			// Back always opens SplashScreen and finishes this activity, whatever screen preceded
			// it.
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}
}
