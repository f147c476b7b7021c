/*
 * Settings screen that loads stored preferences into its widgets in onCreate and writes each
 * change back immediately. Three checkboxes toggle boolean flags. Three text fields hold fake
 * device identifiers, which saveTextViews saves together. A radio group picks one of three server
 * environments and stores three URLs for each choice. The debug checkbox controls editing: the
 * fields and the save button are enabled only while it is checked. One editor created in onCreate
 * is shared by every handler, so onCreate must run before any of them.
 */
package com.cyronor.app.scriptim;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cyronor.app.scriptim.services.util.Const;
import com.cyronor.app.scriptim.services.util.Utils;

public class SetAct extends Activity{
	
	TextView tvImei;
	TextView tvImsi;
	TextView tvAndId;
	CheckBox cbDebugNot;
	CheckBox cbFakeSMS;
	CheckBox cbCheckOpAndConn;
	RadioGroup radioGroupEnv;
	RadioButton rb_selected;
	Context con;
	Button btnSave;
	/**
	 * Default shared preferences and a single editor on them, both created in onCreate. Each
	 * handler puts its value and commits at once, so no change waits for a later save.
	 */
	SharedPreferences appSharedPrefs = null; 
	SharedPreferences.Editor prefsEditor = null;
	CheckBox cbOp;
	
	  @Override
		protected void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
		    setContentView(R.layout.act_set);
		    con=getApplicationContext();

		    appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(con);
		    prefsEditor = appSharedPrefs.edit();
		    
		    btnSave=(Button) findViewById(R.id.btn_save);		    
		    cbDebugNot=(CheckBox) findViewById(R.id.cb_debug);
		    cbFakeSMS=(CheckBox) findViewById(R.id.cb_f_sms);
		    cbCheckOpAndConn=(CheckBox) findViewById(R.id.cb_chk_op_a_conn);
		    tvImei=(TextView) findViewById(R.id.tv_f_imei);
		    tvImsi=(TextView) findViewById(R.id.tv_f_imsi);
		    tvAndId=(TextView) findViewById(R.id.tv_f_andid);
		    radioGroupEnv = (RadioGroup)findViewById(R.id.rb_Group);
		   
		   
		    //init radioButtons
		    int index = 2;//default select
		    // Picks which child of the group to check from the stored backend URL. Each comparison
		    // is case-insensitive against the exact strings the listener below saves, so both
		    // places must change together. For example, a stored dev string gives index 0, while a
		    // missing key or an unmatched value leaves index 2.
		    if(Utils.containsSP(con, Const.KEY_URL_BE_SELECTED)){
		    	if("http://api.service.example/".equalsIgnoreCase(Utils.getStringFromSP(con, Const.KEY_URL_BE_SELECTED))){
		    		index=2;//select prod
		    	}
		    	if("http://staging.api.service.example".equalsIgnoreCase(Utils.getStringFromSP(con, Const.KEY_URL_BE_SELECTED))){
		    		index=1;//select preprod
		    	}
		    	if("http://devbox.api.service.example/".equalsIgnoreCase(Utils.getStringFromSP(con, Const.KEY_URL_BE_SELECTED))){
		    		index=0;//select dev
		    	}
		    }
		    // Assumes the group's children at positions 0, 1 and 2 are radio buttons in dev, pre
		    // and prod order; any other view there makes the cast fail.
		    radioGroupEnv.check(((RadioButton) radioGroupEnv.getChildAt(index)).getId());
		    
		    tvImei.setText(appSharedPrefs.getString(Const.KEY_FAKE_IMEI_STR, "355031040167765"));
		    tvImsi.setText(appSharedPrefs.getString(Const.KEY_FAKE_IMSI_STR, "214018802735954"));
		    tvAndId.setText(appSharedPrefs.getString(Const.KEY_FAKE_ANDID_STR, "168aff31b0cd2852"));  
		    
		    if(appSharedPrefs.getBoolean(Const.KEY_DEBUG_ENABLED_STR, false))
		    	cbDebugNot.setChecked(true);
		    else
		    	cbDebugNot.setChecked(false);
		    
		    if(appSharedPrefs.getBoolean(Const.KEY_FAKE_SMS_ENABLED_STR, false))
		    	cbFakeSMS.setChecked(true);
		    else
		    	cbFakeSMS.setChecked(false); 
		    
		    // Defaults to true, which matches SplashScreen: it runs the operator and connectivity
		    // checks whenever this key is absent.
		    if(appSharedPrefs.getBoolean(Const.KEY_CHECK_OPERATOR_AND_CONNECTIVITY_STR, true))
		    	cbCheckOpAndConn.setChecked(true);
		    else
		    	cbCheckOpAndConn.setChecked(false);
		    
		    // Same enable rule as onDebugCbChanged, applied to the restored state so the fields
		    // start locked when debug is off.
		    if(cbDebugNot.isChecked()){
		    	tvImei.setEnabled(true);
		    	tvImsi.setEnabled(true);		    	
		    	tvAndId.setEnabled(true);
		    	btnSave.setEnabled(true);
		    }else{
		    	tvImei.setEnabled(false);
		    	tvImsi.setEnabled(false);
		    	tvAndId.setEnabled(false);
		    	btnSave.setEnabled(false);
		    }
		    
