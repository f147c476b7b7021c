/*
 * Runs Home against the backend: the data it shows after the splash screen or late, its menu tabs
 * and their pages, the back key's close request, the update and max-attempt dialogs, and one
 * carousel row.
 */
package com.cyronor.app.scriptim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyronor.app.scriptim.adapter.CarouselAdapter;
import com.cyronor.app.scriptim.beans.CarouselHomeBean;
import com.cyronor.app.scriptim.javascript.WebAppInterface;
import com.cyronor.app.scriptim.json.model.getcontent.res.Element;
import com.cyronor.app.scriptim.services.util.Const;
import com.cyronor.app.scriptim.services.util.DialogUtils;
import com.cyronor.app.scriptim.services.util.ServiceUtils;
import com.cyronor.app.scriptim.services.util.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class HomeTest extends AppTest {

	/**
	 * Reads the text of a view in the dialog's custom layout by id.
	 */
	private static String text(AlertDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void homeShowsCoverFlowCarouselDotsAndSnakeAndATapAsksForTheLanding() {
		Home home = openHome();
		AdapterView<?> cover = (AdapterView<?>) home.findViewById(R.id.coverflowReflect);
		// The counts and texts asserted here are those the backend answers with.
		assertEquals(3, cover.getAdapter().getCount());
		assertEquals("ansa", ((Element) cover.getAdapter().getItem(1)).service);
		AdapterView<?> carousel = (AdapterView<?>) home.findViewById(R.id.Gallery01);
		assertEquals(4, carousel.getAdapter().getCount());
		assertEquals("TG Calcio", ((CarouselHomeBean) carousel.getAdapter().getItem(0)).title);
		LinearLayout dots = (LinearLayout) home.findViewById(R.id.image_count);
		assertEquals(4, dots.getChildCount());
		// One dot per carousel item; only the selected one is white, the rest gray.
		for (int i = 0; i < 4; i++)
			assertEquals(i == carousel.getSelectedItemPosition() ? Color.WHITE : Color.GRAY, ((TextView) dots.getChildAt(i)).getCurrentTextColor());
		assertEquals("Benvenuto in ScripTIM: notizie, calcio e oroscopo sempre con te",
				((TextView) home.findViewById(R.id.slidingText)).getText().toString());

		// Clicking the fourth carousel item must send one getStatusInfo whose service field is
		// astrifox.
		carousel.performItemClick(null, 3, 3);
		await("getStatusInfo", () -> backend.calls("getStatusInfo").size() == 1);
		assertEquals("astrifox", backend.calls("getStatusInfo").get(0).get("service").getAsString());
	}

	@Test
	public void dataArrivingAfterHomeOpenedShows() {
		// Launched directly, skipping the splash screen, so nothing is stored yet and the cover
		// flow starts empty.
		Home home = host.launch(Home.class);
		assertEquals(0, items(home.findViewById(R.id.coverflowReflect)));
		// Requests sent after Home is up; their answers must reach it through the local
		// broadcasts.
		ServiceUtils.startGetCoverFlowCatHome(app);
		ServiceUtils.startGetSnakeTextHome(app);
		await("the late data", () -> items(host.showing().findViewById(R.id.coverflowReflect)) == 3
				&& ((TextView) host.showing().findViewById(R.id.slidingText)).getText().toString().startsWith("Benvenuto"));
	}

	@Test
	public void menuSwitchesBetweenHomeInfoAndServices() {
		Home home = host.launch(Home.class);
		// Tab 0 is info and tab 1 services, matching the terms and unsubscribe URLs at getUrlBE
		// indexes 1 and 2.
		int[] tabs = { R.id.menu_info, R.id.menu_services };
		for (int tab = 0; tab < 2; tab++) {
			shadowOf(home).clickMenuItem(tabs[tab]);
			// Runs the host loop so the fragment transaction is done before the checks.
			host.run(60);
			assertNotNull(home.getSupportFragmentManager().findFragmentByTag(tab == 0 ? Const.FRG_INFO : Const.FRG_SERVICE));
			WebView page = (WebView) home.findViewById(R.id.webview);
			assertEquals(Utils.getUrlBE(app)[tab + 1], shadowOf(page).getLastLoadedUrl());
			// Each page exposes the WebAppInterface under the name Android.
			assertTrue(shadowOf(page).getJavascriptInterface("Android") instanceof WebAppInterface);
		}
		shadowOf(home).clickMenuItem(R.id.menu_home);
		host.run(60);
		// The home fragment's sliding text is back in the frame.
		assertNotNull(home.findViewById(R.id.slidingText));
	}

	@Test
	public void backSendsCloseApplicationWhoseAnswerBroadcastsTheCloseAction() {
		Home home = host.launch(Home.class);
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// finish is called at once, before the close answer.
		assertTrue(home.isFinishing());
		// ControlService sends the close action as an app-wide broadcast once the closeApplication
		// answer arrives.
		await("close-app broadcast", () -> shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(intent -> Const.ACTION_CLOSE_APP.equals(intent.getAction())));
		assertEquals(1, backend.calls("closeApplication").size());
	}

	@Test
	public void dialogsShowTheirTextAndButtons() {
		Home home = host.launch(Home.class);
		DialogUtils.showDialog(home);
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.warning), text(update, R.id.alertTitle));
		assertEquals(app.getString(R.string.new_version), text(update, R.id.message));
		assertEquals(app.getString(R.string.cancel), update.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// The positive button must open the store page of this package.
		update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the main looper's pending work so the click's activity start is recorded.
		shadowOf(Looper.getMainLooper()).idle();
		Intent market = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.cyronor.app.scriptim", market.getDataString());

		DialogUtils.showDialogMaxAttempt(home, "Troppi tentativi", "Riprova domani", "OK");
		AlertDialog maxAttempt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Troppi tentativi", text(maxAttempt, R.id.alertTitle));
		assertEquals("Riprova domani", text(maxAttempt, R.id.message));
		maxAttempt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The max-attempt dialog's OK ends Home.
		await("OK closes Home", home::isFinishing);
	}

	@Test
	public void maxAttemptBeforeApi14AsksTheDialogActivity() {
		Home home = host.launch(Home.class);
		int sdk = Build.VERSION.SDK_INT;
		// Faking SDK 13 sends the max-attempt dialog through an activity intent instead of an
		// AlertDialog.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 13);
		DialogUtils.showDialogMaxAttempt(home, "Troppi tentativi", "Riprova domani", "OK");
		// Restored at once so later code sees the real level.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		Intent dialog = shadowOf(app).getNextStartedActivity();
		assertEquals(Const.ACTION_OPEN_DIALOG, dialog.getAction());
		assertEquals("OK", dialog.getStringExtra(Const.DIALOG_NEGATIVE_BTN));
		assertEquals(Const.DIALOG_ACT_MAX_ATTEMPT, dialog.getStringExtra(Const.DIALOG_ACT_KEY));
	}

	@Test
	public void carouselRowShowsTheTitleOfATwoArgumentBean() {
		CarouselAdapter adapter = new CarouselAdapter(app, R.layout.horizontal_list_item,
				new CarouselHomeBean[] { new CarouselHomeBean("Notizie", backend.url() + "img/blue.png") });
		// A bean built with only a title and an image URL still shows its title in the row.
		assertEquals("Notizie", ((TextView) adapter.getView(0, null, new LinearLayout(app)).findViewById(R.id.tv_up)).getText().toString());
	}
}
