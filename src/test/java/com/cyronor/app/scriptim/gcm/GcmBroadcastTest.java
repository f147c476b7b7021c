/*
 * Sends the two kinds of push broadcast to the app and checks where each one ends up. A
 * REGISTRATION broadcast carrying registration_id leads to an updateGcmId request with that id as
 * gcm_id. A RECEIVE broadcast carrying message leads to a log line under the tag
 * GcmIntentServiceTest.
 */
package com.cyronor.app.scriptim.gcm;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.cyronor.app.scriptim.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * Push broadcasts as the push service sends them, through the manifest's receiver.
 */
public class GcmBroadcastTest extends AppTest {

	/**
	 * The category is the app's package name, as push broadcasts carry it, so the receiver's
	 * filter can match.
	 */
	private void push(String action, String extra, String value) {
		app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).putExtra(extra, value));
	}

	@Test
	public void registrationIdReachesTheBackend() {
		push("com.google.android.c2dm.intent.REGISTRATION", "registration_id", "push-id-42");
		await("updateGcmId", () -> backend.calls("updateGcmId").size() == 1);
		assertEquals("push-id-42", backend.calls("updateGcmId").get(0).get("gcm_id").getAsString());
	}

	@Test
	public void messageReachesTheMessageCallback() {
		push("com.google.android.c2dm.intent.RECEIVE", "message", "Gol della Roma!");
		// The message's arrival shows only in the log, matched on the message[...] form.
		await("the message is logged", () -> ShadowLog.getLogsForTag("GcmIntentServiceTest").stream()
				.anyMatch(log -> log.msg.contains("message[Gol della Roma!]")));
	}
}
