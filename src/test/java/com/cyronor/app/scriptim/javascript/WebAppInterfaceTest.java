/*
 * Gets the object Home's Services page exposes to JavaScript as Android, calls its sendSMS as a
 * page would, and checks both the SMS Robolectric records and what happens when the radio reports
 * back. radio fires the SMS's sent PendingIntent with a result code and returns the value of the
 * registerAction request that follows, so one sent SMS can be reported several times. With the
 * fake-SMS setting on, the same call sends a moSimulator request instead of an SMS.
 */
package com.cyronor.app.scriptim.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.telephony.SmsManager;
import android.webkit.WebView;

import com.cyronor.app.scriptim.AppTest;
import com.cyronor.app.scriptim.Home;
import com.cyronor.app.scriptim.R;
import com.cyronor.app.scriptim.SetAct;
import com.cyronor.app.scriptim.services.util.Utils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * An SMS sent by a page of the Services tab through the "Android" bridge.
 */
public class WebAppInterfaceTest extends AppTest {

	/**
	 * Opening the Services tab and running 60 ms loads the WebView, whose shadow keeps the
	 * interface objects added to it by name.
	 */
	private WebAppInterface bridge() {
		Home home = host.launch(Home.class);
		shadowOf(home).clickMenuItem(R.id.menu_services);
		host.run(60);
		return (WebAppInterface) shadowOf((WebView) home.findViewById(R.id.webview)).getJavascriptInterface("Android");
	}

	private ShadowSmsManager.TextSmsParams sentSms() {
		// Robolectric's shadow keeps only the last text SMS, and gives null when none was sent.
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	/** The radio's answer for the SMS; returns what registerAction logged of it. */
	private String radio(PendingIntent sent, int resultCode) throws Exception {
		// Counting first lets each call read only the registerAction request its own result
		// caused.
		int logged = backend.calls("registerAction").size();
		// Sending the PendingIntent with a result code acts as the radio's report on the SMS.
		sent.send(app, resultCode, null);
		await("registerAction", () -> backend.calls("registerAction").size() == logged + 1);
		JsonObject action = backend.calls("registerAction").get(logged);
		assertEquals("sent_sms", action.get("key").getAsString());
		return action.get("value").getAsString();
	}

	@Test
	public void sentStatusIsRegisteredAndStored() throws Exception {
		bridge().sendSMS("48000", "ciao mondo");
		assertEquals("48000", sentSms().getDestinationAddress());
		assertEquals("ciao mondo", sentSms().getText());
		// The value joins the status and the text, with spaces turned into underscores, so ciao
		// mondo becomes msg=ciao_mondo.
		assertEquals("status=sent|msg=ciao_mondo", radio(sentSms().getSentIntent(), Activity.RESULT_OK));
		// The sent_sms flag follows the latest report: true after RESULT_OK, and false again after
		// the generic failure.
		assertTrue(Utils.getBooleanFromSP(app, "sent_sms"));
		assertEquals("status=failure|msg=ciao_mondo", radio(sentSms().getSentIntent(), SmsManager.RESULT_ERROR_GENERIC_FAILURE));
		assertFalse(Utils.getBooleanFromSP(app, "sent_sms"));
	}

	@Test
	public void eachStatusCodeHasItsStatus() throws Exception {
		bridge().sendSMS("48000", "x");
		// Codes and statuses pair by index; RESULT_CANCELED gives maybe_sent, and an unlisted code
		// such as 99 falls back to failure.
		int[] codes = { SmsManager.RESULT_ERROR_NO_SERVICE, SmsManager.RESULT_ERROR_NULL_PDU, SmsManager.RESULT_ERROR_RADIO_OFF,
				Activity.RESULT_CANCELED, 99 };
		String[] statuses = { "No_service", "Null_PDU", "Radio_off", "maybe_sent", "failure" };
		for (int i = 0; i < codes.length; i++)
			assertEquals("status=" + statuses[i] + "|msg=x", radio(sentSms().getSentIntent(), codes[i]));
	}

	@Test
	public void withFakeSmsOnTheSmsGoesToTheSimulator() {
		// Clearing first makes the final assertNull prove that no SMS went out in this test.
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		SetAct settings = host.launch(SetAct.class);
		// Clicking cb_f_sms turns fake SMS on, and the setting holds when bridge then opens Home.
		settings.findViewById(R.id.cb_f_sms).performClick();
		bridge().sendSMS("48000", "ciao");
		await("moSimulator", () -> backend.calls("moSimulator").size() == 1);
		JsonObject sms = backend.calls("moSimulator").get(0);
		assertEquals("ciao", sms.get("message").getAsString());
		assertEquals("48000", sms.get("shortcode").getAsString());
		assertEquals("22201", sms.get("carrier").getAsString());
		// No real SMS was sent alongside the simulator request.
		assertNull(sentSms());
	}
}
