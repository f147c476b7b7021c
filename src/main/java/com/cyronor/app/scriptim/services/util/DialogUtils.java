/*
 * Builds and shows the app's styled alert dialogs with QustomDialogBuilder, each one wrapped in
 * the AlertDialogCustom theme with app_color_base for its title and divider. One dialog offers the
 * store page when a new version is out. The others show a message and finish the given activity
 * when the button is pressed. Below API level 14 the max-attempt dialog is instead requested by
 * starting an ACTION_OPEN_DIALOG activity for result, with title, message, button labels and an
 * action key as extras, so its result returns to the calling activity under DIALOG_ID.
 */
package com.cyronor.app.scriptim.services.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.ContextThemeWrapper;

import com.cyronor.app.scriptim.R;
import com.cyronor.app.scriptim.actionbarcompat.ActionBarActivity;

public class  DialogUtils {

	/**
	 * The positive button opens the market page for this app's own package name in a new task. The
	 * negative button's listener is empty.
	 */
	public static void showDialog(final ActionBarActivity activity) {

        QustomDialogBuilder q
		= new QustomDialogBuilder(
		new ContextThemeWrapper(activity, R.style.AlertDialogCustom))
		.setTitle(activity.getString(R.string.warning))
		.setTitleColor(activity.getResources().getString(R.color.app_color_base))
		.setDividerColor(activity.getResources().getString(R.color.app_color_base))
		.setMessage(R.string.new_version);
		
		q.setPositiveButton(R.string.ok,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
				Intent in = new Intent(Intent.ACTION_VIEW, uri);
				in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
				activity.startActivity(in);
			}
		});

		q.setNegativeButton(R.string.cancel,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		
		q.show();
	}

	/**
	 * Not cancelable, so the button is the only way out, and pressing it finishes the activity.
	 * The Activity overload below has the same body.
	 */
	public static void showDialogCloseApp(final FragmentActivity activity, 
			String title, String msg , String textBtn) {
		
		QustomDialogBuilder q = new QustomDialogBuilder(new ContextThemeWrapper(
				activity, R.style.AlertDialogCustom))
				.setTitle(title)
				.setTitleColor(activity.getResources().getString(R.color.app_color_base))
				.setDividerColor(activity.getResources().getString(R.color.app_color_base))
				.setCancelable(false)
				.setMessage(msg);

		q.setPositiveButton(textBtn,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				
				activity.finish();
			}
		});
		
		q.show();
		
		
	}
	
	public static void showDialogCloseApp(final Activity activity, 
			String title, String msg , String textBtn) {
		
		QustomDialogBuilder q = new QustomDialogBuilder(new ContextThemeWrapper(
				activity, R.style.AlertDialogCustom))
				.setTitle(title)
				.setTitleColor(activity.getResources().getString(R.color.app_color_base))
				.setDividerColor(activity.getResources().getString(R.color.app_color_base))
				.setCancelable(false)
				.setMessage(msg);

		q.setPositiveButton(textBtn,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				
				activity.finish();
			}
		});
		
		q.show();
		
		
	}
	
	public static void showDialogMaxAttempt(final ActionBarActivity activity, 
			String title, String msg , String textBtn) {
		
		// Nothing is shown once the activity is already finishing.
		if (activity.isFinishing())
			return;
		
		// Below API 14 both button labels are textBtn and the dialog is left to a separate
		// activity. From 14 up it is cancelable, so back dismisses it without finishing the
		// activity.
		if (Build.VERSION.SDK_INT < 14) {
	        showDialogMinorVersion4(activity, title, msg, textBtn, textBtn, Const.DIALOG_ACT_MAX_ATTEMPT);
	    } else {
	    	QustomDialogBuilder q = new QustomDialogBuilder(new ContextThemeWrapper(
					activity, R.style.AlertDialogCustom))
					.setTitle(title)
					.setTitleColor(activity.getResources().getString(R.color.app_color_base))
					.setDividerColor(activity.getResources().getString(R.color.app_color_base))
					.setCancelable(true)
					.setMessage(msg);

	 		q.setPositiveButton(textBtn,
	 				new DialogInterface.OnClickListener() {
	 			public void onClick(DialogInterface dialog, int id) {
	 				
	 				activity.finish();
	 			}
	 		});
	 		
	 		q.show();
	    }
		
	}
	
	

	/**
	 * The intent is implicit, so some activity must declare ACTION_OPEN_DIALOG, or
	 * startActivityForResult throws ActivityNotFoundException. The Activity and FragmentActivity
	 * overloads build the same intent.
	 */
	public static void showDialogMinorVersion4(ActionBarActivity act,
			String title, String msg, String textBtnPositive, String textBtnNegative,String action) {

		Intent i = new Intent(Const.ACTION_OPEN_DIALOG);
		i.putExtra(Const.DIALOG_MESSAGE, msg);
		i.putExtra(Const.DIALOG_NEGATIVE_BTN, textBtnNegative);
		i.putExtra(Const.DIALOG_POSITIVE_BTN, textBtnPositive);
		i.putExtra(Const.DIALOG_TITLE, title);
		i.putExtra(Const.DIALOG_ACT_KEY, action);
		act.startActivityForResult(i, Const.DIALOG_ID);

	}
	
	public static void showDialogMinorVersion4(Activity act,
			String title, String msg, String textBtnPositive, String textBtnNegative,String action) {

		Intent i = new Intent(Const.ACTION_OPEN_DIALOG);
		i.putExtra(Const.DIALOG_MESSAGE, msg);
		i.putExtra(Const.DIALOG_NEGATIVE_BTN, textBtnNegative);
		i.putExtra(Const.DIALOG_POSITIVE_BTN, textBtnPositive);
		i.putExtra(Const.DIALOG_TITLE, title);
		i.putExtra(Const.DIALOG_ACT_KEY, action);
		act.startActivityForResult(i, Const.DIALOG_ID);

	}
	
	public static void showDialogMinorVersion4(FragmentActivity act,
			String title, String msg, String textBtnPositive, String textBtnNegative,String action) {

		Intent i = new Intent(Const.ACTION_OPEN_DIALOG);
		i.putExtra(Const.DIALOG_MESSAGE, msg);
		i.putExtra(Const.DIALOG_NEGATIVE_BTN, textBtnNegative);
		i.putExtra(Const.DIALOG_POSITIVE_BTN, textBtnPositive);
		i.putExtra(Const.DIALOG_TITLE, title);
		i.putExtra(Const.DIALOG_ACT_KEY, action);
		act.startActivityForResult(i, Const.DIALOG_ID);

	}
}
