/*
 * Drives SplashScreen from launch through its checks, requests and delay to Home, using the host
 * loop and recording backend inherited from AppTest. A SIM from an operator the splash rejects
 * gets a dialog whose button closes the app before any request is sent. No active network gets a
 * warning dialog, and a normal start sends its requests and opens Home only after a delay. The
 * tests also check that delay while another activity covers the splash, and that a close-app
 * answer finishes the splash so that Home never follows.
 */
package com.cyronor.app.scriptim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.cyronor.app.scriptim.services.util.ServiceUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class SplashScreenTest extends AppTest {

	/**
	 * Reads the text of the dialog's view with this id; the id must name a TextView in the dialog,
	 * or the cast or getText fails.
	 */
	private static String text(AlertDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void otherOperatorGetsTheIncompatibleDialogWhoseButtonClosesTheApp() {
		// Operator code 22210 is one the splash does not accept, so the incompatibility dialog
		// appears during launch.
		sim("22210");
		SplashScreen splash = host.launch(SplashScreen.class);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.incompatibile), text(dialog, R.id.message));
		assertEquals("chiudi", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The test waits until the splash's isFinishing returns true after the chiudi click.
		await("the app closes", splash::isFinishing);
		// The operator check stops the start before isRegistered is ever sent.
		assertTrue(backend.calls("isRegistered").isEmpty());
	}

	@Test
	public void noNetworkGetsTheWarningDialog() {
		// A null active network makes ConnectivityManager report no connection, and the splash
		// answers that with its Warning! dialog.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		host.launch(SplashScreen.class);
		assertEquals("Warning!", text(ShadowAlertDialog.getLatestAlertDialog(), R.id.alertTitle));
	}

	@Test
	public void startSendsTheFourRequestsThenOpensHome() {
		host.launch(SplashScreen.class);
		// Four requests: isRegistered and getCmsContents once each, and getBanners twice, once per
		// banner type.
		await("the four requests", () -> backend.calls("isRegistered").size() == 1 && backend.calls("getBanners").size() == 2
				&& backend.calls("getCmsContents").size() == 1);
		// All answers are in but the splash still shows, so Home waits for the splash's own delay
		// and not only for the answers.
		assertTrue(host.showing() instanceof SplashScreen);
		// Collecting the types in a set lets the two getBanners requests arrive in either order.
		Set<String> types = new HashSet<String>();
		for (JsonObject banners : backend.calls("getBanners"))
			types.add(banners.get("type").getAsString());
		assertEquals(new HashSet<String>(Arrays.asList("cover", "carousel")), types);
		assertEquals("snake", backend.calls("getCmsContents").get(0).get("type").getAsString());
		await("Home after the splash's delay", () -> host.showing() instanceof Home);
	}

	@Test
	public void leavingTheSplashBeforeItsDelayOpensHomeOnlyAfterReturning() {
		host.launch(SplashScreen.class);
		// SetAct now covers the splash, and for the next 2000 ms Home must not replace it.
		SetAct settings = host.launch(SetAct.class);
		host.run(2000);
		assertTrue(host.showing() instanceof SetAct);
		// Finishing SetAct brings the splash back on top, and only then does Home follow.
		settings.finish();
		await("Home after the splash's delay", () -> host.showing() instanceof Home);
	}

	@Test
	public void closeAppAnswerFinishesTheSplash() {
		SplashScreen splash = host.launch(SplashScreen.class);
		// startCloseApp sends closeApplication, and its answer makes the splash finish.
		ServiceUtils.startCloseApp(app);
		await("the splash finishes", splash::isFinishing);
		assertEquals(1, backend.calls("closeApplication").size());
		// Two more seconds without Home show that finishing also drops the pending switch to Home.
		host.run(2000);
		assertFalse(host.showing() instanceof Home);
	}
}
