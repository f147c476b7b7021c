/*
 * Checks how ControlService turns backend answers into app behaviour. The first test goes the
 * whole way: it starts a request with ServiceUtils and waits for the answer to be stored in
 * preferences and broadcast locally under the request's action. The other tests hand resultCommand
 * a ResJsonBean directly and check what follows. A content answer starts its screen with the raw
 * answer, and a landing answer starts the screen its first landing entry names. An error or empty
 * landing answer starts nothing, and a close-app answer broadcasts the close action and stops the
 * service.
 */
package com.cyronor.app.scriptim.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.cyronor.app.scriptim.AppTest;
import com.cyronor.app.scriptim.activities.Ansa;
import com.cyronor.app.scriptim.activities.TgCalcio;
import com.cyronor.app.scriptim.beans.ResJsonBean;
import com.cyronor.app.scriptim.services.util.Const;
import com.cyronor.app.scriptim.services.util.ServiceUtils;
import com.cyronor.app.scriptim.services.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class ControlServiceTest extends AppTest {

	/**
	 * This instance is created but never started; answer feeds it directly, so those tests send no
	 * request to the backend.
	 */
	private final ControlService service = Robolectric.buildService(ControlService.class).create().get();

	private void answer(String key, String json) {
		// The bean stands for a finished request: keyRequest is its action and jsonResponse is the
		// answer text.
		ResJsonBean res = new ResJsonBean();
		res.keyRequest = key;
		res.jsonResponse = json;
		service.resultCommand(res);
	}

	@Test
	public void requestGoesToTheBackendAndItsAnswerIsStoredAndBroadcast() {
		List<Intent> received = new ArrayList<Intent>();
		// The receiver is registered with LocalBroadcastManager, so only local broadcasts of
		// ACTION_GET_SNAKE_TXT reach it.
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				received.add(intent);
			}
		}, new IntentFilter(Const.ACTION_GET_SNAKE_TXT));
		ServiceUtils.startGetSnakeTextHome(app);
		await("the answer's broadcast", () -> received.size() == 1);
		assertEquals("snake", backend.calls("getCmsContents").get(0).get("type").getAsString());
		// The answer is kept in preferences with the action's own name as the key.
		assertTrue(Utils.getStringFromSP(app, Const.ACTION_GET_SNAKE_TXT).contains("Benvenuto in ScripTIM"));
	}

	@Test
	public void contentAnswerStartsItsScreenWithTheAnswer() {
		answer(Const.ACTION_SRV_TGCALCIO, "{\"id\":\"7\"}");
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(TgCalcio.class.getName(), started.getComponent().getClassName());
		// The whole answer is passed on unchanged, under an extra keyed by the action.
		assertEquals("{\"id\":\"7\"}", started.getStringExtra(Const.ACTION_SRV_TGCALCIO));
	}

	@Test
	public void landingAnswerStartsTheScreenItNamesWithItsExtraData() {
		// The landing entry's action chooses the screen, and its extra_data object goes along as
		// JSON text under EXTRA_DATA.
		answer(Const.ACTION_GET_LANDING_INFO, "{\"id\":\"7\",\"result\":{\"landing\":[{\"action\":\"" + Const.ACTION_SRV_ANSA
				+ "\",\"extra_data\":{\"service\":\"ansa\",\"content_id\":\"101\"}}]}}");
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(Ansa.class.getName(), started.getComponent().getClassName());
		assertEquals("{\"service\":\"ansa\",\"content_id\":\"101\"}", started.getStringExtra(Const.EXTRA_DATA));
	}

	@Test
	public void landingErrorAnswerStartsNothing() {
		answer(Const.ACTION_GET_LANDING_INFO, "{\"id\":\"7\",\"error\":{\"message\":\"unknown\"}}");
		// An empty answer is fed as well and must not start anything or throw.
		answer(Const.ACTION_GET_LANDING_INFO, "");
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void closeAppAnswerBroadcastsTheCloseActionAndStopsTheService() {
		answer(Const.ACTION_CLOSE_APP, "{\"id\":\"7\",\"result\":{\"status\":\"ok\"}}");
		// The close action goes out as an ordinary app broadcast, not a local one, and the service
		// then calls stopSelf.
		assertEquals(Const.ACTION_CLOSE_APP, shadowOf(app).getBroadcastIntents().get(0).getAction());
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
