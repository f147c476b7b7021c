/*
 * Checks that the settings screen SetAct changes what the rest of the app does, using the host,
 * backend, app, await and sim members inherited from AppTest. The first test picks the development
 * environment, then reads the three backend URLs and the radio button of a reopened screen. The
 * second enables debug mode, saves fake identifiers and inspects them in the next isRegistered
 * request the backend records. The third clicks the operator-check box, sets SIM 310260 and
 * expects the splash to reach Home with no dialog.
 */
package com.cyronor.app.scriptim;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.TextView;

import com.cyronor.app.scriptim.services.util.ServiceUtils;
import com.cyronor.app.scriptim.services.util.Utils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SetActTest extends AppTest {

	@Test
	public void environmentChoiceWritesItsThreeUrls() {
		SetAct settings = host.launch(SetAct.class);
		// A fresh launch has the Prod button checked, so the click on Dev below is a real change
		// of environment.
		assertTrue(((RadioButton) settings.findViewById(R.id.rb_Prod)).isChecked());
		settings.findViewById(R.id.rb_Dev).performClick();
		// getUrlBE returns the API base, the terms page and the active-offers list for the chosen
		// environment, and the array comparison also fixes their order.
		assertArrayEquals(new String[] { "http://devbox.api.service.example/", "http://devbox.service.example/it/scriptim/termini",
				"http://devbox.service.example/it/scriptim/activeofferslist/" }, Utils.getUrlBE(app));
		// A second instance reads its state anew, so a checked Dev button there shows the choice
		// was stored and not just kept in the first screen's views.
		SetAct reopened = host.launch(SetAct.class);
		assertTrue(((RadioButton) reopened.findViewById(R.id.rb_Dev)).isChecked());
	}

	@Test
	public void savedDebugIdentifiersGoOutInTheNextRequest() {
		SetAct settings = host.launch(SetAct.class);
		TextView imsi = (TextView) settings.findViewById(R.id.tv_f_imsi);
		// The identifier fields stay disabled until cb_debug is checked, and checking it also
		// enables btn_save.
		assertFalse(imsi.isEnabled());
		settings.findViewById(R.id.cb_debug).performClick();
		assertTrue(imsi.isEnabled() && settings.findViewById(R.id.btn_save).isEnabled());
		imsi.setText("222011234567890");
		((TextView) settings.findViewById(R.id.tv_f_imei)).setText("35-1234");
		((TextView) settings.findViewById(R.id.tv_f_andid)).setText("ab cd");
		settings.findViewById(R.id.btn_save).performClick();

		// startIsRegistered sends the request through the app's service, and await waits until the
		// backend has recorded exactly one.
		ServiceUtils.startIsRegistered(app);
		await("isRegistered", () -> backend.calls("isRegistered").size() == 1);
		JsonObject config = backend.calls("isRegistered").get(0);
		// The saved values go out transformed, not as typed: each digit d becomes 9 minus d, so
		// 222011234567890 in the IMSI field is sent as 777988765432109 in p1.
		assertEquals("777988765432109", config.get("p1").getAsString());
		// Likewise the IMEI 35-1234 goes out in p3 as 64-8765, with the dash kept as it is.
		assertEquals("64-8765", config.get("p3").getAsString());
		// The Android id ab cd goes out in p2 as zy+xw: letters are mirrored through the alphabet
		// (a to z, b to y) and the space is URL-encoded as +.
		assertEquals("zy+xw", config.get("p2").getAsString());
	}

	@Test
	public void operatorCheckOffLetsAnotherOperatorStart() {
		SetAct settings = host.launch(SetAct.class);
		// The click flips cb_chk_op_a_conn from its default state before the SIM is set, so the
		// splash, started with operator code 310260, is expected to go on to Home without the
		// incompatibility dialog.
		settings.findViewById(R.id.cb_chk_op_a_conn).performClick();
		sim("310260");
		host.launch(SplashScreen.class);
		await("Home", () -> host.showing() instanceof Home);
		// No alert dialog at all was shown while the splash ran through to Home.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
