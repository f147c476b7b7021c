package com.cyronor.app.scriptim.actionbarcompat;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's screens with an action bar; the bar comes from the activity's theme.
 */
public class ActionBarActivity extends FragmentActivity {
}
