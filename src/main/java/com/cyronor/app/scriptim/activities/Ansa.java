/*
 * Shows one pushed content item in two passes. An intent carrying EXTRA_DATA, as when opened from
 * a notification, becomes a three-level content request sent to ControlService. An intent carrying
 * the ACTION_SRV_ANSA extra holds a JSON response whose first element fills the text and two
 * images. onResume and onNewIntent both route into updateView, and stopLoop together with
 * setIntent(null) keeps a displayed response from being processed again. Back restarts
 * SplashScreen.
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

public class Ansa extends Activity {
	public final String TAG = Class.class.getSimpleName();
	TextView contentText;
	ImageView bannerIV;
	ImageView imageAnsa;
	/**
	 * Set once a response is handled; the next onNewIntent call skips updateView one time and
	 * clears the flag.
	 */
	public Boolean stopLoop=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ansa);

	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.ansa, menu);
		return true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// Processes the current intent on every resume, including the first, since onCreate only
		// sets the layout.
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
	
	public void updateView(Intent intent){
		contentText=(TextView) findViewById(R.id.ansa_content);
		bannerIV = (ImageView) findViewById(R.id.ansa_banner);
		imageAnsa=(ImageView)findViewById(R.id.ansa_img);
		
		AQuery aq=new AQuery(this);

		if(intent != null && intent.getExtras() != null){
			//Caso di esecuzione di richiesta per ottenere di nuovo un content
			if(intent.hasExtra(Const.ACTION_SRV_ANSA)){

				Gson gs= new Gson();
				ResponseContentPush res = gs.fromJson(intent.getExtras().getString(Const.ACTION_SRV_ANSA), ResponseContentPush.class);
				
				if(res != null){
					// Only the first element is displayed. A null response shows neither content
					// nor dialog, but stopLoop is still set below.
					if(res.result != null && res.result.elem != null && !res.result.elem.isEmpty()){
						ElementPush elemContent = res.result.elem.get(0);		
						
						//aggiorno la view con il contenuto ricevuto
						contentText.setText(elemContent.text);

						// AQuery loads each image with memory and file caching on; a null URL
						// leaves that image view unchanged.
						if(elemContent.banner!=null)					
							aq.id(bannerIV).image(elemContent.banner, true, true, 0, 0);
						if(elemContent.preview!=null)						
							aq.id(imageAnsa).image(elemContent.preview, true, true, 0, 0);
						
						
					}else{
						// A response without a result or without elements only offers closing the app.
						DialogUtils.showDialogCloseApp(this,getResources().getString(R.string.app_name), getResources().getString(R.string.error_str),getResources().getString(R.string.chiudi_str));
					}
				}

				// After setIntent(null), getIntent() returns null, so the update on a later resume
				// finds nothing to do even once stopLoop is cleared.
				stopLoop=true;
				setIntent(null);

			}else   if(intent.hasExtra(Const.EXTRA_DATA)){

				/*
				 * APERTURA ACTIVITY DA NOTIFICA
				 */
				ExtraDataBean myedb = new Gson ().fromJson(intent.getExtras().getString(Const.EXTRA_DATA), ExtraDataBean.class);


				// Nests ConfigPushContent inside ConfigPush inside RequestGetPushContent, filled
				// from the notification's service, parameter and ids. This branch does not clear
				// the intent, so each resume with the same intent sends the request again.
				ConfigPushContent thrdLvl= new ConfigPushContent(this,Const.ACTION_SRV_ANSA,Const.KEY_MMDB,Const.KEY_PUSH_MSG, 

						myedb.service, myedb.service_param, myedb.category_id, myedb.content_id);
				ConfigPush secndLvl = new ConfigPush(thrdLvl);
				RequestGetPushContent  firstLvl = new RequestGetPushContent (Const.KEY_GETCONTENTS, secndLvl);


				Intent i= new Intent(this, ControlService.class);
				i.putExtra(Const.KEY_GEN_OBJ_REQ_MNG_ACT, true);
				i.putExtra(Const.KEY_OBJ_REQ, firstLvl);
				// Uses the same action constant as the extra key that the first branch reads.
				i.putExtra(Const.REQUEST_KEY,Const.ACTION_SRV_ANSA);
				startService(i);
			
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
