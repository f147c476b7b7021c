/*
 * Handles pushed content in two passes, like Ansa, but also fills a title and a subtitle. An
 * intent with EXTRA_DATA becomes a nested content request sent to ControlService. An intent with
 * the ACTION_SRV_ASTRIFOX extra carries a JSON response whose first element updates the text, the
 * banner, the sign image and both headings. onResume and onNewIntent both call updateView, and
 * stopLoop together with setIntent(null) stops a response from being shown twice. Back always
 * restarts SplashScreen.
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
import com.cyronor.app.scriptim.services.ControlService;
import com.cyronor.app.scriptim.services.util.Const;
import com.cyronor.app.scriptim.services.util.DialogUtils;
import com.cyronor.app.scriptim.services.util.MyLogger;
import com.androidquery.AQuery;
import com.google.gson.Gson;

public class Astrifox extends Activity {
	public final String TAG = Class.class.getSimpleName();
	TextView contentText,titleText,subTitleText;
	ImageView bannerIV;
	ImageView imageSign;
	/**
	 * True right after a response is displayed; the next onNewIntent call skips the update once
	 * and resets it.
	 */
	public Boolean stopLoop=false;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_astriplus);

	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu resource is inflated here.
		return true;
	}

	
	@Override
	protected void onResume() {
		super.onResume();

		// Feeds the current intent into the same path as onNewIntent on every resume, so the first
		// launch is handled here too.
		onNewIntent(getIntent()); //stopper al loop dell'apertura  activity quando si rimpoisce
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(!stopLoop){
			updateView(intent);
		}else{
			stopLoop=false;

		}
	}
	
	public void updateView(final Intent intent){
		AQuery aq = new AQuery(this);

		contentText=(TextView) findViewById(R.id.astriplus_horoscopeText);
		bannerIV = (ImageView) findViewById(R.id.astriplus_banner);
		imageSign=(ImageView)findViewById(R.id.astriplus_imageSign);
		subTitleText=(TextView) findViewById(R.id.tvSubtitle);
		titleText=(TextView) findViewById(R.id.tvTitle);
		final Gson gs= new Gson();
		// A null intent or one without extras leaves every view unchanged.
		if(intent!=null){
			if(intent.getExtras()!=null){
				/*
				 * caso di esecuzione di richiesta per ottenere di nuovo un content
				 */
				if(intent.hasExtra(Const.ACTION_SRV_ASTRIFOX)){
					ResponseContentPush res = gs.fromJson(intent.getExtras().getString(Const.ACTION_SRV_ASTRIFOX), ResponseContentPush.class);
					if(res != null){
						// Only element 0 of the result list is used. A null response skips both
						// display and the error dialog but still reaches the reset below.
						if(res.result != null && res.result.elem != null && !res.result.elem.isEmpty()){
							ElementPush elemContent = res.result.elem.get(0);
														
							//aggiorno la view con il contenuto ricevuto
							contentText.setText(elemContent.text);

							// Each optional field is applied only when present, so a missing
							// banner, preview, title or subtitle keeps what the view already
							// shows. Images load through AQuery with memory and file caching
							// enabled.
							if(elemContent.banner!=null)					
								aq.id(bannerIV).image(elemContent.banner, true, true, 0, 0);
							if(elemContent.preview!=null)						
								aq.id(imageSign).image(elemContent.preview, true, true, 0, 0);
							if(elemContent.title!=null)
								titleText.setText(elemContent.title);
							if(elemContent.subtitle!=null)
								subTitleText.setText(elemContent.subtitle);
						
						}else{
							// A response without a result or without elements only offers closing the app.
							DialogUtils.showDialogCloseApp(this,getResources().getString(R.string.app_name), getResources().getString(R.string.error_str),getResources().getString(R.string.chiudi_str));
						}
					}
					
					// Clearing the intent makes getIntent() return null, so the update on the
					// following resume does nothing even after stopLoop is cleared.
					stopLoop=true;
					setIntent(null);
					/*
					 * APERTURA ACTIVITY DA NOTIFICA
					 */
				}else   if(intent.hasExtra(Const.EXTRA_DATA)){

					ExtraDataBean myedb = new Gson ().fromJson(intent.getExtras().getString(Const.EXTRA_DATA), ExtraDataBean.class);


					// Builds the three-level request from the notification's service, parameter,
					// category and content ids. The intent is not cleared in this branch, so
					// another resume with it sends the request again.
					ConfigPushContent thrdLvl= new ConfigPushContent(this,Const.ACTION_SRV_ASTRIFOX,Const.KEY_MMDB,Const.KEY_PUSH_MSG, 

							myedb.service, myedb.service_param, myedb.category_id, myedb.content_id);
					ConfigPush secndLvl = new ConfigPush(thrdLvl);
					RequestGetPushContent  firstLvl = new RequestGetPushContent (Const.KEY_GETCONTENTS, secndLvl);




					Intent i= new Intent(this, ControlService.class);
					i.putExtra(Const.KEY_GEN_OBJ_REQ_MNG_ACT, true);
					i.putExtra(Const.KEY_OBJ_REQ, firstLvl);
					// Same constant as the extra key the first branch looks for.
					i.putExtra(Const.REQUEST_KEY,Const.ACTION_SRV_ASTRIFOX);
					startService(i);
					

				}
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//capturing key back button
		if(keyCode==KeyEvent.KEYCODE_BACK){
			MyLogger.toLog(getClass().getName(),"back button pressed");
			Intent in=new Intent(getApplicationContext(),SplashScreen.class);
			startActivity(in);
			finish();
		} 
		return super.onKeyDown(keyCode, event);

	}
}
