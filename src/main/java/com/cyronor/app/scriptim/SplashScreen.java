package com.cyronor.app.scriptim;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.cyronor.app.scriptim.services.util.Const;
import com.cyronor.app.scriptim.services.util.DialogUtils;
import com.cyronor.app.scriptim.services.util.ServiceUtils;
import com.cyronor.app.scriptim.services.util.Utils;

/**
 * Entry screen. It can check the operator and connectivity, then starts the home data requests and
 * opens Home after a short delay.
 */
public class SplashScreen extends FragmentActivity {

	private Handler handler;
	MyBroadcast broadcast;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		broadcast = new MyBroadcast();
	}

	/**
	 * The checks run on every resume. A missing checkOperatorAndConnEnabled key counts as enabled,
	 * so they are skipped only when the flag is explicitly turned off in SetAct.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		//TOGGLE PER IL CONTROLLO DELL'OPERATORE
		if(!Utils.containsSP(this, Const.KEY_CHECK_OPERATOR_AND_CONNECTIVITY_STR) || Utils.getBooleanFromSP(this, Const.KEY_CHECK_OPERATOR_AND_CONNECTIVITY_STR)){

			String mccMnc=Utils.getMCCMNC(getApplicationContext());

			//CONTROLLO SE MCCMNC PROVIENE DA TIM
			if(!mccMnc.equalsIgnoreCase(Const.ENABLED_OPERATOR)){				
				createDialog(this,"Scriptim",getString(R.string.incompatibile),"chiudi");				
			}
			else{					
				/*
				 * controllo di connessione
				 */
				boolean netConType=Utils.isNetworkConnected(getApplicationContext());

				if(netConType)					
					startServiceTasks();
				else
					createDialog(this,"Warning!",getString(R.string.no_connection),"chiudi");

			}

		} 
		else 			
		{
			startServiceTasks();
		}

	}
	
	/**
	 * This runs on every resume that passes the checks, so the requests and the receiver
	 * registration repeat each time. onPause undoes the registration and the pending start of Home.
	 */
	void startServiceTasks(){
        ServiceUtils.startIsRegistered(getApplicationContext());
        
        //carosello realizzato collezionando le categorie via ws
        ServiceUtils.startGetCoverFlowCatHome(getApplicationContext());
        //carousel realizzata a partire dalle categorie ottenute via ws
        ServiceUtils.startGetCarouselCatHome(getApplicationContext());
        //snake
        ServiceUtils.startGetSnakeTextHome(getApplicationContext()); 
	    
		delayAndStartApp(this);

		registerReceiver(broadcast, new IntentFilter(Const.ACTION_CLOSE_APP));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// unregisterReceiver throws when the receiver was never registered, as after the dialog
		// path, so the exception is only logged.
		try {
			if(broadcast != null)
				SplashScreen.this.unregisterReceiver(broadcast);
		} catch (Exception e) {
			Log.e(getClass().getName(), "onStop ERROR: unregisterReceiver");
		}
		if(handler != null)
			handler.removeCallbacks(runn);
	}

	private void delayAndStartApp(Context con){
		handler = new Handler();
		// Home opens 1500 ms later on the main thread, and the splash finishes at that point.
		handler.postDelayed(runn, Const.TIME_SPLASH_SCREEN);
	}

	private Runnable runn = new Runnable()
	{
		public void run() {
			startApp();
		}
	};

	protected void startApp()
	{
		final Intent i = new Intent(this, Home.class);

		startActivity(i);

		finish();
	}
	
	// closes the splash when the close-app broadcast arrives
	class MyBroadcast extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			SplashScreen.this.finish();
		}
	}

	/**
	 * The fade applies to every finish, including one triggered by the close-app broadcast.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.fadein,R.anim.fadeout);
	}
	
	public void createDialog(FragmentActivity activity,String title, String msg, String textBtn){
		DialogUtils.showDialogCloseApp(activity,title,msg,textBtn);
	}

	@Override
	protected void onDestroy() {		
		super.onDestroy();
	}

}
