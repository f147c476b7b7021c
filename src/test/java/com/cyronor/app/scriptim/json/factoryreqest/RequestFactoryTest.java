/*
 * Builds requests with RequestFactory.getFactory and checks the config object they serialise to,
 * without AppTest's host or backend. Settings are written with Utils before each build, since the
 * factory reads the debug flag and the fake identifiers from them. The cases cover the encoding of
 * stored identifiers, the per-action defaults for a missing one, the optional type and service
 * fields, and identifiers with debug off.
 */
package com.cyronor.app.scriptim.json.factoryreqest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.cyronor.app.scriptim.services.util.Const;
import com.cyronor.app.scriptim.services.util.Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The device part of the requests as FactoryCommand has RequestFactory build them.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestFactoryTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private JsonObject config(RequestFactory request) {
		// The request's toString() is its JSON text, and the device fields sit under
		// params.config.
		return JsonParser.parseString(request.toString()).getAsJsonObject().getAsJsonObject("params").getAsJsonObject("config");
	}

	@Test
	public void identifiersTypeAndServiceFollowTheWireRules() {
		// debug on: the stored fake identifiers, AtBash- then URL-encoded; the default for a missing one
		Utils.saveBooleanInSP(app, Const.KEY_DEBUG_ENABLED_STR, true);
		Utils.saveStringInSP(app, Const.KEY_FAKE_IMSI_STR, "214018802735954");
		Utils.saveStringInSP(app, Const.KEY_FAKE_ANDID_STR, "Ab+c/9z");
		JsonObject cover = config(RequestFactory.getFactory(app, Const.ACTION_CALL_HOME_CF, "getBanners", "cover"));
		// Each digit d becomes 9 minus d, so 214018802735954 goes out as 785981197264045.
		assertEquals("785981197264045", cover.get("p1").getAsString());
		// For Ab+c/9z, letters are mirrored with their case kept (A to Z, b to y, z to a), 9
		// becomes 0, and + and / are kept, giving Zy+x/0a; URL encoding then turns + into %2B and
		// / into %2F.
		assertEquals("Zy%2Bx%2F0a", cover.get("p2").getAsString());
		// No fake IMEI was saved, so the default goes out with its digits mirrored the same way.
		assertEquals("644968959832234", cover.get("p3").getAsString()); // default 355031040167765
		assertEquals("cover", cover.get("type").getAsString());

		// Without the extra argument the config has no type key at all, not an empty one.
		assertFalse(config(RequestFactory.getFactory(app, Const.ACTION_CALL_HOME_CF, "getBanners")).has("type"));

		JsonObject landing = config(RequestFactory.getFactory(app, Const.ACTION_GET_LANDING_INFO, "getStatusInfo", "ansa"));
		assertEquals("ansa", landing.get("service").getAsString());
		// The landing action mirrors its own default, 350000000000001 becoming 649999999999998, so
		// the default depends on the action.
		assertEquals("649999999999998", landing.get("p3").getAsString()); // its own default 350000000000001

		// debug off: identifiers that the device does not give go out empty
		Utils.saveBooleanInSP(app, Const.KEY_DEBUG_ENABLED_STR, false);
		JsonObject close = config(RequestFactory.getFactory(app, Const.ACTION_CLOSE_APP, "closeApplication"));
		// p1 and p3 are empty strings, not missing keys; p2 is not checked here.
		assertEquals("", close.get("p1").getAsString());
		assertEquals("", close.get("p3").getAsString());
	}
}