		    // Registered after the initial check above, so restoring the selection neither shows a
		    // toast nor rewrites the URLs; only a user's choice does. Each case stores the
		    // backend, terms and unsubscribe URLs together, so all three always come from one
		    // environment.
		    radioGroupEnv.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
		        @Override
		        public void onCheckedChanged(RadioGroup group, int checkedId) {
		         // find which radio button is selected
		        	rb_selected = (RadioButton)findViewById(checkedId);
		        	Toast.makeText(con, rb_selected.getText(), Toast.LENGTH_SHORT).show();
		            switch(checkedId){
		            	case R.id.rb_Dev: Utils.saveStringInSP(con, Const.KEY_URL_BE_SELECTED, "http://devbox.api.service.example/");
						  	   			  Utils.saveStringInSP(con, Const.KEY_URL_TC_SELECTED, "http://devbox.service.example/it/scriptim/termini");
						  	   			  Utils.saveStringInSP(con, Const.KEY_URL_UNSUB_SELECTED, "http://devbox.service.example/it/scriptim/activeofferslist/");
		            					 break;
		            	case R.id.rb_Pre: Utils.saveStringInSP(con, Const.KEY_URL_BE_SELECTED, "http://staging.api.service.example");
						  	   			  Utils.saveStringInSP(con, Const.KEY_URL_TC_SELECTED, "http://staging.service.example/it/scriptim/termini/");
						  	   			  Utils.saveStringInSP(con, Const.KEY_URL_UNSUB_SELECTED, "http://staging.service.example/it/scriptim/activeofferslist/");
		            					  break;	
		            	case R.id.rb_Prod: Utils.saveStringInSP(con, Const.KEY_URL_BE_SELECTED, "http://api.service.example/");              
		  	   			  			   Utils.saveStringInSP(con, Const.KEY_URL_TC_SELECTED, "http://www.service.example/it/scriptim/termini/");
		  	   			  			   Utils.saveStringInSP(con, Const.KEY_URL_UNSUB_SELECTED, "http://www.service.example/it/scriptim/activeofferslist/");         
		            	                break;
		       		    
		           }			             
		        }
		    });
	  }
	  
	  /**
	   * Persists the debug flag, then enables or disables the identifier fields and the save
	   * button to match. The view must be a CheckBox or the cast throws.
	   */
	  public void onDebugCbChanged(View cb_Debug){		  
		  if(((CheckBox) cb_Debug).isChecked()){
			  prefsEditor.putBoolean(Const.KEY_DEBUG_ENABLED_STR, true);
			  prefsEditor.commit();
			  tvImei.setEnabled(true);			  
			  tvImsi.setEnabled(true);
			  tvAndId.setEnabled(true);
			  btnSave.setEnabled(true);
		  }
		  else {
			  prefsEditor.putBoolean(Const.KEY_DEBUG_ENABLED_STR, false);
			  prefsEditor.commit();
			  tvImei.setEnabled(false);
			  tvImsi.setEnabled(false);
			  tvAndId.setEnabled(false);
			  btnSave.setEnabled(false);
		  }
	  }
	  
	  /**
	   * Writes the checkbox state to the fake SMS flag and commits it immediately.
	   */
	  public void onFakeSMSMCbChanged(View cb_fakeSMS){	  
		  if(((CheckBox) cb_fakeSMS).isChecked()){
			  prefsEditor.putBoolean(Const.KEY_FAKE_SMS_ENABLED_STR, true);
			  prefsEditor.commit();
		  }
		  else {
			  prefsEditor.putBoolean(Const.KEY_FAKE_SMS_ENABLED_STR, false);
			  prefsEditor.commit();
		  }
	  }
	  
	  /**
	   * Writes the operator and connectivity flag that SplashScreen reads on every resume.
	   */
	  public void onCheckOperCbChanged(View cb_chkOper){

		  if(((CheckBox) cb_chkOper).isChecked()){
			  prefsEditor.putBoolean(Const.KEY_CHECK_OPERATOR_AND_CONNECTIVITY_STR, true);
			  prefsEditor.commit();
		  }
		  else {
			  prefsEditor.putBoolean(Const.KEY_CHECK_OPERATOR_AND_CONNECTIVITY_STR, false);
			  prefsEditor.commit();
		  }
	  }
	  
	  public void saveRadio(View v){

		  
	  }
	  
	  /**
	   * Stores all three identifier fields in one commit; the save button that leads here is
	   * enabled only while debug is on.
	   */
	  public void saveTextViews(View v){

		  prefsEditor.putString(Const.KEY_FAKE_IMEI_STR, tvImei.getText().toString());
		  prefsEditor.putString(Const.KEY_FAKE_IMSI_STR, tvImsi.getText().toString());
		  prefsEditor.putString(Const.KEY_FAKE_ANDID_STR, tvAndId.getText().toString());
		  prefsEditor.commit(); 
	  }
}
