/*
 * Shows one pushed content item, its text plus optional banner and preview images, in two steps.
 * An intent carrying EXTRA_DATA becomes a nested get-contents request sent to ControlService under
 * ACTION_SRV_GEN_SIMPLE_TPL. An intent holding a JSON response under that same key fills the views
 * from the first element. onResume and onNewIntent both pass through the stopLoop guard into
 * updateView.
 */
package com.cyronor.app.scriptim.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyronor.app.scriptim.R;
import com.cyronor.app.scriptim.SplashScreen;
import com.cyronor.app.scriptim.beans.notification.ExtraDataBean;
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

public class GenericSimpleTpl extends Activity {

	public final String TAG = Class.class.getSimpleName();		

	TextView contentText;
	ImageView banner;
	ImageView imageContent;
	/**
	 * Set once a response is handled. The next guarded pass is then skipped and the flag cleared
	 * instead of calling updateView.
	 */
	public Boolean stopLoop = false;
	TextView dateText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_generic_simple_template);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// After a handled response getIntent() is null, so this later pass does nothing.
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
		contentText = (TextView) findViewById(R.id.gentemp_content_id);
		banner = (ImageView) findViewById(R.id.gen_temp_banner_id);
		imageContent = (ImageView) findViewById(R.id.gentemp_img_id);

		AQuery aq = new AQuery(this);

		if (intent != null && intent.getExtras() != null) {

			if (intent.hasExtra(Const.ACTION_SRV_GEN_SIMPLE_TPL)) {
				Gson gs = new Gson();
				// Only the first element is shown; with three elements, the second and third are
				// ignored.
				ResponseContentPush res = gs.fromJson(
						intent.getExtras().getString(Const.ACTION_SRV_GEN_SIMPLE_TPL), ResponseContentPush.class);
				if (res != null) {
					if (res.result != null && res.result.elem != null && !res.result.elem.isEmpty()) {
						ElementPush elemContent = res.result.elem.get(0);

						contentText.setText(elemContent.text);

						if (elemContent.banner!=null) {
							aq.id(banner).image(elemContent.banner, true, true, 0, 0);
						}
						if (elemContent.preview!=null) {
							aq.id(imageContent).image(elemContent.preview, true, true, 0, 0);
						}
					} else {
						// A missing or empty element list offers to close the app, while a null
						// parse result shows nothing yet still counts as handled.
						DialogUtils.showDialogCloseApp(this, getResources().getString(R.string.app_name),
								getResources().getString(R.string.error_str), getResources().getString(R.string.chiudi_str));
					}
				}
				// onNewIntent never calls setIntent, so getIntent() would still return the launch
				// intent and onResume would resend the request; clearing it prevents that.
				stopLoop = true;
				setIntent(null);
			} else if ( intent.hasExtra(Const.EXTRA_DATA) ) {
				Gson gs = new Gson();
				ExtraDataBean myedb = gs.fromJson(intent.getExtras().getString(Const.EXTRA_DATA), ExtraDataBean.class);    	

				// The innermost level carries the response key, two fixed keys, and the service,
				// parameter, category and content ids from the notification data.
				ConfigPushContent thrdLvl = new ConfigPushContent(this,Const.ACTION_SRV_GEN_SIMPLE_TPL, Const.KEY_MMDB,Const.KEY_PUSH_MSG,
						myedb.service,myedb.service_param, myedb.category_id,myedb.content_id);

				ConfigPush secndLvl = new ConfigPush(thrdLvl);
				RequestGetPushContent firstLvl = new RequestGetPushContent(Const.KEY_GETCONTENTS, secndLvl);

				Intent i = new Intent(this,com.cyronor.app.scriptim.services.ControlService.class);
				i.putExtra(Const.KEY_GEN_OBJ_REQ_MNG_ACT, true);
				i.putExtra(Const.KEY_OBJ_REQ, firstLvl);
				i.putExtra(Const.REQUEST_KEY, Const.ACTION_SRV_GEN_SIMPLE_TPL);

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
			// Back always opens SplashScreen and finishes this activity rather than returning to
			// the screen below.
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}


}
