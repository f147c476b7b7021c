/*
 * Gives every test a fresh backend whose URL is saved as the selected backend, a SIM reporting the
 * enabled operator, and a host loop to run the app; the backend is stopped after each test.
 */
package com.cyronor.app.scriptim;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;

import com.cyronor.app.scriptim.services.util.Const;
import com.cyronor.app.scriptim.services.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.Backend;
import standin.HostLoop;

/**
 * The app as its users run it: a SIM of the enabled operator, the backend stand-in that the
 * url_be_selected setting points at, and the host loop.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected final Application app = RuntimeEnvironment.getApplication();
	protected Backend backend;
	protected HostLoop host;

	@Before
	public void startBackend() throws Exception {
		backend = new Backend();
		// Saved before any screen starts, so every request the app builds goes to this backend.
		Utils.saveStringInSP(app, Const.KEY_URL_BE_SELECTED, backend.url());
		sim(Const.ENABLED_OPERATOR);
		host = new HostLoop();
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	protected void sim(String mccMnc) {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(mccMnc);
	}

	protected void await(String what, BooleanSupplier condition) {
		// Runs the host loop until the condition holds, failing with the given message if runUntil
		// gives up at its 10000 bound.
		assertTrue(what, host.runUntil(condition, 10000));
	}

	/** Home, opened from SplashScreen, once it shows the backend's cover flow and carousel. */
	protected Home openHome() {
		host.launch(SplashScreen.class);
		// Waits until Home is on top and both its cover flow and carousel have items, which shows
		// the answers have been loaded.
		await("Home shows its data", () -> host.showing() instanceof Home
				&& items(host.showing().findViewById(R.id.coverflowReflect)) > 0 && items(host.showing().findViewById(R.id.Gallery01)) > 0);
		return (Home) host.showing();
	}

	protected static int items(View adapterView) {
		// A missing view or adapter counts as zero items.
		return adapterView == null || ((AdapterView<?>) adapterView).getAdapter() == null ? 0 : ((AdapterView<?>) adapterView).getAdapter().getCount();
	}
}
